/*
 * Contract for a scanner that reports garbage of one GarbageType; stopping is optional and does
 * nothing by default.
 */
package com.elravan.cleanmaster.entity.garbage.scan;

import com.elravan.cleanmaster.entity.garbage.GarbageType;

public interface IScannerGarbage {

    void doScanGarbage(ScanGarbageListener listener);

    GarbageType getType();

    default void stopScan() {

    }
}
