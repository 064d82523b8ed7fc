package com.elravan.cleanmaster;

import com.elravan.kit.base.UserActivityLifecycleCallbacks;

/**
 * The app's activity tracker (CustomApplication.initUserActivityLifecycleCallbacks): it keeps the
 * open activities for getLifecycleCallbacks() and reports foreground/background to
 * CustomApplication, which hands them on to ForegroundService.
 */
public class MyUserActivityLifecycleCallbacks extends UserActivityLifecycleCallbacks {

    public MyUserActivityLifecycleCallbacks(CustomApplication application) {
        super(application);
    }
}
