package com.elravan.cleanmaster.entity.notificaion;

import com.elravan.cleanmaster.ui.appmgr.AppInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A titled group of apps on the notification settings screen (allowed or blocked apps).
 */
public class NotificationAppCarrier {
    private final String title;
    private final List<AppInfo> appInfos = new ArrayList<>();

    public NotificationAppCarrier(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The live list; callers add to it directly.
     */
    public List<AppInfo> getAppInfos() {
        return appInfos;
    }
}
