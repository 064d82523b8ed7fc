package com.elravan.kit.widget;

/**
 * An item row as its section sees it: the section the row is bound to now, and the row's
 * relationer object (FoldRecyclerViewHolder.bindRelationer()). Each item holder owns one carrier,
 * so a recycled row reports its new section and is skipped by its old section.
 */
public class FoldRelationCarrier {
    private int section = -1;
    private Object itemC;

    public int getSection() {
        return section;
    }

    public Object getItemC() {
        return itemC;
    }

    void bind(int section, Object itemC) {
        this.section = section;
        this.itemC = itemC;
    }
}
