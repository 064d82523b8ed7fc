/*
 * Extends the app bean with usage figures copied from UsageStats by AccelerateMgr, plus the
 * selection flag that AccelerateViewModel reads when freeing memory.
 */
package com.elravan.cleanmaster.ui.home.accelerate;

import com.z048.common.bean.LocalAppBean;

public class AccelerateInfo extends LocalAppBean {

    /**
     * Epoch milliseconds as UsageStats reports them; lastTimeStamp holds getLastTimeUsed and is
     * the sort key of getAccelerateListToday, newest first.
     */
    private long firstTimeStamp;
    private long lastTimeStamp;
    private long totalTimeInForeground;

    /**
     * Rows start selected. Unchecked rows are spared by
     * AccelerateViewModel.recordFreedAndKillProcesses.
     */
    private boolean isChecked = true;

    private boolean isKeep = false;


    public long getFirstTimeStamp() {
        return firstTimeStamp;
    }

    public void setFirstTimeStamp(long firstTimeStamp) {
        this.firstTimeStamp = firstTimeStamp;
    }

    public long getLastTimeStamp() {
        return lastTimeStamp;
    }

    public void setLastTimeStamp(long lastTimeStamp) {
        this.lastTimeStamp = lastTimeStamp;
    }

    public long getTotalTimeInForeground() {
        return totalTimeInForeground;
    }

    public void setTotalTimeInForeground(long totalTimeInForeground) {
        this.totalTimeInForeground = totalTimeInForeground;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public boolean isKeep() {
        return isKeep;
    }

    public void setKeep(boolean keep) {
        isKeep = keep;
    }
}
