/*
 * Lets a section header push a checked state down to an item row.
 */
package com.elravan.cleanmaster.ui.home.view;

public interface ItemCheckedNotifyer {
    void itemCheckNotify(boolean checked);
}
