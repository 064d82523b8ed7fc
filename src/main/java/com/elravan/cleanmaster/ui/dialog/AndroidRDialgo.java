/*
 * Full-screen dialog built from the dialog_android_r layout, whose ok and cancel views are mapped
 * by id for the FullScreenDialog base class. getOkView returns the ok view so callers can reach it
 * directly.
 */
package com.elravan.cleanmaster.ui.dialog;

import android.app.Activity;
import android.view.View;

import com.elravan.cleanmaster.R;
import com.elravan.kit.dialog.FullScreenDialog;

public class AndroidRDialgo extends FullScreenDialog {
    public AndroidRDialgo(Activity context) {
        super(context, R.layout.dialog_android_r);
    }

    @Override
    protected void onOkClick(View view) {
        super.onOkClick(view);
    }

    public View getOkView(){
        return findViewById(R.id.ok);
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
