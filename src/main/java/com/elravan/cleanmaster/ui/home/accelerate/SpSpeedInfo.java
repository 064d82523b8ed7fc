/*
 * Holds one app's name, package and a timestamp as a plain mutable value; it implements
 * Serializable so it can be stored or passed as a serialized object. The constructor takes the
 * name first, unlike the field order, so callers must pass (appName, packageName, speedTimeStamp).
 */
package com.elravan.cleanmaster.ui.home.accelerate;

import java.io.Serializable;

public class SpSpeedInfo implements Serializable {
    private String packageName;
    private long speedTimeStamp;
    private String appName;

    public SpSpeedInfo(String appName, String packageName, long speedTimeStamp) {
        this.appName = appName;
        this.packageName = packageName;
        this.speedTimeStamp = speedTimeStamp;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public long getSpeedTimeStamp() {
        return speedTimeStamp;
    }

    public void setSpeedTimeStamp(long speedTimeStamp) {
        this.speedTimeStamp = speedTimeStamp;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

}
