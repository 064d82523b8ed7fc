/*
 * Shows a scan transition. It sets a background and a white title, picks a Lottie file by the
 * device's low-RAM flag, and asks the host activity to end the transition once the animation
 * finishes. end stops that animation, so the transition and its ToolBarActivity host call each
 * other in turn.
 */
package com.elravan.cleanmaster.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.elravan.cleanmaster.Config;
import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.widget.CustomLottieView;
import com.elravan.kit.base.BaseTransitions;
import com.elravan.kit.base.ToolBarActivity;

public class ScannDataTransitions extends BaseTransitions {

    @BindView(R.id.lottie)
    CustomLottieView mCustomLottieView;
    @BindView(R.id.title)
    TextView mTv;

    @Override
    public int getLayoutResID() {
        return R.layout.view_transition_sensitive;
    }

    @Override
    public void end() {
        if (null != mCustomLottieView)
            mCustomLottieView.stopAnimationWithoutGone();
    }

    @Override
    public void initView(View parent) {
        parent.setBackground(getResources().getDrawable(R.drawable.bg_top_detail_high));
        mTv.setText(getString(R.string.usage_report));
        mTv.setTextColor(getResources().getColor(android.R.color.white));
        // Low-RAM devices get a square view sized by dp_160 and play loading_circle.json instead
        // of data_monitor.json.
        if (Config.get().isIsLowRamDevice()) {
            ConstraintLayout.LayoutParams constraintlayouts = (ConstraintLayout.LayoutParams) mCustomLottieView.getLayoutParams();
            constraintlayouts.width = getResources().getDimensionPixelSize(R.dimen.dp_160);
            constraintlayouts.height = constraintlayouts.width;
            mCustomLottieView.setLayoutParams(constraintlayouts);
        }
        mCustomLottieView.setJson(Config.get().isIsLowRamDevice() ? "loading_circle.json" : "data_monitor.json");
        mCustomLottieView.setRepeatCount(2);
        // The host context is cast to ToolBarActivity, so this transition works only when attached
        // to one.
        mCustomLottieView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                ((ToolBarActivity) getContext()).endTransitions();
            }
        });
        // The start is posted to the view's queue instead of run here, and it is skipped if the
        // activity has been destroyed by then.
        mCustomLottieView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null && !getActivity().isDestroyed()) {
                    mCustomLottieView.startAnimation();
                }
            }
        }, 0l);
    }
}
