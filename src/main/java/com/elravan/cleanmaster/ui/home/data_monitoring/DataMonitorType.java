package com.elravan.cleanmaster.ui.home.data_monitoring;

import android.net.ConnectivityManager;

import com.elravan.cleanmaster.R;
import com.z048.common.utils.Utils;

/**
 * Each constant's title is computed once, when the enum is first loaded; its window starts at this
 * day's or this month's first midnight at the time of each query.
 */
public enum DataMonitorType {
    DAY_MOBILE(ConnectivityManager.TYPE_MOBILE, R.string.key_122),
    MONTH_MOBILE(ConnectivityManager.TYPE_MOBILE, R.string.key_123),
    ;
    private String monitorTitle;
    int networkType;

    DataMonitorType(int networkType, int titleResId) {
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
            long startTime = this == DAY_MOBILE ? NetworkStatesHelper.getTimesmorning() : NetworkStatesHelper.getTimesMonthmorning();
            return networkStatesHelper.getNetDataBytes(networkType, uid, startTime, endTime);
        }
        return 0;
    }
}
