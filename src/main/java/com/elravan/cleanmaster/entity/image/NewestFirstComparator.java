/*
 * A single stateless instance, shared through INSTANCE, sorts WalkFile lists by modification time.
 */
package com.elravan.cleanmaster.entity.image;

import com.elravan.cleanmaster.entity.filewalk.WalkFile;

import java.util.Comparator;

/* Orders files by last modification time, newest first. */
public final class NewestFirstComparator implements Comparator {
    public static final NewestFirstComparator INSTANCE = new NewestFirstComparator();

    private NewestFirstComparator() {
    }

    @Override
    public final int compare(Object first, Object second) {
        // With the arguments swapped, a file modified at 2000 sorts before one modified at 1000.
        return Long.compare(((WalkFile) second).lastModified(), ((WalkFile) first).lastModified());
    }
}
