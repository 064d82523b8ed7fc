/*
 * Single shared interceptor with a private constructor. intercept passes the activity, item data
 * and runnable to ItemFactory.checkDataMonitoringUsageOnStart and returns its result unchanged.
 */
package com.elravan.cleanmaster.entity.item;

import com.elravan.kit.bean.item.ItemData;
import com.elravan.kit.bean.item.action.ActionInterceptor;
import com.elravan.kit.bean.item.action.StartActivity;

public final class ToolsInterceptor implements ActionInterceptor {

    public static final ToolsInterceptor INSTANCE = new ToolsInterceptor();

    private ToolsInterceptor() {}

    @Override
    public boolean intercept(StartActivity activity, ItemData data, Runnable runnable) {
        return ItemFactory.checkDataMonitoringUsageOnStart(activity, data, runnable);
    }
}
