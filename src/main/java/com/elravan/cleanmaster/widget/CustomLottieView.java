/*
 * Extends LottieAnimationView so that starting an animation first makes the view visible, and
 * every cancel also drops the animator, composition-loaded and update listeners and clears
 * Lottie's composition cache. stopAnimation hides the view before cancelling, while
 * stopAnimationWithoutGone leaves it on screen.
 */
package com.elravan.cleanmaster.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieCompositionFactory;

/**
 * 取消动画时释放监听和缓存
 */

public class CustomLottieView extends LottieAnimationView {
    public CustomLottieView(Context context) {
        this(context, null);
    }

    public CustomLottieView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomLottieView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setJson(String json) {
        setAnimation(json);
    }

    public void startAnimation() {
        if (getVisibility() != VISIBLE) {
            setVisibility(VISIBLE);
        }
        playAnimation();
    }

    public void stopAnimationWithoutGone() {
        cancelAnimation();
    }

    public void stopAnimation() {
        setVisibility(GONE);
        cancelAnimation();
    }


    @Override
    public void cancelAnimation() {
        super.cancelAnimation();
        // Because this is an override, both stop methods and any outside cancelAnimation call go
        // through release.
        release();
    }

    public void release() {
        try {
            removeAllAnimatorListeners();
            removeAllLottieOnCompositionLoadedListener();
            removeAllUpdateListeners();
            // The cache is cleared only while the host Activity is not destroyed. Any Throwable
            // from listener removal or cache clearing is caught, so cancelling never throws.
            if (getContext() != null && !((Activity) getContext()).isDestroyed()) {
                LottieCompositionFactory.clearCache(getContext().getApplicationContext());
            }
        } catch (Throwable e) {
            Log.e("ff", "");
        }
    }
}
