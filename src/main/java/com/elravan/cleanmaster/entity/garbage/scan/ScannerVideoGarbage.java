/*
 * A video scan that does no work: it stores the listener and reports completion for the Video type
 * at once, leaving stopScan empty.
 */
package com.elravan.cleanmaster.entity.garbage.scan;

import com.elravan.cleanmaster.entity.garbage.GarbageType;

class ScannerVideoGarbage extends BaseScanGarbage {
    @Override
    public void doScanGarbage(ScanGarbageListener scanGarbageListener) {
        setListener(scanGarbageListener);
        scanGarbageListener.onComplete(getType());
    }

    @Override
    public void stopScan() {

    }

    @Override
    public GarbageType getType() {
        return GarbageType.Video;
    }
}
