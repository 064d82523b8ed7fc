package com.elravan.cleanmaster.entity.garbage.scan;

import com.elravan.cleanmaster.entity.filewalk.WalkFile;

import java.util.Comparator;

public final class LargestFileFirstComparator implements Comparator {
    public static final LargestFileFirstComparator INSTANCE = new LargestFileFirstComparator();

    private LargestFileFirstComparator() {
    }

    /**
     * Sorts files by length from largest to smallest. Swapping first and second gives the descending
     * order.
     */
    public final int compare(Object first, Object second) {
        return Long.compare(((WalkFile) second).length(), ((WalkFile) first).length());
    }
}
