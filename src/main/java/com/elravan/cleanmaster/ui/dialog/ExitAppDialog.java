/*
 * Full-screen exit dialog whose ok click goes to the shared ExitAppDialogExitListener instance and
 * whose layout holds a TemplateView for a native ad. showAd() only shows the dialog, while
 * dismiss() closes it, logs, and destroys the current native ad.
 */
package com.elravan.cleanmaster.ui.dialog;

import android.app.Activity;
import android.widget.TextView;

import butterknife.BindView;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.widget.TemplateView;
import com.elravan.kit.dialog.FullScreenDialog;
import com.z048.common.utils.Logger;

public class ExitAppDialog extends FullScreenDialog<TextView, String> {

    public ExitAppDialog(Activity context) {
        super(context, R.layout.dialog_exitapp);
        setOkClickListener(ExitAppDialogExitListener.INSTANCE);
    }

    @BindView(R.id.templateView)
    TemplateView templateView;


    public void showAd() {
        show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        Logger.e("dismiss");
        // The null check covers a dismiss that comes after the views were unbound.
        if (templateView != null)
            templateView.destroyCurrentNativeAd();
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
