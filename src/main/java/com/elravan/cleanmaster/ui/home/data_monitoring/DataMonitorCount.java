/*
 * Groups the per-app traffic entries of one monitoring period under a title and keeps a running
 * byte total of them. Entries join through addDataMonitorInfo, which adds each size to the total;
 * the list returned by getMonitorInfoList is the live one, so sorting it in place leaves the total
 * unchanged. It can travel in a Parcel, written and read in the same field order.
 */
package com.elravan.cleanmaster.ui.home.data_monitoring;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DataMonitorCount implements Serializable, Parcelable {

    /**
     * Package-private and mutable: adding to it directly skips the totalSize update in
     * addDataMonitorInfo.
     */
    List<DataMonitorInfo> monitorInfoList = new ArrayList<>();
    private long totalSize = 0;
    private String monitorTitle;

    public DataMonitorCount(String monitorTitle) {
        this.monitorTitle = monitorTitle;
    }

    /**
     * A null entry is ignored; two entries each of 300 bytes give a total of 600.
     */
    public void addDataMonitorInfo(DataMonitorInfo dataMonitorInfo) {
        if (dataMonitorInfo != null) {
            monitorInfoList.add(dataMonitorInfo);
            totalSize += dataMonitorInfo.getDataMonitorSize();
        }
    }

    public List<DataMonitorInfo> getMonitorInfoList() {
        return monitorInfoList;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public String getMonitorTitle() {
        return monitorTitle;
    }

    /**
     * Reads must follow writeToParcel's order: the long total first, then the title string, then the entry list.
     */
    protected DataMonitorCount(Parcel in) {
        this.totalSize = in.readLong();
        this.monitorTitle = in.readString();
        // readList appends into the list already created by the field initializer, so the list is
        // never null after unparceling.
        in.readList(this.monitorInfoList, DataMonitorInfo.class.getClassLoader());
    }

    public static final Creator<DataMonitorCount> CREATOR = new Creator<DataMonitorCount>() {
        @Override
        public DataMonitorCount createFromParcel(Parcel source) {
            return new DataMonitorCount(source);
        }

        @Override
        public DataMonitorCount[] newArray(int size) {
            return new DataMonitorCount[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here (total, title, list) is the order the Parcel constructor reads back;
        // changing one side alone corrupts the read.
        dest.writeLong(this.totalSize);
        dest.writeString(this.monitorTitle);
        dest.writeList(this.monitorInfoList);
    }
}
