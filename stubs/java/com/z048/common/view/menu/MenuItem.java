// Stand-in for com.z048.common.view.menu.MenuItem (outside code that cannot be had): one menu row.
package com.z048.common.view.menu;

import android.graphics.drawable.Drawable;

public class MenuItem {
    private final Drawable icon;
    private final CharSequence title;
    private final CharSequence description;

    public MenuItem(Drawable icon, CharSequence title, CharSequence description) {
        this.icon = icon;
        this.title = title;
        this.description = description;
    }

    public Drawable getIcon() {
        return icon;
    }

    public CharSequence getTitle() {
        return title;
    }

    public CharSequence getDescription() {
        return description;
    }
}
