// Stand-in for com.z048.common.bean.LocalAppBean (outside code that cannot be had): an installed
// app as the lists show it.
package com.z048.common.bean;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.z048.common.utils.AppImageHelper;

import java.io.Serializable;

/** Serializable for Bundles (e.g. DataMonitorFragment's arguments); the icon is not kept there. */
public class LocalAppBean implements Serializable {
    private String appName;
    private String packageName;
    private transient Drawable icon;
    private int versionCode;
    private String versionName;
    private boolean systemApp;
    /** Whether the user may change this app's switch; LocalAppDataProvider clears it for system apps. */
    private boolean check = true;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public Drawable getIcon() {
        return icon;
    }

    /** The stored icon, loaded from the package on first use. */
    public Drawable getIcon(Context context) {
        if (icon == null) icon = AppImageHelper.getAppIcon(context, packageName);
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setSystemApp(boolean systemApp) {
        this.systemApp = systemApp;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
