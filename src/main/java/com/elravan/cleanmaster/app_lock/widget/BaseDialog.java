package com.elravan.cleanmaster.app_lock.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.elravan.cleanmaster.R;

/**
 * Dialog of the app lock screens: its content comes from getContentViewId and is set up in init,
 * on first show. The window is setWidthScale() of the screen width wide. The optional enter and
 * exit animations run on the content view; dismissal waits for the exit one.
 */
public abstract class BaseDialog extends Dialog {
    public BaseDialog(Context context) {
        super(context, R.style.BaseDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentViewId());
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * setWidthScale());
        getWindow().setAttributes(params);
        init();
    }

    @Override
    public void show() {
        super.show();
        AnimatorSet enter = setEnterAnim();
        if (enter != null) {
            enter.setTarget(contentView());
            enter.start();
        }
    }

    @Override
    public void dismiss() {
        AnimatorSet exit = setExitAnim();
        if (exit == null) {
            super.dismiss();
            return;
        }
        exit.setTarget(contentView());
        exit.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                BaseDialog.super.dismiss();
            }
        });
        exit.start();
    }

    private View contentView() {
        return findViewById(android.R.id.content);
    }

    protected abstract void init();

    protected abstract int getContentViewId();

    /**
     * Animation played when shown; null for none.
     */
    protected abstract AnimatorSet setEnterAnim();

    /**
     * Animation played before dismissal; null for none.
     */
    protected abstract AnimatorSet setExitAnim();

    /**
     * Window width as a share of the screen width, e.g. 0.72f.
     */
    protected abstract float setWidthScale();
}
