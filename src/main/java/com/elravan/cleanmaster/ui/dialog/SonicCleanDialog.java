/*
 * Full-screen notice typed as FullScreenDialog<TextView, String> with the dialog_sonic layout. It
 * has only an OK view, since the cancel id is 0, and tapping OK does nothing beyond the base
 * onOkClick.
 */
package com.elravan.cleanmaster.ui.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.elravan.cleanmaster.R;
import com.elravan.kit.dialog.FullScreenDialog;

/**
 * @describe 声波清理dialog
 */
public class SonicCleanDialog extends FullScreenDialog<TextView, String> {

    public SonicCleanDialog(Activity activity) {
        super(activity, R.layout.dialog_sonic);
    }

    @Override
    protected int getCancelViewId() {
        return 0;
    }

    @Override
    protected int getOkViewId() {
        return R.id.ok;
    }

    @Override
    protected void onOkClick(View view) {
        super.onOkClick(view);

    }
}
