/*
 * Auth manager with guest login only: authGuest builds a GuestAuth, attaches a GuestLoginCallback
 * and logs in at once. On success the callback releases the provider and calls the inherited
 * onAuthLogined with the new id on an IO thread. Failure or cancel sets currentLoginState back to
 * -1.
 */
package com.elravan.kit.auth;

import android.app.Activity;
import android.util.Log;

import com.elravan.kit.bean.Account;
import com.elravan.kit.bean.AccountType;
import com.z048.common.utils.Logger;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class Z048AuthMgr extends BaseAuthMgr {



    public Z048AuthMgr() {
    }

    @Override
    public void authGuest(Activity activity) {

        // A new provider on each call, so each call creates a new guest id.
        GuestAuth guestAuth = new GuestAuth();
        Logger.debugWithTag("Account", "guestAuth>" + guestAuth);
        guestAuth.init(activity, Z048AuthMgr.this);
        guestAuth.setCallback(new GuestLoginCallback(guestAuth));
        // login reports synchronously, so onLoginSuccess has already run by the next line, though
        // onAuthLogined follows later on an IO thread.
        guestAuth.login();
        Logger.debugWithTag("Account", "Guest onLogin");


    }

    /**
     * An inner class, so it can update the outer currentLoginState and call onAuthLogined.
     */
    class GuestLoginCallback implements AuthOperatorCallback<Account> {

        final GuestAuth guestAuth;

        GuestLoginCallback(GuestAuth guestAuth) {
            this.guestAuth = guestAuth;
        }



        @Override
        public void onLoginSuccess(AccountType tag, Account account) {
            guestAuth.release();
            // handleLoginSuccess runs inside the create lambda, so on the IO thread; observeOn
            // affects only emissions, and there are none.
            Observable.create((ObservableOnSubscribe<Object>) subscriber -> handleLoginSuccess(account, tag, subscriber)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe();

        }

        public void handleLoginSuccess(Account account, AccountType tag, ObservableEmitter subscriber) {
            // A null account leads to a null account id.
            onAuthLogined(tag, account != null ? account.getAccountId() : null);
        }

        @Override
        public void onLoginFail(int authState, String msg) {
            guestAuth.release();
            Logger.debugWithTag("Account", "Guest onLoginFail:%s", msg);
            currentLoginState = -1;
        }

        @Override
        public void showLoading() {
            Log.e("ff", "");
        }

        @Override
        public void hideLoading() {
            Log.e("ff", "");

        }

        @Override
        public void onLoginSelect(int resourcesId) {

            Log.e("ff", "");
        }


        @Override
        public void onLogoutSuccess(String sessionId) {
            Log.e("ff", "");
        }

        @Override
        public void onLogoutFail(int authState, String msg) {
            Log.e("ff", "");

        }

        @Override
        public void onCancel(String msg) {
            currentLoginState = -1;
        }
    }

    @Override
    public UserInfo getAuthUserInfo(UserInfo info) {

        // Returns null whatever info is passed.
        return null;
    }


}
