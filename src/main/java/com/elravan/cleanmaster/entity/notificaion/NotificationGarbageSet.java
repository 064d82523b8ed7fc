/*
 * Pairs a list of GarbageSet with a GarbageCount, both set once by the constructor and returned by
 * getters; the list reference is stored and returned as given.
 */
package com.elravan.cleanmaster.entity.notificaion;

import com.elravan.cleanmaster.entity.garbage.GarbageSet;
import com.elravan.cleanmaster.ui.home.garbage.GarbageCount;

import java.util.List;

public class NotificationGarbageSet {
    List<GarbageSet> garbageSets;
    GarbageCount garbageCount;
    public NotificationGarbageSet(List<GarbageSet> garbageSets, GarbageCount garbageCount) {
        this.garbageSets = garbageSets;
        this.garbageCount = garbageCount;
    }

    public List<GarbageSet> getGarbageSets() {
        return garbageSets;
    }

    public GarbageCount getGarbageCount() {
        return garbageCount;
    }
}
