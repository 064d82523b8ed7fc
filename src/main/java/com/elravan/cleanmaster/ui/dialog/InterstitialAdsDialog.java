/*
 * Shows a waiting animation full screen that back and outside touches can't cancel, then closes
 * itself after a short countdown. show() starts the animation and posts the first Handler tick.
 * Ticks re-post until mSecond runs out, then stop the animation, fire okClickListener, dismiss,
 * and clear pending messages.
 */
package com.elravan.cleanmaster.ui.dialog;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import butterknife.BindView;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.widget.CustomLottieView;
import com.elravan.kit.dialog.FullScreenDialog;

public class InterstitialAdsDialog extends FullScreenDialog<TextView, String> {
    @BindView(R.id.lottie)
    CustomLottieView customLottieView;
    int mSecond = 1;

    String key;
    public InterstitialAdsDialog(Activity activity,String key) {
        super(activity, R.layout.dialog_interstitial);
        this.key=key;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        customLottieView.setJson("waiting_ads.json");
        customLottieView.setSpeed(5);

    }

    @Override
    public void show() {
        // Any exception from showing is printed and swallowed, and if super.show() throws, the
        // animation and the first tick are skipped.
        try {
            super.show();
            if (customLottieView != null)
                customLottieView.startAnimation();
            mSecond = 1;
            mHandler.sendEmptyMessage(0);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected int getCancelViewId() {
        return 0;
    }

    @Override
    protected int getOkViewId() {
        return R.id.ok;
    }

    /**
     * A Handler built without a Looper uses the constructing thread's looper, so the dialog must
     * be created on a thread that has one.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (customLottieView != null) {
                // The cast needs the view's context to be an Activity. If that activity is
                // destroyed or finishing, pending ticks are dropped and the dialog neither calls
                // the listener nor dismisses.
                if (((Activity) customLottieView.getContext()).isDestroyed() || ((Activity) customLottieView.getContext()).isFinishing()) {
                    if (mHandler != null) {
                        mHandler.removeCallbacksAndMessages(null);
                    }
                    return;
                }
                // mSecond starts at 1. The ticks that leave 0 and -1 each re-post after 400 ms,
                // and -2 finishes, about 800 ms after show(). show() resets mSecond to 1 each time.
                mSecond=mSecond-1;
                if(mSecond>=-1) {
                    mHandler.sendEmptyMessageDelayed(0, 400);
                }
                else{
                    if (customLottieView != null)
                        customLottieView.stopAnimationWithoutGone();
                    // The listener receives a null view, so it must not rely on its argument.
                    if(okClickListener!=null)
                        okClickListener.onClick(null);
                    dismiss();
                    mHandler.removeCallbacksAndMessages(null);
                }
            }

        }
    };


}
