/*
 * Supplies row offsets for a RecyclerView whose adapter is a FoldViewAdapter: the setters store
 * four-int arrays, and getItemOffsets asks the adapter to locate the row as a header or an item,
 * then picks one array in a fixed precedence. Arrays are read on every call, so a setter takes
 * effect the next time the row is measured.
 */
package com.elravan.kit.widget;

import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Offsets (left, top, right, bottom in px) for the rows of a FoldViewAdapter. Headers: per section
 * index, else the default. Items: the list's very last row, else the last item of its section,
 * else per column (index in the section modulo spanCount), else the default. A row with no
 * matching config gets no offset.
 */
public class FoldItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Modulus for the column of an item; the default 1 puts every item in column 0, and 0 would
     * make the modulo throw.
     */
    private final int spanCount;
    private final SparseArray<int[]> headerConfigs = new SparseArray<>();
    private int[] headerConfig;
    private int[] headerAbsolutelyLast;
    private final SparseArray<int[]> itemConfigs = new SparseArray<>();
    private int[] itemConfig;
    private int[] itemLast;
    private int[] itemAbsolutelyLast;

    public FoldItemDecoration() {
        this(1);
    }

    public FoldItemDecoration(int spanCount) {
        this.spanCount = spanCount;
    }

    public void addHeaderConfig(int left, int top, int right, int bottom) {
        headerConfig = new int[]{left, top, right, bottom};
    }

    public void addHeaderConfig(int left, int top, int right, int bottom, int section) {
        headerConfigs.put(section, new int[]{left, top, right, bottom});
    }

    public void setHeaderAbsolutelyLastItem(int left, int top, int right, int bottom) {
        headerAbsolutelyLast = new int[]{left, top, right, bottom};
    }

    public void addItemRelative(int left, int top, int right, int bottom) {
        itemConfig = new int[]{left, top, right, bottom};
    }

    public void addItemRelative(int left, int top, int right, int bottom, int column) {
        itemConfigs.put(column, new int[]{left, top, right, bottom});
    }

    public void setItemLastItem(int left, int top, int right, int bottom) {
        itemLast = new int[]{left, top, right, bottom};
    }

    public void setItemAbsolutelyLastItem(int left, int top, int right, int bottom) {
        itemAbsolutelyLast = new int[]{left, top, right, bottom};
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // NO_POSITION comes for a view not yet bound or being removed; such a row, or a list with
        // another adapter, gets no offset.
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION || !(parent.getAdapter() instanceof FoldViewAdapter)) {
            return;
        }
        FoldViewAdapter adapter = (FoldViewAdapter) parent.getAdapter();
        // Counted over visible rows, so when the last section is folded its header is the
        // absolutely last row.
        boolean absolutelyLast = position == adapter.getItemCount() - 1;
        int[] at = adapter.locate(position);
        int[] config;
        if (at[1] < 0) {
            config = absolutelyLast && headerAbsolutelyLast != null ? headerAbsolutelyLast : headerConfigs.get(at[0], headerConfig);
        } else if (absolutelyLast && itemAbsolutelyLast != null) {
            config = itemAbsolutelyLast;
        } else if (itemLast != null && at[1] == adapter.getItemCountForSection(at[0]) - 1) {
            config = itemLast;
        } else {
            // Example: spanCount 3 and item index 7 in its section give column 1; with no config
            // for column 1 the default item config applies.
            config = itemConfigs.get(at[1] % spanCount, itemConfig);
        }
        // Without a config the rect stays at the zero insets RecyclerView sets before asking each
        // decoration.
        if (config != null) {
            outRect.set(config[0], config[1], config[2], config[3]);
        }
    }
}
