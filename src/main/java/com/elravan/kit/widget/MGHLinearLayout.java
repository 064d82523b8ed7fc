/*
 * Horizontal LinearLayout base: every constructor calls init, which sets HORIZONTAL orientation,
 * inflates getLayoutId into this view, binds ButterKnife fields and calls initData. Subclass field
 * initializers run after init returns, so they overwrite values initData set in those fields.
 */
package com.elravan.kit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

public abstract class MGHLinearLayout extends LinearLayout {

    public MGHLinearLayout(Context context) {
        super(context);
        init();
    }

    public MGHLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MGHLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    protected void init() {
        setOrientation(HORIZONTAL);
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this);
        ButterKnife.bind(this);
        initData();
    }

    protected abstract void initData();

    protected abstract int getLayoutId();

}
