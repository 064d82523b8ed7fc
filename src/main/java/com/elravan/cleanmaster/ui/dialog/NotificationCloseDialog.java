/*
 * Full-screen dialog over dialog_notification_close that binds its cancel and ok buttons and its
 * content text. The same cancel and ok ids are returned to FullScreenDialog, so those buttons are
 * both bound fields here and the views the base class handles.
 */
package com.elravan.cleanmaster.ui.dialog;

import android.app.Activity;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.elravan.cleanmaster.R;
import com.elravan.kit.dialog.FullScreenDialog;

public class NotificationCloseDialog extends FullScreenDialog<TextView, String> {

    @BindView(R.id.cancel)
    Button mBtCancel;
    @BindView(R.id.ok)
    Button mBtOk;
    @BindView(R.id.content)
    TextView mTvContent;

    public NotificationCloseDialog(Activity activity) {
        super(activity, R.layout.dialog_notification_close);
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
