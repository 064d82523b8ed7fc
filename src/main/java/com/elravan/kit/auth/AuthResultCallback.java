/*
 * Receives the outcomes of an auth flow: success with the account type and a result of type D,
 * failures with a state code and message, logout results and cancellation.
 */
package com.elravan.kit.auth;

import com.elravan.kit.bean.AccountType;

public interface AuthResultCallback<D> {
    void onLoginSuccess(AccountType accountType, D loginInfo);

    void onLoginFail(int authState, String msg);

    void onLoginSelect(int resourcesId);

    void onLogoutSuccess(String sessionId);

    void onLogoutFail(int authState, String msg);

    void onCancel(String msg);
}
