/*
 * Base for auth managers. auth either reuses a stored account or runs doAuth off the main thread,
 * and doAuth calls the subclass's authGuest. The subclass reports success through onAuthLogined,
 * which writes the type, id and device id to the stored account and saves it.
 */
package com.elravan.kit.auth;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;

import com.elravan.kit.base.BaseApplication;
import com.elravan.kit.bean.Account;
import com.elravan.kit.bean.AccountType;
import com.z048.common.utils.Logger;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.schedulers.Schedulers;

public abstract class BaseAuthMgr implements AuthMgr {
    /**
     * Starts at -1, set to 0 by doAuth and to 1 by onAuthLogined; subclasses set it back to -1 on
     * failure or cancel.
     */
    protected int currentLoginState = -1;
    protected String advertisingIdClientId;


    @Override
    public void auth(Activity activity) {
        Account account = BaseApplication.getInstance().getAccountConfig().getAccount();
        // A stored account with a non-empty id counts as logged in: listeners are notified again
        // and no new auth starts.
        if (account != null && !TextUtils.isEmpty(account.getAccountId())) {
            Logger.e("MGAuth 账号已经登录");
            BaseApplication.getInstance().getAccountConfig().onAccountLogin();
            return;
        }

        // doAuth runs on a fresh thread and nothing is ever emitted, so only its side effects
        // matter.
        Observable.create((ObservableOnSubscribe<Object>) subscriber -> BaseAuthMgr.this.doAuth(activity, subscriber)).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe();
    }

    public void doAuth(Activity activity, ObservableEmitter subscriber) {
        currentLoginState = 0;
        authGuest(activity);
    }

    @Override
    public void setAdvertisingIdClientId(String adClientId) {
        this.advertisingIdClientId = adClientId;
    }

    @Override
    public void onAuthLogined(AccountType accountType, String sid) {
        currentLoginState = 1;
        Account account = BaseApplication.getInstance().getAccountConfig().getAccount();
        // getAccount() must not return null here, since its result is used directly.
        account.setType(accountType);
        account.setAccountId(sid);

        // The device id is replaced only if setAdvertisingIdClientId was given a non-empty value
        // before login.
        if (!TextUtils.isEmpty(advertisingIdClientId)) {
            account.setDeviceId(advertisingIdClientId);
        }
        account.save();
        BaseApplication.getInstance().getAccountConfig().onAccountLogin();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void releaseLoginUi() {

    }

    @Override
    public void showLoginUi(Activity activity, AuthResultCallback loginInfo) {

    }

    @Override
    public void showLoginUi(FragmentManager fragmentManager, String tag, AuthResultCallback authResultCallback) {

    }

}
