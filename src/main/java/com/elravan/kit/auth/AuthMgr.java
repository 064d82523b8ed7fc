/*
 * Contract for an authentication manager: start guest or full auth, show and release a login UI
 * that reports through AuthResultCallback, record a finished login by account type and id, and
 * receive activity results.
 */
package com.elravan.kit.auth;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentManager;

import com.elravan.kit.bean.AccountType;

public interface AuthMgr {
    void auth(Activity activity);

    UserInfo getAuthUserInfo(UserInfo info);

    void showLoginUi(FragmentManager fragmentManager, String tag, AuthResultCallback authResultCallback);

    void authGuest(Activity activity);

    void setAdvertisingIdClientId(String advertisingIdClientId);

    void onAuthLogined(AccountType accountType, String accountId);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void releaseLoginUi();

    void showLoginUi(Activity activity, AuthResultCallback loginInfo);
}
