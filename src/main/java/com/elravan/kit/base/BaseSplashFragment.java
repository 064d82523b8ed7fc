package com.elravan.kit.base;

import android.view.View;

import androidx.annotation.ColorRes;

/**
 * Splash shown over the first screen. When isAutoStart() is true it fades away by itself (isAutoJump);
 * otherwise the subclass calls startAnim, e.g. from its start button. Once faded it removes itself
 * and calls release().
 */
public abstract class BaseSplashFragment extends BaseFragment {
    private static final int AUTO_JUMP_DELAY = 1000;
    private static final long FADE_DURATION = 300;

    protected boolean isAutoJump;

    public abstract boolean isAutoStart();

    /** Frees what the splash holds once it is gone. */
    public abstract void release();

    @Override
    public void initView(View view) {
        isAutoJump = isAutoStart();
        if (isAutoJump) startAnim(view, AUTO_JUMP_DELAY);
    }

    /** Disables the view that asked (no second tap) and starts the fade after delay ms. */
    public void startAnim(View view, int delay) {
        view.setEnabled(false);
        view.postDelayed(this::splashAnimStart, delay);
    }

    public void splashAnimStart() {
        View root = getView();
        if (root == null) return;
        root.animate().alpha(0f).setDuration(FADE_DURATION).withEndAction(this::dismissSplash);
    }

    void dismissSplash() {
        if (isAdded()) getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        release();
    }

    public void setFitSystemForTheme(boolean fitSystem, @ColorRes int colorId) {
        ((BaseActivity<?>) requireActivity()).setFitSystemForTheme(fitSystem, colorId);
    }
}
