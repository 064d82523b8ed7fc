/*
 * A screenshot scan that does no work: it stores the listener and reports completion for its type
 * straight away, so stopScan has nothing to stop.
 */
package com.elravan.cleanmaster.entity.garbage.scan;

import com.elravan.cleanmaster.entity.garbage.GarbageType;

/**
 * 截屏
 */
class ScannerScreenShotsGarbage extends BaseScanGarbage {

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
        return GarbageType.ScreenShots;
    }
}
