/*
 * One shared instance is enough because the listener holds no state. A click on any view it is set
 * on calls exitApplication on the CustomApplication singleton.
 */
package com.elravan.cleanmaster.ui.dialog;

import android.view.View;

import com.elravan.cleanmaster.CustomApplication;

/**
 * Click listener that exits the application.
 **/
public final class DayNightDialogExitListener implements View.OnClickListener {
    public static final DayNightDialogExitListener INSTANCE = new DayNightDialogExitListener();

    private DayNightDialogExitListener() {
    }

    @Override
    public final void onClick(View view) {
        CustomApplication.getInstance().exitApplication();
    }
}
