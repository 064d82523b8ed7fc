/*
 * Callback for the Context hosting checkable rows, told the item and its new state on every user
 * toggle.
 */
package com.elravan.cleanmaster.ui.home.view;

import android.util.Log;

public interface CheckCountCallback<D> {
    void countCallback(D itemData, boolean checked);

    /**
     * Only logs by default, so implementers override it to refresh their adapter.
     */
    default void notifyAdapter(){
        Log.e("ff", "");
    }
}
