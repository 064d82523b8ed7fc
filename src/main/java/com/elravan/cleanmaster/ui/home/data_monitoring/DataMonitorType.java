package com.elravan.cleanmaster.ui.home.data_monitoring;

import android.net.ConnectivityManager;

import com.elravan.cleanmaster.R;
import com.z048.common.utils.Utils;

/**
 * Each constant's start time and title are computed once, when the enum is first loaded, not on
 * every query.
 */
public enum DataMonitorType {
    DAY_MOBILE(NetworkStatesHelper.getTimesmorning(), ConnectivityManager.TYPE_MOBILE, R.string.key_122),
    MONTH_MOBILE(NetworkStatesHelper.getTimesMonthmorning(), ConnectivityManager.TYPE_MOBILE, R.string.key_123),
    ;
    private String monitorTitle;
    long startTime;
    int networkType;

    DataMonitorType(long startTime, int networkType, int titleResId) {
        this.startTime = startTime;
        this.networkType = networkType;
        this.monitorTitle = Utils.getApplicationByReflection().getString(titleResId);
    }

    public String getMonitorTitle() {
        return monitorTitle;
    }

    /**
     * Returns 0 when no helper is given. Otherwise it returns sent plus received bytes for uid
     * from startTime to endTime.
     */
    public long getMonitorSize(int uid, long endTime, NetworkStatesHelper networkStatesHelper) {
        if (networkStatesHelper != null) {
            return networkStatesHelper.getNetDataBytes(networkType, uid, startTime, endTime);
        }
        return 0;
    }
}
