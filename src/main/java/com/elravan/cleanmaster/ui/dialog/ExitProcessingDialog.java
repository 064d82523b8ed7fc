/*
 * Full-screen dialog over the dialog_exit layout that adds nothing beyond naming its cancel and ok
 * views, so all other behaviour comes from FullScreenDialog.
 */
package com.elravan.cleanmaster.ui.dialog;

import android.app.Activity;
import android.widget.TextView;

import com.elravan.cleanmaster.R;
import com.elravan.kit.dialog.FullScreenDialog;

public class ExitProcessingDialog extends FullScreenDialog<TextView, String> {
    public ExitProcessingDialog(Activity context) {
        super(context, R.layout.dialog_exit);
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
