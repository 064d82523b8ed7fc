// Stand-in for com.z048.common.utils.TextColor (outside code that cannot be had): a string
// resource with the color it is shown in, read by StringUtil.
package com.z048.common.utils;

import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;

public class TextColor {
    @StringRes
    private final int text;
    @ColorRes
    private final int color;

    public TextColor(@StringRes int text, @ColorRes int color) {
        this.text = text;
        this.color = color;
    }

    public int getText() {
        return text;
    }

    public int getColor() {
        return color;
    }
}
