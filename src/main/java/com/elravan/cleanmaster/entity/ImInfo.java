package com.elravan.cleanmaster.entity;

import android.graphics.drawable.Drawable;

import com.elravan.cleanmaster.entity.rule.AppsRule;

/**
 * An installed chat app the app-specialty clean can scan: its package, label, icon, cleaning
 * rules and whether the user keeps it in the scan (on by default).
 */
public class ImInfo {
    String pkg;
    String name;
    String dir;
    Drawable icon;
    boolean enable = true;
    AppsRule appsRule;

    public ImInfo(String pkg) {
        this.pkg = pkg;
    }

    /**
     * dir is the app's folder on shared storage, given beside the package in res/xml/im.
     */
    public ImInfo(String pkg, String dir) {
        this.pkg = pkg;
        this.dir = dir;
    }

    public String getPkg() {
        return pkg;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public AppsRule getAppsRule() {
        return appsRule;
    }

    public void setAppsRule(AppsRule appsRule) {
        this.appsRule = appsRule;
    }
}
