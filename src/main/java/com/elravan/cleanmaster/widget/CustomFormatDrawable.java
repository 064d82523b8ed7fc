package com.elravan.cleanmaster.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Glide placeholder (GlideRequestOptionMgr): a size x size drawable with the given icon drawn
 * iconSize x iconSize in its centre, so a small format icon stands in a full-size thumbnail slot.
 */
public class CustomFormatDrawable extends Drawable {
    private final Drawable icon;
    private final int size;
    private final int iconSize;

    public CustomFormatDrawable(Drawable icon, int size, int iconSize) {
        this.icon = icon;
        this.size = size;
        this.iconSize = iconSize;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        int left = bounds.centerX() - iconSize / 2;
        int top = bounds.centerY() - iconSize / 2;
        icon.setBounds(left, top, left + iconSize, top + iconSize);
    }

    @Override
    public void draw(Canvas canvas) {
        icon.draw(canvas);
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public void setAlpha(int alpha) {
        icon.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        icon.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
