/*
 * Declares a callback that receives a view, an item of generic type S and a position.
 */
package com.elravan.kit.widget;

import android.view.View;

public interface OnFoldItemClickListener<S> {
    void onFoldItemClick(View parent, S secondary, int position);
}
