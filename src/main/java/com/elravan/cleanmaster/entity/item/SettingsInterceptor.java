/*
 * Single shared interceptor with a private constructor. intercept passes the activity, item data
 * and runnable to ItemFactory.checkAppWhiteListUsageOnStart and returns its result as is.
 */
package com.elravan.cleanmaster.entity.item;

import com.elravan.kit.bean.item.ItemData;
import com.elravan.kit.bean.item.action.ActionInterceptor;
import com.elravan.kit.bean.item.action.StartActivity;

public final class SettingsInterceptor implements ActionInterceptor {

    public static final SettingsInterceptor INSTANCE = new SettingsInterceptor();

    private SettingsInterceptor() {}

    @Override
    public boolean intercept(StartActivity activity, ItemData data, Runnable runnable) {
        return ItemFactory.checkAppWhiteListUsageOnStart(activity, data, runnable);
    }
}
