/*
 * Full-screen loading dialog with no ok or cancel view, whose text comes from a string resource id
 * held in message and applied on each show().
 */
package com.elravan.cleanmaster.ui.dialog;

import android.app.Activity;
import android.widget.TextView;

import butterknife.BindView;

import com.elravan.cleanmaster.R;
import com.elravan.kit.dialog.FullScreenDialog;

public class LoadingDialog extends FullScreenDialog {
    @BindView(R.id.textView)
    TextView textView;

    private int message;

    public LoadingDialog(Activity context) {
        super(context, R.layout.dialog_loading);
    }

    public void setMessage(int message) {
        this.message = message;
    }

    public void setLoadingMessage() {
        this.message = R.string.loading;
    }

    @Override
    public void show() {
        // A value of 0 means no message was chosen, so the layout's own text, or the last text
        // set, stays.
        if (message != 0)
            textView.setText(message);

        super.show();
    }

    @Override
    protected int getCancelViewId() {
        return 0;
    }

    @Override
    protected int getOkViewId() {
        return 0;
    }
}
