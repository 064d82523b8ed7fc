/*
 * Holds shared state for multi-function walks: an Object-keyed map of found entries kept in
 * insertion order, a list of parent flags and an int array. copy loads the flags and the array,
 * and copyUnPassDirs hands out a widened copy of that array.
 */
package com.elravan.cleanmaster.entity.filewalk;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class WalkDeposits<D extends IFile> {

    List<Boolean> parentTags;
    Map<Object, List<D>> targetMap = new LinkedHashMap<>();
    int[] unPassDirs;

    public WalkDeposits() {
    }

    public int getTreeTagLength() {
        return (parentTags != null) ? parentTags.size() : 0;
    }

    /**
     * The first call adopts the caller's list itself, so later calls clear and refill that same
     * list in place. The array is kept by reference.
     */
    public WalkDeposits copy(List<Boolean> parentTags, int[] unPassDirs) {
        if (this.parentTags == null) this.parentTags = parentTags;
        else {
            this.parentTags.clear();
            this.parentTags.addAll(parentTags);
        }
        this.unPassDirs = unPassDirs;
        return this;
    }

    public int[] copyUnPassDirs(int depth) {
        // Widens the stored array to depth and pads with zeros, e.g. stored {1,0} with depth 3
        // gives {1,0,0}. Depth must be at least the stored length or the loop throws
        // ArrayIndexOutOfBoundsException.
        int[] newDirs = new int[depth];
        if (unPassDirs != null)
            for (int i = 0; i < unPassDirs.length; i++) {
                newDirs[i] = unPassDirs[i];
            }
        return newDirs;
    }

    public List<Boolean> getParentTags() {
        return parentTags;
    }

    public Map<Object, List<D>> getTargetMap() {
        return targetMap;
    }
}
