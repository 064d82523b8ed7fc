/*
 * Orders AppInfo objects by app name, ignoring case, through String.CASE_INSENSITIVE_ORDER. The
 * constructor is private, so the shared INSTANCE is the only one.
 */
package com.elravan.cleanmaster.viewmodel;

import com.elravan.cleanmaster.ui.appmgr.AppInfo;

import java.util.Comparator;

public final class AppNameComparator implements Comparator {
    public static final AppNameComparator INSTANCE = new AppNameComparator();
    @Override
    public final int compare(Object a, Object b) {
        AppInfo left = (AppInfo) a;
        AppInfo right = (AppInfo) b;
        return String.CASE_INSENSITIVE_ORDER.compare(left.getAppName(), right.getAppName());
    }

    private AppNameComparator(){};
}
