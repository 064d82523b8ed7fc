/*
 * AppCompatTextView with extra setText overloads that take a string or string resource, a
 * consumeIndex and TextColor values. StringUtil.createMultiColorCharSequence builds the text that
 * is set.
 */
package com.elravan.kit.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.z048.common.utils.StringUtil;
import com.z048.common.utils.TextColor;

public class MultiColorTextView extends androidx.appcompat.widget.AppCompatTextView {

    public MultiColorTextView(Context context) {
        super(context);
    }

    public MultiColorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiColorTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setText(int resourceId, int consumeIndex, TextColor... colors) {
        // Resolves the resource to a string and then uses the String overload.
        setText(getResources().getString(resourceId), consumeIndex, colors);
    }

    public void setText(String str, int consumeIndex, TextColor... colors) {
        setText(StringUtil.createMultiColorCharSequence(getResources(), str, consumeIndex, colors));
    }
}
