package com.elravan.cleanmaster.entity.garbage.scan;

import android.util.Log;

import com.elravan.cleanmaster.entity.garbage.GarbageType;

/**
 * Registers the listener and completes at once without reporting any garbage, so a queued scan
 * moves straight to the next scanner and no Photo set appears in the results.
 */
class ScannerPhotoGarbage extends BaseScanGarbage {

    ScannerPhotoGarbage() {
        Log.e("fff", "");
    }

    @Override
    public void doScanGarbage(ScanGarbageListener listener) {
        setListener(listener);
        listener.onComplete(getType());
    }

    @Override
    public GarbageType getType() {
        return GarbageType.Photo;
    }

    @Override
    public void stopScan() {
        Log.e("fff", "");
    }
}
