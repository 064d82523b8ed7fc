/*
 * Called by an item row to ask its section header to update after a check change.
 */
package com.elravan.cleanmaster.ui.home.view;

public interface SectionCheckedNotifyer<D> {
    void sectionCheckNotify();

}
