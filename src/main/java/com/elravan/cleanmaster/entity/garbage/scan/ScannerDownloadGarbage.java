/*
 * Fulfils the scanner contract for the download type without finding anything: it waits one
 * second, then reports completion.
 */
package com.elravan.cleanmaster.entity.garbage.scan;

import android.util.Log;

import com.elravan.cleanmaster.entity.garbage.GarbageType;

class ScannerDownloadGarbage extends BaseScanGarbage {
    @Override
    public void stopScan() {
        Log.e("fff","");
    }
    ScannerDownloadGarbage() {
        Log.e("fff","");
    }

    @Override
    public void doScanGarbage(ScanGarbageListener listener) {
        setListener(listener);
        // If the sleep is interrupted, the trace is printed and completion is still reported.
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        listener.onComplete(getType());
    }

    @Override
    public GarbageType getType() {
        return GarbageType.Download;
    }
}
