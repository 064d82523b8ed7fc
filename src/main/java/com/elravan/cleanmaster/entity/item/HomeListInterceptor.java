/*
 * Single shared interceptor with a private constructor. intercept passes the activity, item data
 * and runnable to ItemFactory.checkFreeMemoryUsageOnStart and returns its result as is.
 */
package com.elravan.cleanmaster.entity.item;

import com.elravan.kit.bean.item.ItemData;
import com.elravan.kit.bean.item.action.ActionInterceptor;
import com.elravan.kit.bean.item.action.StartActivity;

public final class HomeListInterceptor implements ActionInterceptor {

    public static final HomeListInterceptor INSTANCE = new HomeListInterceptor();

    private HomeListInterceptor() {}

    @Override
    public boolean intercept(StartActivity activity, ItemData data, Runnable runnable) {
        return ItemFactory.checkFreeMemoryUsageOnStart(activity, data, runnable);
    }
}
