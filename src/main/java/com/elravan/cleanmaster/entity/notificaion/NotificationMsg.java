package com.elravan.cleanmaster.entity.notificaion;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

/**
 * One intercepted notification as stored in the "notification_msg_map" list. The icon and the
 * display date are filled in for showing only; the icon is not serialized.
 */
public class NotificationMsg implements Serializable {
    private final String packageName;
    private final String title;
    private final String content;
    private final long postTime;
    private String date;
    private transient Drawable icon;

    public NotificationMsg(String packageName, String title, String content, long postTime) {
        this.packageName = packageName;
        this.title = title;
        this.content = content;
        this.postTime = postTime;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public long getPostTime() {
        return postTime;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }
}
