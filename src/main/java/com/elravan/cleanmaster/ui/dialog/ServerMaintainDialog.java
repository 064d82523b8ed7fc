/*
 * Blocking notice dialog that cannot be cancelled by back or by an outside touch. Its only handled
 * click, btn_close, exits the whole application through CustomApplication.
 */
package com.elravan.cleanmaster.ui.dialog;

import android.app.Activity;
import android.view.View;

import com.elravan.cleanmaster.CustomApplication;
import com.elravan.cleanmaster.R;
import com.elravan.kit.dialog.FullScreenDialog;

/**
 * @describe 服务器维护dialog
 */
public class ServerMaintainDialog extends FullScreenDialog {

    public ServerMaintainDialog(Activity activity) {
        super(activity, R.layout.dialog_server_maintain);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @Override
    public void onClick(View view) {
        // Does not call super, so the base click handling never runs and all other clicks are
        // ignored.
        if (view.getId() == R.id.btn_close) {
            CustomApplication.getInstance().exitApplication();
        }
    }

    @Override
    protected int getCancelViewId() {
        return R.id.btn_close;
    }

    @Override
    protected int getOkViewId() {
        return 0;
    }
}
