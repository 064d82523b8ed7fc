/*
 * Base for scanners that stores the listener passed to doScanGarbage so their walk callbacks can
 * reach it.
 */
package com.elravan.cleanmaster.entity.garbage.scan;

public abstract class BaseScanGarbage implements IScannerGarbage {

    private ScanGarbageListener mListener;

    public ScanGarbageListener getListener() {
        return mListener;
    }

    public void setListener(ScanGarbageListener listener) {
        mListener = listener;
    }
}
