/*
 * Prompt that shows an UpdateInfo's version name and scrollable update notes, and sends OK to the
 * store listing. setData must run before show, because show reads getData for the texts. A force
 * flag of 1 hides the close icon and cancel view, makes the dialog non-cancelable and changes how
 * OK is handled.
 */
package com.elravan.cleanmaster.ui.dialog;

import android.app.Activity;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elravan.cleanmaster.R;
import com.elravan.kit.bean.item.UpdateInfo;
import com.elravan.kit.dialog.FullScreenDialog;
import com.z048.common.utils.AppUtil;

public class UpdateDialog extends FullScreenDialog<View, UpdateInfo> {

    @BindView(R.id.contentView)
    TextView contentView;
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.tv_version)
    TextView mTvVersion;

    public UpdateDialog(Activity activity) {
        super(activity, R.layout.dialog_update);
        // Ok opens the store listing; a forced update stays up (onOkClick). The close icon dismisses.
        setOkClickListener(this::openStoreListing);
        contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
        mIvClose.setOnClickListener(this::onCloseClick);
    }

    @Override
    public void setData(UpdateInfo data) {
        super.setData(data);
        // INVISIBLE keeps the hidden views' space in the layout; a flag other than 1 leaves the
        // defaults in place.
        if (data.getForceFlag() == 1) {
            setCanceledOnTouchOutside(true);
            setCancelable(false);
            mIvClose.setVisibility(View.INVISIBLE);
            findViewById(getCancelViewId()).setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void show() {
        mTvVersion.setText(getData().getVersionName());
        contentView.setText(getData().getUpdateContent());
        super.show();
    }

    @Override
    protected int getCancelViewId() {
        return R.id.cancelView;
    }

    @Override
    protected int getOkViewId() {
        return R.id.okView;
    }

    @Override
    protected void onOkClick(View view) {
        // With flag 1 the listener is invoked directly in place of super.onOkClick; any other
        // value goes through the base handling.
        if (getData().getForceFlag() == 1) okClickListener.onClick(view);
        else super.onOkClick(view);
    }

    /**
     * Public so it can serve as the method reference passed in the constructor.
     */
    public void openStoreListing(View v) {
        AppUtil.gotoGooglePlayMarket(getContext());
    }

    public void onCloseClick(View v) {
        dismiss();
    }
}
