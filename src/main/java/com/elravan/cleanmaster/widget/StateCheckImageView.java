/*
 * Image view that shows one of three check-state drawables. mRes holds the drawable currently
 * shown, and isCheackAll and getTyp both read it back. The view starts as unchecked.
 */
package com.elravan.cleanmaster.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.elravan.cleanmaster.R;

public class StateCheckImageView extends androidx.appcompat.widget.AppCompatImageView {
    int mRes = R.drawable.ic_un_choose;
    public final static int TYPE_CHECK_ALL = 0;
    public final static int TYPE_CHECK_NOTHING = 1;
    public final static int TYPE_CHECK_PART = 2;


    public StateCheckImageView(Context context) {
        this(context, null);
    }

    public StateCheckImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StateCheckImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setImageDrawable(getResources().getDrawable(mRes));
    }

    public boolean isCheackAll() {
        return mRes == R.drawable.ic_choose;
    }

    /**
     * Maps mRes back to a type constant, and any drawable other than unchecked or partial counts
     * as TYPE_CHECK_ALL.
     */
    public int getTyp() {
        if (mRes == R.drawable.ic_un_choose) {
            return TYPE_CHECK_NOTHING;
        } else if (mRes == R.drawable.ic_2_choose) {
            return TYPE_CHECK_PART;
        }
        return TYPE_CHECK_ALL;
    }

    public void setIcon(int type) {
        if (type != mRes) {
            // Values other than TYPE_CHECK_ALL and TYPE_CHECK_PART, including out-of-range ones,
            // fall back to the unchecked drawable.
            if (type == TYPE_CHECK_ALL) {
                mRes = R.drawable.ic_choose;
            } else if (type == TYPE_CHECK_PART) {
                mRes = R.drawable.ic_2_choose;
            } else {
                mRes = R.drawable.ic_un_choose;
            }
            setImageDrawable(getResources().getDrawable(mRes));
        }
    }
}
