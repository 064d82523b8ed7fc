/*
 * Relock delays the user can pick, each pairing a display string resource with a time in
 * milliseconds; for example MINUTE_3 is 3 * 60 * 1000 = 180000. The two static lookups convert
 * between the stored constant name and the string resource.
 */
package com.elravan.cleanmaster.app_lock.entity;

import com.elravan.cleanmaster.R;

public enum LockTime {
    SECOND_15(R.string.second_15, 15 * 1000),
    SECOND_30(R.string.second_30, 30 * 1000),
    MINUTE_1(R.string.minute_1, 60 * 1000),
    MINUTE_3(R.string.minute_3, 3 * 60 * 1000),
    MINUTE_5(R.string.minute_5, 5 * 60 * 1000),
    MINUTE_10(R.string.minute_10, 10 * 60 * 1000),
    MINUTE_30(R.string.minute_30, 30 * 60 * 1000),
    /**
     * Zero delay, and the fallback for both lookups.
     */
    IMMEDIATELY(R.string.immediately, 0);

    public int stringRes;
    public long time;

    LockTime(int stringRes, long time) {
        this.stringRes = stringRes;
        this.time = time;
    }

    /**
     * Maps a string resource to its constant name; an unknown resource gives "IMMEDIATELY".
     */
    public static String getEnumName(int stringRes){
        for (LockTime value : LockTime.values()) {
            if (value.stringRes == stringRes)
                return value.name();
        }
        return LockTime.IMMEDIATELY.name();
    }

    /**
     * Maps a stored name to its string resource; an unknown or null name gives IMMEDIATELY's
     * resource.
     */
    public static int getShowName(String enumName){
        for (LockTime value : LockTime.values()) {
            if (value.name().equals(enumName))
                return value.stringRes;
        }
        return LockTime.IMMEDIATELY.stringRes;
    }

}
