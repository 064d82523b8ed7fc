/*
 * Orders garbage entries by size, largest first, through one shared instance; each element is cast
 * to IGarbage, so the list must hold only those.
 */
package com.elravan.cleanmaster.entity.garbage.scan;

import com.elravan.cleanmaster.entity.garbage.IGarbage;

import java.util.Comparator;

public final class LargestGarbageFirstComparator implements Comparator {
    public static final LargestGarbageFirstComparator INSTANCE = new LargestGarbageFirstComparator();

    private LargestGarbageFirstComparator() {
    }

    public final int compare(Object first, Object second) {
        // Arguments are swapped so sizes descend: first 5, second 9 gives Long.compare(9, 5) = 1,
        // putting 9 first.
        return Long.compare(((IGarbage) second).getSize(), ((IGarbage) first).getSize());
    }
}
