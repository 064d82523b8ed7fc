package com.elravan.kit.base;

import android.view.View;

/** Row tap of a RecyclerViewAdapter: the row view, its data and its position. */
public interface OnItemClickedListener<D> {
    void onItemClicked(View view, D data, int position);
}
