/*
 * Plays the sensitive-permission scanning animation once and then hands control back to the host.
 * On low-RAM devices the view is resized to a dp_160 square and given a lighter asset. When the
 * animation ends, the host ToolBarActivity is told to end its transitions. end() stops the
 * animation but leaves it visible.
 */
package com.elravan.cleanmaster.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.elravan.cleanmaster.Config;
import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.widget.CustomLottieView;
import com.elravan.kit.base.BaseTransitions;
import com.elravan.kit.base.ToolBarActivity;

public class ScannSensitiveTransitions extends BaseTransitions {

    @BindView(R.id.lottie)
    CustomLottieView mCustomLottieView;


    @Override
    public void end() {
        // Not null-checked, so it needs the binding to still be in place.
        mCustomLottieView.stopAnimationWithoutGone();
    }

    @Override
    public void initView(View view) {

        if (Config.get().isIsLowRamDevice()) {

            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mCustomLottieView.getLayoutParams();
            layoutParams.width = getResources().getDimensionPixelSize(R.dimen.dp_160);
            layoutParams.height = layoutParams.width;
            mCustomLottieView.setLayoutParams(layoutParams);

        }
        mCustomLottieView.setJson(Config.get().isIsLowRamDevice() ? "loading_circle.json" : "sensitive.json");
        mCustomLottieView.setRepeatCount(1);
        mCustomLottieView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                ((ToolBarActivity) getContext()).endTransitions();

            }
        });
        // Starts immediately in initView, with no delay.
        mCustomLottieView.startAnimation();
    }

    @Override
    public int getLayoutResID() {
        return R.layout.view_transition_sensitive;
    }
}
