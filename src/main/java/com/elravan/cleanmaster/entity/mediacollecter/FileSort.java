package com.elravan.cleanmaster.entity.mediacollecter;

import android.graphics.drawable.Drawable;

import androidx.annotation.StringRes;

/**
 * One option of a sort list: its stored index, label, icon and whether it is the current one.
 * The tag lets a list tell options of the same index apart.
 */
public class FileSort {
    int index;
    int label;
    Drawable icon;
    boolean selected;
    int tag;

    public FileSort(int index, @StringRes int label, Drawable icon, boolean selected) {
        this.index = index;
        this.label = label;
        this.icon = icon;
        this.selected = selected;
    }

    public int getIndex() {
        return index;
    }

    public int getLabel() {
        return label;
    }

    public Drawable getIcon() {
        return icon;
    }

    public boolean isSelected() {
        return selected;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }
}
