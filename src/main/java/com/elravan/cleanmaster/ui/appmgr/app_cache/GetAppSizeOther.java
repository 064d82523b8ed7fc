/*
 * Asks PackageManager for a package's size by looking up getPackageSizeInfo through reflection and
 * calling it. Any result arrives later through the given observer, not as a return value, and any
 * exception is only printed.
 */
package com.elravan.cleanmaster.ui.appmgr.app_cache;

import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;

import java.lang.reflect.Method;

public class GetAppSizeOther {

    public static void getAppSize(PackageManager pm, String packageName, IPackageStatsObserver.Stub mStatsObserver) {
        try{
            Method method = PackageManager.class.getMethod("getPackageSizeInfo", String.class, IPackageStatsObserver.class);
            method.invoke(pm, packageName, mStatsObserver);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
