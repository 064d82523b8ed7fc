/*
 * An RxJava map step, shared through INSTANCE, that takes the BaseApplication emitted upstream and
 * returns LocalAppDataProvider's list of all apps. The cast throws if any other type arrives.
 */
package com.elravan.cleanmaster.ui.home.notification_clean;

import com.elravan.kit.base.BaseApplication;
import com.z048.common.livedatas.LocalAppDataProvider;

import io.reactivex.rxjava3.functions.Function;

public final class LocalAppsFunction implements Function {
    public static final LocalAppsFunction INSTANCE = new LocalAppsFunction();

    private LocalAppsFunction() {
    }

    @Override
    public final Object apply(Object obj) {
        BaseApplication application = (BaseApplication) obj;
        return LocalAppDataProvider.getInstance().getAllApps();
    }
}
