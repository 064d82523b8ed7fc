/*
 * Guest login provider that needs no user input. login creates an Account with a random UUID id
 * and the Guest type and passes it at once to the callback set by setCallback. The other lifecycle
 * methods only write a log line.
 */
package com.elravan.kit.auth;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.elravan.kit.bean.Account;
import com.elravan.kit.bean.AccountType;

import java.util.UUID;

public class GuestAuth implements IAuth<Account> {

    protected AuthOperatorCallback<Account> mLoginCallback;


    @Override
    public void init(Activity activity, AuthMgr mgr, Object... configArray) {

        Log.e("ff", "");
    }

    @Override
    public void login(Object... configArray) {
        Account account = new Account();
        // Each call yields a new id, so a guest identity lasts only as long as the caller keeps
        // it.
        account.setAccountId(UUID.randomUUID().toString());
        account.setType(AccountType.Guest);
        // If setCallback was not called first, the new account is discarded.
        if (null != mLoginCallback) {
            mLoginCallback.onLoginSuccess(AccountType.Guest, account);
        }
    }


    @Override
    public void logout() {

        Log.e("ff", "");
    }

    @Override
    public void release() {

        Log.e("ff", "");
    }

    @Override
    public AccountType getType() {
        return AccountType.Guest;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        Log.e("ff", "");
    }

    @Override
    public void setCallback(AuthOperatorCallback<Account> loginCallBackRunnable) {
        this.mLoginCallback = loginCallBackRunnable;
    }
}
