/*
 * Shows the transition for the large-files scan: a looping Lottie animation beside an
 * auto-increasing percentage, with a completion subtitle once the shown progress reaches 100.
 * initView schedules both to start after 400 ms on a Handler, and setProgress feeds in the real
 * progress. end stops the text and the animation and drops any pending start.
 */
package com.elravan.cleanmaster.ui;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.widget.AutoIncreaseProTextView;
import com.elravan.cleanmaster.widget.CustomLottieView;
import com.elravan.kit.base.BaseTransitions;

public class ScannLargeFilesTransitions extends BaseTransitions {

    @BindView(R.id.progress)
    AutoIncreaseProTextView mAutoIncreaseProTextView;
    @BindView(R.id.loading)
    CustomLottieView mCustomLottieView;
    /**
     * Bound to the looper of the thread that constructs this object; initView posts to it and end
     * clears it.
     */
    Handler mHandler = new Handler();
    @BindView(R.id.textView29)
    TextView mTvSub;

    @Override
    public int getLayoutResID() {
        return R.layout.transition_scann_large;
    }

    @Override
    public void end() {
        if (null != mAutoIncreaseProTextView)
            mAutoIncreaseProTextView.release();
        if (null != mCustomLottieView)
            mCustomLottieView.stopAnimationWithoutGone();
        // Removing all callbacks and messages cancels the delayed start when end comes before the
        // 400 ms have passed.
        if (null != mHandler)
            mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void initView(View parent) {
        mCustomLottieView.setJson("large.json");
        mCustomLottieView.setRepeatCount(-1);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getContext() != null && !((Activity) getContext()).isDestroyed()) {
                    mAutoIncreaseProTextView.startAuto();
                    mCustomLottieView.startAnimation();
                }
            }
        }, 400);
    }

    public void setProgress(float progress) {
        mAutoIncreaseProTextView.setProgress(progress);
        // Checks the view's current value, not the argument, so the subtitle changes only once the
        // displayed progress reaches 100.
        if (mAutoIncreaseProTextView.getCurrentPro() >= 100f) {
            mTvSub.setText(R.string.scan_compelete);
        }
    }
}
