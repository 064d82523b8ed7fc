/*
 * Groups garbage entries of one GarbageType and tracks a selection state for the group.
 * setCleanable() pushes one flag to every member and sets the state to CLEAN_ALL or CLEAN_NONE,
 * while setGarbaeSetState() lets callers record CLEAN_SOME. getCleanableSize() totals the selected
 * entries and also refreshes the count that getCleanableCount() returns, so it has to run first.
 */
package com.elravan.cleanmaster.entity.garbage;

import java.util.ArrayList;
import java.util.List;

public class GarbageSet {
    /**
     * Refreshed only by getCleanableSize(); holds an old value until that runs.
     */
    private int cleanableCount;
    private List<IGarbage> garbages = new ArrayList<>();
    private GarbageType type;
    public GarbageSet(GarbageType type) {
        this.type = type;
    }

    public void addGarbage(IGarbage garbage) {
        // Null entries are dropped, so the loops below never see null.
        if (garbage != null) {
            garbages.add(garbage);
        }
    }

    public List<IGarbage> getGarbageSet() {
        return garbages;
    }

    public GarbageType getType() {
        return type;
    }

    public void setCleanable(boolean cleanable) {
        cleanState = cleanable?CLEAN_ALL:CLEAN_NONE;
        if (garbages != null && garbages.size() > 0) {
            for (IGarbage garbage : garbages) {
                garbage.setCleanable(cleanable);
            }
        }
        // notCleanCount becomes 0 when everything is selected and the group size otherwise;
        // deselecting a group of 5 entries gives 5.
        if (isCleanAll()){
            notCleanCount = 0;
        }else {
            notCleanCount = getGarbageSet().size();
        }
    }

    private int notCleanCount;

    public int getiGarbageWithoutWhitedSize() {
        int size = garbages.size();
        int count = 0;
        for (int i = 0; i < size; i++) {
            // Counts entries not on the whitelist; 4 entries with one whitelisted give 3.
            if (!garbages.get(i).isWhited()) {
                count++;
            }
        }
        return count;
    }


    public long getGarbageLength() {
        long length = 0;
        for (IGarbage garbage : garbages) {
            length += garbage.getSize();
        }
        return length;
    }


    public long getCleanableSize() {
        cleanableCount = 0;
        long length = 0;
        for (IGarbage garbage : garbages) {
            // isCleanable() is false for whitelisted entries, so they add neither bytes nor files
            // here.
            if (garbage.isCleanable()){
                length += garbage.getSize();
                cleanableCount += garbage.getGarbageNumber();
            }
        }
        return length;
    }

    public int getCleanableCount() {
        return cleanableCount;
    }

    private int cleanState;
    public void setGarbaeSetState(int cleanState){
        this.cleanState = cleanState;
    }

    public int getGarbageSetState(){
        return cleanState;
    }

    /**
     * With these values, the field default of 0 means a new set starts as CLEAN_ALL.
     */
    public static final int CLEAN_ALL = 0,
            CLEAN_SOME = 1,
            CLEAN_NONE = 2;
    public boolean isCleanAll() {
        return cleanState == CLEAN_ALL;
    }

    public boolean isCleanSome() {
        return cleanState == CLEAN_SOME;
    }

    public boolean isCleanNone() {
        return cleanState == CLEAN_NONE;
    }
}
