/*
 * Runs the repeat-file scanning screen. initView picks a smaller square animation on low-RAM
 * devices, sets it to loop, starts the automatic progress, and schedules the animation to start
 * 250 ms later. On every loop repeat the host RepeatFileActivity is asked through getDatas whether
 * data is ready, and if it is, the animation stops but stays visible. setLottie and the isStop
 * flag let the host stop or restart the animation. setProgress calls end once the progress view
 * reaches 100, and end releases the progress view and clears the pending handler work.
 */
package com.elravan.cleanmaster.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.elravan.cleanmaster.Config;
import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.widget.AutoIncreaseProTextView;
import com.elravan.cleanmaster.widget.CustomLottieView;
import com.elravan.kit.base.BaseTransitions;

public class ScannRepeatsTransitions extends BaseTransitions {
    @BindView(R.id.progress)
    AutoIncreaseProTextView mAutoIncreaseProTextView;
    /**
     * Created with the no-argument constructor, so it posts to the Looper of the thread that
     * builds this object. end() empties its queue.
     */
    Handler mHandler = new Handler();
    @BindView(R.id.loading)
    CustomLottieView mCustomLottieView;
    @BindView(R.id.textView29)
    TextView mTvSub;

    @Override
    public void initView(View view) {
        // Smaller animation on low-RAM devices
        if (Config.get().isIsLowRamDevice()) {

            // The cast requires the animation view's parent to be a ConstraintLayout.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mCustomLottieView.getLayoutParams();
            layoutParams.width = getResources().getDimensionPixelSize(R.dimen.dp_160);
            // Height copies width, so the animation is square at the dp_160 size.
            layoutParams.height = layoutParams.width;
            mCustomLottieView.setLayoutParams(layoutParams);

        }
        mCustomLottieView.setJson(Config.get().isIsLowRamDevice() ? "loading_circle.json" : "repeat_scan.json");
        // A repeat count of -1 is passed, so the animation ends only through the repeat listener
        // or setLottie.
        mCustomLottieView.setRepeatCount(-1);
        mCustomLottieView.addAnimatorListener(new AnimatorListenerAdapter() {


            @Override
            public void onAnimationRepeat(Animator animation) {
                super.onAnimationRepeat(animation);
                // The context can be null once detached, and then the repeat is ignored.
                if (getContext() != null) {
                    // The cast requires the host to be a RepeatFileActivity.
                    RepeatFileActivity activity = (RepeatFileActivity) getContext();
                    if (!activity.isDestroyed()) {
                        // A true result stops the loop but keeps the last frame on screen.
                        if (activity.getDatas()) {
                            mCustomLottieView.stopAnimationWithoutGone();
                        }
                    }
                }


            }
        });
        mAutoIncreaseProTextView.startAuto();
        // Deferred by 250 ms. The target method re-checks the activity and isStop when it finally
        // runs.
        mHandler.postDelayed(this::startAnimationIfAlive, 250);

    }

    /**
     * Starts the animation only while the host activity is alive and no stop has been requested
     * through setLottie.
     */
    public void startAnimationIfAlive() {
        if (getContext() != null && !((Activity) getContext()).isDestroyed()) {
            if (!isStop) {
                mCustomLottieView.startAnimation();

            }
        }
    }

    /**
     * Written before the null check in setLottie. A stop requested while unbound still blocks the
     * delayed start.
     */
    boolean isStop = false;

    /**
     * true stops the animation and keeps it visible, false starts it. The flag is remembered even
     * when the view is already unbound.
     */
    public void setLottie(boolean stopAnimation) {
        this.isStop = stopAnimation;
        if (mCustomLottieView == null) {
            return;
        }


        if (stopAnimation) {
            mCustomLottieView.stopAnimationWithoutGone();
        } else {
            mCustomLottieView.startAnimation();
        }
    }

    /**
     * The completion test reads the view's own current value rather than currentSize. Reaching 100
     * shows the completion text and calls end().
     */
    public void setProgress(float currentSize) {
        mAutoIncreaseProTextView.setProgress(currentSize);
        if (mAutoIncreaseProTextView.getCurrentPro() >= 100) {
            mTvSub.setText(R.string.scan_compelete);
            end();
        }
    }

    @Override
    public void end() {
        if (mAutoIncreaseProTextView != null) {
            mAutoIncreaseProTextView.release();
        }
        if (mHandler != null) {
            // Passing null removes every pending callback, including a not-yet-run delayed
            // startAnimationIfAlive.
            mHandler.removeCallbacksAndMessages(null);
        }

    }

    @Override
    public int getLayoutResID() {
        return R.layout.transition_scann_repeat;
    }
}
