// Stand-in for com.z048.common.livedatas.LocalAppDataProvider (outside code that cannot be had):
// the installed apps.
package com.z048.common.livedatas;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.z048.common.bean.LocalAppBean;
import com.z048.common.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class LocalAppDataProvider {
    private static final LocalAppDataProvider INSTANCE = new LocalAppDataProvider();

    public static LocalAppDataProvider getInstance() {
        return INSTANCE;
    }

    /** The installed package, or null when pkg is not installed. */
    public static PackageInfo isExistPkg(PackageManager pm, String pkg) {
        try {
            return pm.getPackageInfo(pkg, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** Every installed app; icons load on first getIcon(Context), system apps cannot be switched. */
    public List<LocalAppBean> getAllApps() {
        PackageManager pm = Utils.getApplicationByReflection().getPackageManager();
        List<LocalAppBean> apps = new ArrayList<>();
        for (PackageInfo info : pm.getInstalledPackages(0)) {
            if (info.applicationInfo == null) continue;
            boolean system = (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
            LocalAppBean app = new LocalAppBean();
            app.setPackageName(info.packageName);
            app.setAppName(info.applicationInfo.loadLabel(pm).toString());
            app.setVersionCode(info.versionCode);
            app.setVersionName(info.versionName);
            app.setSystemApp(system);
            app.setCheck(!system);
            apps.add(app);
        }
        return apps;
    }
}
