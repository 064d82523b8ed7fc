/*
 * Shows the dialog_daynight layout as a full-screen dialog that neither the back key nor a touch
 * outside can cancel, with its cancel and ok ids taken from that layout.
 */
package com.elravan.cleanmaster.ui.dialog;

import android.app.Activity;

import com.elravan.cleanmaster.R;
import com.elravan.kit.dialog.FullScreenDialog;

public class DayNightDialog extends FullScreenDialog {

    public DayNightDialog(Activity context) {
        super(context, R.layout.dialog_daynight);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setOkClickListener(v -> {

        });
    }

    @Override
    protected int getCancelViewId() {
        return R.id.cancel;
    }

    @Override
    protected int getOkViewId() {
        return R.id.ok;
    }
}
