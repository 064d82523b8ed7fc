/*
 * Base for one lock input screen (pattern, PIN or fingerprint) that inflates its own layout into a
 * host container and shares a notice line and a tip line with the other lock views. Subclasses
 * supply initView, release, setActive and setFreeze. The constructor inflates, binds annotated
 * fields and then calls initView, so bound views are ready there. Tip helpers choose a success,
 * error or neutral colour for the tip text, and onSuccess and onFail pass the result to an
 * optional listener; a failure also shakes the tip line.
 */
package com.elravan.cleanmaster.app_lock.ui.lock;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.elravan.cleanmaster.R;
import com.elravan.kit.base.BaseActivity;

public abstract class BaseLockView {
    private       TextView               mNoticeView;
    private       TextView               mTipView;
    protected     boolean                createMode;
    private @Nullable OnUnLockStateChangeListener listener;

    /**
     * Fields are stored before inflating because getActivity reads the tip view's context.
     * initView runs inside this constructor, before any subclass field initializers, so it should
     * only touch bound views and base state.
     */
    public BaseLockView(ViewGroup viewGroup, TextView noticeView,
                        TextView tipView, boolean create, int layoutId, @Nullable OnUnLockStateChangeListener listener) {
        this.mNoticeView = noticeView;
        this.mTipView = tipView;
        this.createMode = create;
        this.listener = listener;
        LayoutInflater.from(getActivity()).inflate(layoutId, viewGroup);
        ButterKnife.bind(this, viewGroup);
        initView();
    }

    protected abstract void initView();


    public void updateTip(int strid, int color) {

        mTipView.setText(strid);
        mTipView.setTextColor(color);
    }

    public void updateTip(String text, int color) {
        mTipView.setText(text);
        mTipView.setTextColor(color);
    }

    public void updateSuccessTip(int strid) {
        updateTip(strid, ContextCompat.getColor(getContext(), R.color.color23));
    }

    public void updateSuccessTip(String text) {
        updateTip(text, ContextCompat.getColor(getContext(), R.color.color23));
    }

    public void updateErrorTip(int strid) {
        updateTip(strid, ContextCompat.getColor(getContext(), R.color.color220));
    }

    public void updateErrorTip(String text) {
        updateTip(text, ContextCompat.getColor(getContext(), R.color.color220));
    }

    /**
     * Resolves the string first so that the neutral, night-mode-dependent colour of
     * updateTip(String) is used instead of an explicit one.
     */
    public void updateTip(int strid) {
        updateTip(getString(strid));
    }

    public void updateNotice(String text) {
        mNoticeView.setText(text);
    }

    public void updateNotice(@StringRes int textId) {
        mNoticeView.setText(textId);
    }

    public void updateTip(String text) {

        // Night mode is asked of the host activity, and the colour is then resolved through the
        // application context.
        if (getActivity().isNightMode()) {
            updateTip(text, ContextCompat.getColor(getContext(), R.color.color200));
        } else {
            updateTip(text, ContextCompat.getColor(getContext(), R.color.black_3));

        }
    }

    protected String getString(int resId) {
        return mTipView.getResources().getString(resId);
    }

    public String getString(@StringRes int resId, Object... args) {
        return mTipView.getResources().getString(resId, args);
    }

    /**
     * The tip view's context must be a BaseActivity; any other context makes this cast throw
     * ClassCastException.
     */
    public BaseActivity getActivity() {
        return ((BaseActivity) mTipView.getContext());
    }

    public Context getContext() {
        return getActivity().getApplicationContext();
    }

    /**
     * The view moves between -10 and 10 px on the X axis for 50 ms per pass. Repeat count 5 gives
     * six passes, about 300 ms in total. With REVERSE the sixth pass ends at -10, so the end
     * listener puts the view back at 0.
     */
    protected void playShakeAnimation(View view) {
        ObjectAnimator animation = ObjectAnimator.ofFloat(
                view, "translationX", -10, 10);
        animation.setRepeatMode(ValueAnimator.REVERSE);
        animation.setDuration(50);
        animation.setRepeatCount(5);
        animation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                view.setTranslationX(0f);
            }
        });
        animation.start();
    }

    public abstract void release();

    public void onSuccess() {
        if (listener != null) listener.onUnLockSuccess();
    }

    /**
     * The listener hears of the failure before the shake starts. The shake runs even when no
     * listener is set.
     */
    public void onFail() {
        if (listener != null) listener.onUnLockFail();
        playShakeAnimation(mTipView);
    }

    public abstract void setActive();

    public abstract void setFreeze();
}
