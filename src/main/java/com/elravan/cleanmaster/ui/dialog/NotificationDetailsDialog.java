/*
 * Full-screen dialog that shows a notification's title and text and opens the app for a given
 * package name. setDatas fills the views and sets the ok listener that does the launch.
 */
package com.elravan.cleanmaster.ui.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.elravan.cleanmaster.R;
import com.elravan.kit.dialog.FullScreenDialog;
import com.z048.common.utils.AppUtil;

public class NotificationDetailsDialog extends FullScreenDialog {
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.tip)
    TextView tip;

    public NotificationDetailsDialog(Activity activity) {
        super(activity, R.layout.dialog_notification_detail);

    }

    public void setDatas(String pkgName, String title, String content) {
        tip.setText(title);
        // TextUtils.isEmpty is true for null as well as for an empty string, so either one hides
        // the content view. The parameter shadows the field, hence this.content.
        if (TextUtils.isEmpty(content)) {
            this.content.setVisibility(View.GONE);
        } else {
            this.content.setVisibility(View.VISIBLE);
            this.content.setText(content);
        }
        setOkClickListener(view -> AppUtil.startNonPartyApplication(getContext(), pkgName));
    }

    /**
     * The view with id ok acts as cancel, and the view with id start acts as ok.
     */
    @Override
    protected int getCancelViewId() {
        return R.id.ok;
    }

    @Override
    protected int getOkViewId() {
        return R.id.start;
    }
}
