/*
 * Full-screen dialog over the dialog_moveout layout with cancel and ok views. Its onOkClick only
 * defers to FullScreenDialog, so ok handling is whatever the base class and its listener do.
 */
package com.elravan.cleanmaster.ui.dialog;

import android.app.Activity;
import android.view.View;

import com.elravan.cleanmaster.R;
import com.elravan.kit.dialog.FullScreenDialog;

public class MoveOutDialog extends FullScreenDialog {

    public MoveOutDialog(Activity activity) {
        super(activity, R.layout.dialog_moveout);
    }

    @Override
    protected void onOkClick(View v) {
        super.onOkClick(v);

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
