/*
 * An RxJava map step, shared through INSTANCE, that casts the emitted value to String and returns
 * PermissionsMgr's list of background apps.
 */
package com.elravan.cleanmaster.ui.home.sensitive_permissions;

import com.elravan.cleanmaster.utils.PermissionsMgr;

import io.reactivex.rxjava3.functions.Function;

public final class BackgroundAppsFunction implements Function {
    public static final BackgroundAppsFunction INSTANCE = new BackgroundAppsFunction();

    private BackgroundAppsFunction() {
    }

    @Override
    public final Object apply(Object obj) {
        String s = (String) obj;
        return PermissionsMgr.getBackgroundApp();
    }
}
