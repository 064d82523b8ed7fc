/*
 * Keeps a running total of scanned garbage amounts in MMKV under the key "accumulate", shared
 * through one lazily created instance. hasAccumulated starts as whether the stored total is above
 * zero, and becomes true after any positive add.
 */
package com.elravan.cleanmaster.app;

import android.util.Log;

import com.z048.common.utils.MmkvUtil;

public class AccumulateMgrs {
    private boolean hasAccumulated;

    public void insertFunction(int i) {
        Log.e("dd", "");

    }

    private static class SingletonHolder {
        private static final AccumulateMgrs DEFAULT_MANAGER = new AccumulateMgrs();

    }

    public static AccumulateMgrs get() {
        return AccumulateMgrs.SingletonHolder.DEFAULT_MANAGER;
    }

    public AccumulateMgrs() {
        hasAccumulated = getAccumulateGarbageInfo() > 0;

    }
    public boolean isHasAccumulated() {
        return this.hasAccumulated;
    }
    public static final String ACCUMULATE = "accumulate";

    public void accumulateGarbageInfo(long garbageWhenScan) {
        if (garbageWhenScan > 0) {
            hasAccumulated = true;
            // Read-modify-write on the stored total: with 100 stored, adding 50 stores 150. Values
            // of zero or below change nothing.
            MmkvUtil.put(ACCUMULATE, getAccumulateGarbageInfo() + garbageWhenScan);
        }

    }


    public long getAccumulateGarbageInfo() {
        return MmkvUtil.getLong(ACCUMULATE, 0L);
    }


}
