/*
 * Base for compound views: each constructor calls init, which inflates the subclass's getLayoutId
 * into this ConstraintLayout, binds ButterKnife annotated fields and then calls initData. init
 * runs inside the superclass constructor, so subclass field initializers are applied after
 * initData returns and overwrite anything it set in those fields.
 */
package com.elravan.kit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

public abstract class MGConstraintLayout extends ConstraintLayout {

    public MGConstraintLayout(Context context) {
        super(context);
        init();
    }

    public MGConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MGConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public MGConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    protected void init() {
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this);
        ButterKnife.bind(this);
        initData();
    }

    protected abstract void initData();

    protected abstract int getLayoutId();

}
