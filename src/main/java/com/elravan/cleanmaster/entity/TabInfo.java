/*
 * Holds a drawable resource id for a tab icon and an optional lottie string, which stays null when
 * the one-argument constructor is used.
 */
package com.elravan.cleanmaster.entity;

import androidx.annotation.DrawableRes;

public class TabInfo {
    int icon;
    String lottie;

    public TabInfo(@DrawableRes int icon) {
        this.icon = icon;
    }

    public TabInfo(@DrawableRes int icon, String lottie) {
        this.icon = icon;
        this.lottie = lottie;
    }

    public int getIcon() {
        return icon;
    }

    public String getLottie() {
        return lottie;
    }
}
