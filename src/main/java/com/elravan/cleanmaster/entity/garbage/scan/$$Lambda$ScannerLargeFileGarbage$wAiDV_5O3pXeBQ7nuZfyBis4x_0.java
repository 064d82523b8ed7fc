package com.elravan.cleanmaster.entity.garbage.scan;

import com.elravan.cleanmaster.entity.filewalk.WalkFile;

import java.util.Comparator;

public final class $$Lambda$ScannerLargeFileGarbage$wAiDV_5O3pXeBQ7nuZfyBis4x_0 implements Comparator {
    public static final $$Lambda$ScannerLargeFileGarbage$wAiDV_5O3pXeBQ7nuZfyBis4x_0 INSTANCE = new $$Lambda$ScannerLargeFileGarbage$wAiDV_5O3pXeBQ7nuZfyBis4x_0();

    private $$Lambda$ScannerLargeFileGarbage$wAiDV_5O3pXeBQ7nuZfyBis4x_0() {
    }

    /**
     * Sorts files by length from largest to smallest. Swapping obj and obj2 gives the descending
     * order.
     */
    public final int compare(Object obj, Object obj2) {
        return Long.compare(((WalkFile) obj2).length(), ((WalkFile) obj).length());
    }
}
