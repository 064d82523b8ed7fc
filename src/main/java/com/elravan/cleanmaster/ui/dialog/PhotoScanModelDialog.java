/*
 * Full-screen dialog offering quick and deep scan choices that back and outside touches can't
 * cancel. Quick is the ok view and cancel is the cancel view, both handled by FullScreenDialog.
 * The deep button gets its listener straight from setDeepClickListener, and a later call replaces
 * the earlier listener.
 */
package com.elravan.cleanmaster.ui.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.elravan.cleanmaster.R;
import com.elravan.kit.dialog.FullScreenDialog;

public class PhotoScanModelDialog extends FullScreenDialog<TextView, String> {
    @BindView(R.id.deep)
    Button mDeep;

    public PhotoScanModelDialog(Activity activity) {
        super(activity, R.layout.dialog_photo_scan_mode);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    public void setDeepClickListener(View.OnClickListener listener) {
        mDeep.setOnClickListener(listener);
    }

    @Override
    protected int getCancelViewId() {
        return R.id.cancel;
    }

    @Override
    protected int getOkViewId() {
        return R.id.quick;
    }

}
