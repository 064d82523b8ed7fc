package com.elravan.cleanmaster.ui.appmgr;

import com.z048.common.bean.LocalAppBean;

/**
 * An installed app as the app lists show it: size in bytes, selection state and the last time it
 * was used (epoch milliseconds, 0 when unknown).
 */
public class AppInfo extends LocalAppBean {
    private long size;
    private boolean selected;
    private long lastTimeStamp;

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public long getLastTimeStamp() {
        return lastTimeStamp;
    }

    public void setLastTimeStamp(long lastTimeStamp) {
        this.lastTimeStamp = lastTimeStamp;
    }
}
