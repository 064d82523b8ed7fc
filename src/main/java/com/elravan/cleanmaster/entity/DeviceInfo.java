/*
 * Adds RAM figures from the system ActivityManager to the external-storage figures of StorageInfo.
 * The constructor reads total and available RAM once, and updateAvailableRam refreshes only the
 * available value, so totalRam keeps its first reading. The usage-rate methods turn the stored
 * byte counts into percentages. The manager and the MemoryInfo holder are created on first use and
 * reused on every refresh.
 */
package com.elravan.cleanmaster.entity;

import android.app.ActivityManager;
import android.content.Context;

import com.elravan.kit.base.BaseApplication;
import com.z048.common.utils.DirectoryUtils;

public class DeviceInfo extends StorageInfo {

    private ActivityManager activityManager;
    private ActivityManager.MemoryInfo memoryInfo;

    private long totalRam;
    private long availableRam;

    public DeviceInfo() {
        super(DirectoryUtils.getExternalStorageDirectory());
        // getMemoryInfo fills the shared holder in place, so the values are copied into fields
        // right after.
        getActivityManager().getMemoryInfo(getMemoryInfo());
        totalRam = getMemoryInfo().totalMem;
        availableRam = getMemoryInfo().availMem;
    }

    public void updateAvailableRam() {
        getActivityManager().getMemoryInfo(getMemoryInfo());
        availableRam = getMemoryInfo().availMem;
    }

    public long getTotalRam() {
        return totalRam;
    }

    public long getAvailableRam() {
        return availableRam;
    }

    /**
     * Percentage of RAM in use: total 4000 and available 1000 give 3000 * 100 / 4000 = 75.0.
     * Multiplying by 100f moves the sum into float math, so a zero total gives NaN instead of
     * throwing.
     */
    public float getRamUsageRate() {
        return (totalRam - availableRam) * 100f / totalRam;
    }

    /**
     * Same formula over the inherited ROM fields, which the StorageInfo constructor sets once and
     * this class never updates.
     */
    public float getRomUsageRate() {
        return (totalRom - availableRom) * 100f / totalRom;
    }

    private ActivityManager.MemoryInfo getMemoryInfo() {
        if (memoryInfo == null) {
            memoryInfo = new ActivityManager.MemoryInfo();
        }
        return memoryInfo;
    }

    /**
     * Fetches the activity service through the application instance on first use only.
     */
    private ActivityManager getActivityManager() {
        if (activityManager == null) {
            activityManager = (ActivityManager) BaseApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        }
        return activityManager;
    }
}
