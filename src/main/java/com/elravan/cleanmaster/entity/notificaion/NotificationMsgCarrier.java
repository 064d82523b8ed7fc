/*
 * Collects NotificationMsg entries for one source, along with its name, package name, icon and
 * most recent post time. add appends to a list created with the object, and getNotificationMsgs
 * returns that same list, so changes made through it show up here.
 */
package com.elravan.cleanmaster.entity.notificaion;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public class NotificationMsgCarrier {

    List<NotificationMsg> notificationMsgs = new ArrayList<>();

    String packageName;

    Drawable icon;

    String name;

    long recentlyPostTime;

    /**
     * Leaves packageName and icon null and recentlyPostTime at 0.
     */
    public NotificationMsgCarrier(String name) {
        this.name = name;
    }

    public NotificationMsgCarrier(String packageName, Drawable icon, String name, long recentlyPostTime) {
        this.packageName = packageName;
        this.icon = icon;
        this.name = name;
        this.recentlyPostTime = recentlyPostTime;
    }

    public void add(NotificationMsg notificationMsg){
        notificationMsgs.add(notificationMsg);
    }

    public String getPackageName() {
        return packageName;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public long getRecentlyPostTime() {
        return recentlyPostTime;
    }

    public List<NotificationMsg> getNotificationMsgs() {
        return notificationMsgs;
    }
}
