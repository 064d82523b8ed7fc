/*
 * Full-screen progress dialog for file deletion. setProMax sets the total and the header text.
 * Each count call turns the number of files done into a percentage for the bar, a percent label
 * and a done/total label. At 100 percent the header switches to the success text and the dialog
 * closes itself 650 ms later. setOnCompeleted reports a dismissal only if it came after
 * completion.
 */
package com.elravan.cleanmaster.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.elravan.cleanmaster.R;
import com.elravan.kit.dialog.FullScreenDialog;

/**
 * 清理进度弹窗
 */
public class CleanProgressDialog extends FullScreenDialog {
    @BindView(R.id.bar)
    ProgressBar progressBar;
    @BindView(R.id.progress)
    TextView progress;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.textView)
    TextView top;
    int max;
    int currPro;
    int topRes = R.string.deleting_file;

    @Override
    protected int getCancelViewId() {
        // Both ids are 0, so no ok or cancel view is wired, and closing goes through count or an
        // explicit dismiss.
        return 0;
    }

    @Override
    protected int getOkViewId() {
        return 0;
    }

    public CleanProgressDialog(Activity context) {
        super(context, R.layout.dialog_clean_progress);
        getWindow().setWindowAnimations(R.style.dialogWindowFullAnim);
    }

    public void setProMax(int max) {
        // Resets the percentage so that a reused dialog does not report completion left over from
        // an earlier run.
        currPro = 0;
        this.max = max;
        top.setText(top.getContext().getString(R.string.dialog_deleting_file, max));
    }

    @SuppressLint("SetTextI18n")
    public void count(int all) {
        if (max != 0) {
            // The percent is an integer rounded down: with max 8 and all 3, 300 / 8 gives 37, and
            // all equal to max gives exactly 100.
            currPro = all * 100 / max;
            progressBar.setProgress(currPro);
            progress.setText(progressBar.getProgress() + "%");
            status.setText(all + "/" + max);
            if (currPro == 100) {
                topRes = R.string.successfully_deleted;
                top.setText(R.string.successfully_deleted);
            }
            if (progressBar.getProgress() >= 100) {
                progress.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissIfActivityAlive();
                    }
                }, 650);
            }
        } else if (!((Activity) progress.getContext()).isDestroyed()) {
            dismiss();
        }
    }


    public void dismissIfActivityAlive() {
        if (progress != null && progress.getContext() != null && !((Activity) progress.getContext()).isDestroyed()) {
            dismiss();
        }
    }

    public void setOnCompeleted(OnDismissListener onCompleted) {
        // setOnDismissListener replaces any dismiss listener set earlier.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                notifyIfCompleted(onCompleted, dialog);
            }
        });
    }

    public void notifyIfCompleted(OnDismissListener onCompleted, DialogInterface dialog) {
        // The caller's listener runs only when the dialog reached 100 percent before closing, and
        // it receives null in place of the dialog.
        if (currPro >= 100) {
            onCompleted.onDismiss(null);
        }
    }
}
