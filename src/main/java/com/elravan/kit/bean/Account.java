/*
 * Holds the signed-in account's id, type, device id, init info and subscription list as one
 * Serializable object. Sign-in state is read from the id, and the subscription list is folded into
 * a single expiry that toString also reports.
 */
package com.elravan.kit.bean;

import android.text.TextUtils;

import com.elravan.cleanmaster.Constant;
import com.elravan.kit.net.BaseInitInfo;
import com.z048.common.utils.MmkvUtil;

import java.io.Serializable;
import java.util.List;

/**
 * The signed-in account, kept in MMKV under Constant.KEY_ACCOUNT. Changes are stored by save().
 */
public class Account implements Serializable {
    /**
     * A fixed version id means Java serialization does not compute one from the class's members.
     */
    private static final long serialVersionUID = 1L;

    private String accountId;
    private AccountType type;
    private String deviceId;
    private BaseInitInfo initInfo;
    private List<Vip> vipInfos;

    public Account() {
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setType(AccountType type) {
        this.type = type;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public BaseInitInfo getInitInfo() {
        return initInfo;
    }

    public void setInitInfo(BaseInitInfo initInfo) {
        this.initInfo = initInfo;
    }

    public void setVipInfos(List<Vip> vipInfos) {
        this.vipInfos = vipInfos;
    }

    /**
     * Latest expiry (local clock, ms) over the account's subscriptions; 0 when there is none.
     */
    public long getVipExpireTimestamp() {
        long expire = 0;
        // A null or empty list leaves 0; subscriptions expiring at 5000 and 3000 give 5000.
        if (vipInfos != null) {
            for (Vip vip : vipInfos) {
                expire = Math.max(expire, vip.getExpireTimestamp());
            }
        }
        return expire;
    }

    public boolean isLogin() {
        // TextUtils.isEmpty counts both null and "" as signed out.
        return !TextUtils.isEmpty(accountId);
    }

    public void save() {
        // Setters change only this object in memory until this runs.
        MmkvUtil.put(Constant.KEY_ACCOUNT, this);
    }

    @Override
    public String toString() {
        return "Account{id=" + accountId + ", type=" + type + ", deviceId=" + deviceId
                + ", vipExpire=" + getVipExpireTimestamp() + "}";
    }
}
