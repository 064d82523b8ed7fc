/*
 * Contract for one login provider whose result has type D. Z048AuthMgr calls init, then
 * setCallback, then login, and calls release once a result arrives.
 */
package com.elravan.kit.auth;

import android.app.Activity;
import android.content.Intent;

import com.elravan.kit.bean.AccountType;

public interface IAuth<D> {

    void init(Activity activity, AuthMgr authMgr, Object... configArray);

    void setCallback(AuthOperatorCallback<D> loginCallBackRunnable);

    void login(Object... params);

    void logout();

    AccountType getType();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void release();

}
