package com.elravan.kit.net;

import com.elravan.kit.bean.RemoteConfig;
import com.elravan.kit.bean.Vip;

import java.io.Serializable;
import java.util.List;

/**
 * Data of the init response (HttpMethods.requestInitInfo): the account id the server knows this
 * device by, its subscriptions, the remote config and the server time. Stored with the Account.
 */
public class BaseInitInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String account;
    private long timestamp;
    private RemoteConfig configuration;
    private List<Vip> vipInfos;

    public String getAccount() {
        return account;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public RemoteConfig getConfiguration() {
        return configuration;
    }

    public List<Vip> getVipInfos() {
        return vipInfos;
    }
}
