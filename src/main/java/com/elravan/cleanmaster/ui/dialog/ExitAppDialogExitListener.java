package com.elravan.cleanmaster.ui.dialog;

import android.view.View;

import com.elravan.kit.base.BaseApplication;

/**
 * Click listener that exits the application.
 **/
public final class ExitAppDialogExitListener implements View.OnClickListener {
    /**
     * The private constructor leaves this stateless INSTANCE as the only object. A click calls
     * exitApplication on the BaseApplication singleton.
     */
    public static final ExitAppDialogExitListener INSTANCE = new ExitAppDialogExitListener();

    private ExitAppDialogExitListener() {
    }

    @Override
    public final void onClick(View view) {
        BaseApplication.getInstance().exitApplication();
    }
}
