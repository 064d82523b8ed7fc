package com.elravan.kit.widget;

import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Offsets for the rows of a plain list. Note the order of the values: top, left, right, bottom
 * (px). A config for one adapter position wins over the last-item config, which wins over the
 * default; a row with no matching config gets no offset.
 */
public class IItemDecoration extends RecyclerView.ItemDecoration {
    private final SparseArray<int[]> configs = new SparseArray<>();
    private int[] config;
    private int[] lastItemConfig;

    public void addConfig(int top, int left, int right, int bottom) {
        config = new int[]{top, left, right, bottom};
    }

    public void addConfig(int top, int left, int right, int bottom, int position) {
        configs.put(position, new int[]{top, left, right, bottom});
    }

    public void setConfigOfLastItem(int top, int left, int right, int bottom) {
        lastItemConfig = new int[]{top, left, right, bottom};
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int[] c = configs.get(position);
        if (c == null) {
            c = lastItemConfig != null && position == state.getItemCount() - 1 ? lastItemConfig : config;
        }
        if (c != null) {
            outRect.set(c[1], c[0], c[2], c[3]);
        }
    }
}
