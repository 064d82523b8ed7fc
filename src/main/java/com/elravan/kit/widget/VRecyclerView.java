/*
 * Provides a RecyclerView subclass whose every constructor ends in the three-argument one, which
 * installs a vertical LinearLayoutManager. Items are therefore laid out top to bottom without any
 * setup by the caller.
 */
package com.elravan.kit.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.elravan.kit.base.BaseRecyclerView;

public class VRecyclerView extends BaseRecyclerView {

    public VRecyclerView(Context context) {
        this(context, null);
    }

    public VRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LinearLayoutManager verticalLayoutManager = new LinearLayoutManager(getContext());
        verticalLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        setLayoutManager(verticalLayoutManager);

    }
}
