/*
 * An RxJava map step, shared through INSTANCE, that casts the emitted value to String and returns
 * PermissionsMgr's permission list.
 */
package com.elravan.cleanmaster.ui.home.sensitive_permissions;

import com.elravan.cleanmaster.utils.PermissionsMgr;

import io.reactivex.rxjava3.functions.Function;

public final class PermissionListFunction implements Function {
    public static final PermissionListFunction INSTANCE = new PermissionListFunction();

    private PermissionListFunction() {
    }

    @Override
    public final Object apply(Object obj) {
        String s = (String) obj;
        return PermissionsMgr.getPermissionList();
    }
}
