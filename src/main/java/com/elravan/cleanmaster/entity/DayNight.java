package com.elravan.cleanmaster.entity;

import androidx.annotation.DrawableRes;

/**
 * One choice of the day/night screen (ItemFactory.createDayNightList): icon, title, an optional
 * line under the title and whether it is the stored mode.
 */
public class DayNight {
    private final int icon;
    private final String title;
    private final String subTitle;
    private final boolean selected;

    public DayNight(@DrawableRes int icon, String title, boolean selected) {
        this(icon, title, null, selected);
    }

    public DayNight(@DrawableRes int icon, String title, String subTitle, boolean selected) {
        this.icon = icon;
        this.title = title;
        this.subTitle = subTitle;
        this.selected = selected;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public boolean isSelected() {
        return selected;
    }
}
