/*
 * Full-screen confirmation dialog from the dialog_exit_clean layout. Its message and both button
 * labels can be replaced at runtime, and the cancel and ok buttons are mapped by id for the
 * FullScreenDialog base class.
 */
package com.elravan.cleanmaster.ui.dialog;

import android.app.Activity;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.elravan.cleanmaster.R;
import com.elravan.kit.dialog.FullScreenDialog;

public class CleanExitDialog extends FullScreenDialog<TextView, String> {
    @BindView(R.id.cancel)
    Button mBtCancel;
    @BindView(R.id.ok)
    Button mBtOk;
    @BindView(R.id.content)
    TextView mTvContent;

    public CleanExitDialog(Activity context) {
        super(context, R.layout.dialog_exit_clean);
    }

    /**
     * These setters work only after the view-binding class has filled mTvContent, mBtOk and
     * mBtCancel.
     */
    public void setContent(String content) {
        mTvContent.setText(content);
    }

    public void setOkContent(String content) {
        mBtOk.setText(content);
    }

    public void setCancelContent(String content) {
        mBtCancel.setText(content);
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
