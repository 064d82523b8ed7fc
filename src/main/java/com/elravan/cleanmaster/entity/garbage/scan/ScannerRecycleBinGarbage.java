package com.elravan.cleanmaster.entity.garbage.scan;

import android.util.Log;

import com.elravan.cleanmaster.entity.garbage.GarbageType;

/**
 * Registers the listener and completes immediately without reporting anything, so in a chained
 * scan it only hands control to the next scanner and adds no RecycleBin set.
 */
class ScannerRecycleBinGarbage extends BaseScanGarbage {

    ScannerRecycleBinGarbage() {
        Log.e("fff", "");
    }

    @Override
    public void doScanGarbage(ScanGarbageListener listener) {
        setListener(listener);
        listener.onComplete(getType());
    }

    @Override
    public GarbageType getType() {
        return GarbageType.RecycleBin;
    }


    @Override
    public void stopScan() {
        Log.e("fff", "");
    }
}
