package com.elravan.kit.widget;

import android.util.SparseArray;

/**
 * Links one section of a FoldViewAdapter with its rows: sectionP is the relationer object of the
 * section's header holder; itemSparse holds the carriers of the item holders bound in the section,
 * under the keys 0..size()-1. A carrier whose getSection() differs has moved to another section.
 */
public class FoldRelationer {
    private Object sectionP;
    private final SparseArray<FoldRelationCarrier> itemSparse = new SparseArray<>();

    public Object getSectionP() {
        return sectionP;
    }

    void setSectionP(Object sectionP) {
        this.sectionP = sectionP;
    }

    public SparseArray<FoldRelationCarrier> getItemSparse() {
        return itemSparse;
    }

    void addCarrier(FoldRelationCarrier carrier) {
        if (itemSparse.indexOfValue(carrier) < 0) {
            itemSparse.put(itemSparse.size(), carrier);
        }
    }
}
