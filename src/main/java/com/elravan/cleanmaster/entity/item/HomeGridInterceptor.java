/*
 * Interceptor shared through INSTANCE. intercept passes the activity, item data and runnable to
 * ItemFactory.checkManagerSoftwareUsageOnStart and returns its boolean unchanged.
 */
package com.elravan.cleanmaster.entity.item;

import com.elravan.kit.bean.item.ItemData;
import com.elravan.kit.bean.item.action.ActionInterceptor;
import com.elravan.kit.bean.item.action.StartActivity;

public final class HomeGridInterceptor implements ActionInterceptor {


    public static final HomeGridInterceptor INSTANCE = new HomeGridInterceptor();

    @Override
    public boolean intercept(StartActivity activity, ItemData data, Runnable runnable) {
        return ItemFactory.checkManagerSoftwareUsageOnStart(activity, data, runnable);
    }
}
