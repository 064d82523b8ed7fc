package com.elravan.kit.bean;

import com.elravan.cleanmaster.Constant;
import com.z048.common.utils.MmkvUtil;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Holds the app's account. A is taken from the subclass's type argument (Config extends
 * AccountConfig&lt;Account&gt;), so a new account of that class is made when none is stored.
 */
public abstract class AccountConfig<A extends Account> {
    private A mAccount;

    /**
     * Never null: the stored account, or a new empty one (not logged in) until a login saves it.
     */
    public synchronized A getAccount() {
        if (mAccount == null) {
            mAccount = MmkvUtil.getSerializable(Constant.KEY_ACCOUNT);
        }
        if (mAccount == null) {
            mAccount = newAccount();
        }
        return mAccount;
    }

    @SuppressWarnings("unchecked")
    private A newAccount() {
        Class<?> clazz = Account.class;
        for (Class<?> c = getClass(); c != AccountConfig.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType
                    && ((ParameterizedType) type).getRawType() == AccountConfig.class
                    && ((ParameterizedType) type).getActualTypeArguments()[0] instanceof Class) {
                clazz = (Class<?>) ((ParameterizedType) type).getActualTypeArguments()[0];
            }
        }
        try {
            return (A) clazz.newInstance();
        } catch (IllegalAccessException | InstantiationException e) {
            throw new IllegalStateException("cannot create " + clazz.getName(), e);
        }
    }

    /**
     * Called once an account id exists (login finished, or already logged in at start).
     */
    public abstract void onAccountLogin();
}
