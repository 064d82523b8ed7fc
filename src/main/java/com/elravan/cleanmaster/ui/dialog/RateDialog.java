/*
 * Full-screen rating prompt on FullScreenDialog with the dialog_rate layout, using btn_not_now as
 * its cancel view and btn_submit as its OK view. In onClick, "not now" goes to the base handling,
 * and submit picks a path from the rating bar's progress.
 */
package com.elravan.cleanmaster.ui.dialog;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatRatingBar;

import butterknife.BindView;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.ui.FeedbackActivity;
import com.elravan.kit.dialog.FullScreenDialog;
import com.z048.common.utils.AppUtil;
import com.z048.common.utils.MmkvUtil;

/**
 * @describe 评分dialog
 */
public class RateDialog extends FullScreenDialog {
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.rating_bar)
    AppCompatRatingBar mRatingBar;

    public RateDialog(Activity activity) {
        super(activity, R.layout.dialog_rate);
    }

    @Override
    protected int getCancelViewId() {
        return R.id.btn_not_now;
    }

    @Override
    protected int getOkViewId() {
        return R.id.btn_submit;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_not_now:
                super.onClick(view);
                break;
            case R.id.btn_submit:
                // Progress 0 keeps the dialog open and only shows a toast asking for a rating.
                if (mRatingBar.getProgress() == 0) {
                    Toast.makeText(getContext(), R.string.please_rate_then_submit, Toast.LENGTH_SHORT).show();
                } else if (mRatingBar.getProgress() == 5) {
                    AppUtil.gotoGooglePlayMarket(getContext());
                    dismiss();
                    // Stored after dismiss under the key "rete_full" as spelled, so any reader of
                    // this flag must use the same key.
                    MmkvUtil.put("rete_full",true);
                } else {
                    getContext().startActivity(new Intent(getContext(), FeedbackActivity.class));
                    dismiss();
                }

                break;
        }
    }
}
