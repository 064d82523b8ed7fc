/*
 * Holds a mutable label id and delay in milliseconds, filled through the setters after the empty
 * constructor or rebuilt from a Parcel through CREATOR.
 */
package com.elravan.cleanmaster.app_lock.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One relock choice: its label resource and delay in milliseconds. Parcelable so it can travel as
 * the "info" extra of the relock-time broadcast.
 */
public class LockAutoTime implements Parcelable {
    private int title;
    private long time;

    public LockAutoTime() {
    }

    /**
     * Reads the int title first and then the long time, the order writeToParcel writes them in; if
     * either side changes its order, the two values get mixed up.
     */
    protected LockAutoTime(Parcel in) {
        title = in.readInt();
        time = in.readLong();
    }

    public static final Creator<LockAutoTime> CREATOR = new Creator<LockAutoTime>() {
        @Override
        public LockAutoTime createFromParcel(Parcel in) {
            return new LockAutoTime(in);
        }

        @Override
        public LockAutoTime[] newArray(int size) {
            return new LockAutoTime[size];
        }
    };

    public int getTitle() {
        return title;
    }

    public void setTitle(int title) {
        this.title = title;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(title);
        dest.writeLong(time);
    }
}
