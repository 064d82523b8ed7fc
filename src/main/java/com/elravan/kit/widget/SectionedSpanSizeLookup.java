package com.elravan.kit.widget;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * In a grid, a FoldViewAdapter header takes the whole row and each item one cell.
 */
public class SectionedSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    private final FoldViewAdapter adapter;
    private final GridLayoutManager layoutManager;

    public SectionedSpanSizeLookup(FoldViewAdapter adapter, GridLayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public int getSpanSize(int position) {
        return adapter.isSectionHeader(position) ? layoutManager.getSpanCount() : 1;
    }
}
