/*
 * Adds a per-app traffic byte count to the app fields of LocalAppBean; DataMonitorViewModel fills
 * it and DataMonitorCount sums it.
 */
package com.elravan.cleanmaster.ui.home.data_monitoring;

import com.z048.common.bean.LocalAppBean;

public class DataMonitorInfo extends LocalAppBean {
    private long dataMonitorSize;


    public long getDataMonitorSize() {
        return dataMonitorSize;
    }

    public void setDataMonitorSize(long dataMonitorSize) {
        this.dataMonitorSize = dataMonitorSize;
    }


}
