/*
 * Draws nothing but the shape_deliver drawable, set as the background through the three-argument
 * constructor that the other constructors chain to.
 */
package com.elravan.cleanmaster.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.elravan.cleanmaster.R;

public class ShadowDivider extends View {

    public ShadowDivider(Context context) {
        this(context, null);
    }

    public ShadowDivider(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowDivider(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackground(getContext().getDrawable(R.drawable.shape_deliver));
    }
}
