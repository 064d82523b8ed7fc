/*
 * Shows a byte length, formatted by Utils.bytes2kb, as white centered text on a badge whose fill
 * color depends on the size band. Below 5242880 bytes the color is blended between a light and a
 * strong shade of green, yellow, blue or red, scaled by the length's share of the band's upper
 * bound; above that it is solid red, then black from 10485760 bytes.
 */
package com.elravan.cleanmaster.widget;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.elravan.cleanmaster.R;
import com.z048.common.utils.Utils;

public class LengthLevelTextView extends AppCompatTextView {
    /**
     * One drawable is reused, so each setData call recolors the same instance.
     */
    GradientDrawable drawable = new GradientDrawable();

    private ArgbEvaluator argbEvaluator = new ArgbEvaluator();

    /**
     * Band bounds in bytes: 6144 is 6 × 1024, 1048576 is 1024 × 1024, and 5242880 and 10485760 are
     * 5 and 10 times that.
     */
    private long level1 = 6144L;
    private long level2 = 256000L;
    private long level3 = 1048576L;
    private long level4 = 5242880L;
    private long level5 = 10485760L;

    int greenMax;
    int greenMin;
    int yellowMax;
    int yellowMin;
    int blueMax;
    int blueMin;
    int redMax;
    int redMin;
    Resources mResources;
    public LengthLevelTextView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public LengthLevelTextView(Context context, AttributeSet attr, int i) {
        super(context, attr, i);
        greenMax = Color.parseColor("#00b66d");
        greenMin = Color.parseColor("#66bc99");
        yellowMax = Color.parseColor("#f6b00d");
        yellowMin = Color.parseColor("#f3c559");
        blueMax = Color.parseColor("#3F59DD");
        blueMin = Color.parseColor("#6d7fda");
        redMax = Color.parseColor("#cf0000");
        redMin = Color.parseColor("#d35d5d");

        mResources = context.getResources();
        int cornerRadius = mResources.getDimensionPixelOffset(R.dimen.dp_25);
        // The eight values are x/y radius pairs for top-left, top-right, bottom-right and
        // bottom-left, so only the bottom-left corner is rounded.
        drawable.setCornerRadii(new float[]{0,0,0,0,0,0,cornerRadius,cornerRadius});
        int dp6 = mResources.getDimensionPixelOffset(R.dimen.dp_6);
        int dp7 = mResources.getDimensionPixelOffset(R.dimen.dp_7);
        // Left padding is twice the right padding.
        setPadding(dp6*2,dp7,dp6,dp7);
        setGravity(Gravity.CENTER);
        setTextColor(getResources().getColor(android.R.color.white));
    }

    /**
     * Exactly one branch below sets color, background and text for any length.
     */
    public void setData(long length) {
        if (length > 0 && length < level1) {
            // Math.min changes nothing here because the length is already below the bound.
            int to = (int) argbEvaluator.evaluate(Math.min(length, level1) / (float) level1, greenMin, greenMax);
            drawable.setColor(to);
            setBackground(drawable);
            setText(Utils.bytes2kb(length));
        }
        if (length >= level1 && length < level2) {
            // The fraction is the length over the band's upper bound, so a band starts partway
            // along its gradient: 6144 bytes gives 6144/256000 ≈ 0.024, and 128000 gives 0.5,
            // halfway from yellowMin to yellowMax.
            int to = (int) argbEvaluator.evaluate(Math.min(length, level2) / (float) level2, yellowMin, yellowMax);
            drawable.setColor(to);
            setBackground(drawable);
            setText(Utils.bytes2kb(length));
        }
        if (length >= level2 && length < level3) {
            int to = (int) argbEvaluator.evaluate(Math.min(length, level3) / (float) level3, blueMin, blueMax);
            drawable.setColor(to);
            setBackground(drawable);
            setText(Utils.bytes2kb(length));
        }
        if (length >= level3 && length < level4) {
            // The red band starts at 1048576/5242880 = 0.2 of its gradient.
            int to = (int) argbEvaluator.evaluate(Math.min(length, level4) / (float) level4, redMin, redMax);
            drawable.setColor(to);
            setBackground(drawable);
            setText(Utils.bytes2kb(length));
        }
        // Stays 0, a fully transparent color, when the length is zero or negative.
        int color = 0;
        if (length >= level4&&length <level5) {
            color = redMax;
        }
        if(length>=level5){
            color = getContext().getResources().getColor(R.color.black);
        }

        // Only lengths not colored by the gradients above fall through to here
        if (length <= 0 || length >= level4) {
            drawable.setColor(color);
            setBackground(drawable);
            setText(Utils.bytes2kb(length));
        }
    }
}
