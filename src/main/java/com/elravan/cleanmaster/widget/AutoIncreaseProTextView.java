/*
 * Shows a progress percentage that creeps upward by itself and can also be pushed higher from
 * outside. startAuto starts a Handler loop that adds 0.1 every 2.5 seconds until 98, and
 * setProgress jumps ahead to real values. Both paths share currentPro and the handler field. Once
 * handler is nulled by release, the loop stops and startAuto has no effect.
 */
package com.elravan.cleanmaster.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.LifecycleObserver;

import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * 不超过98
 */
public class AutoIncreaseProTextView extends AppCompatTextView implements LifecycleObserver {

    /**
     * "#0.0" with rounding mode DOWN truncates to one decimal place, so 12.39 is shown as "12.3",
     * never "12.4".
     */
    private DecimalFormat df = new DecimalFormat("#0.0");
    private float limitMax = 98;
    private float currentPro = 0;

    public AutoIncreaseProTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoIncreaseProTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        df.setRoundingMode(RoundingMode.DOWN);
    }

    public void startAuto() {
        if (handler != null)
            handler.sendEmptyMessage(0);
    }

    public void release() {
        if (handler != null) handler.removeCallbacksAndMessages(null);
        handler = null;
    }

    /**
     * Progress never moves backward. Equal or lower values are ignored, and 100 or more shows
     * "100" and stops the automatic loop.
     */
    public void setProgress(float progress) {
        if (progress <= currentPro) {
            return;
        }

        currentPro = progress;
        String text = (currentPro >= 100) ? "100" : df.format(currentPro);
        if (!getText().toString().equals(text)) {
            this.setText(text);
        }

        if (currentPro >= 100) {
            release();
        }
    }

    public float getCurrentPro() {
        return currentPro;
    }
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The context must be an Activity for this cast. Returning without re-posting ends the
            // loop once the Activity is destroyed.
            if (((Activity) getContext()).isDestroyed()) {
                return;
            }

            if (currentPro < limitMax) {

                // From 0, reaching the 98 limit takes 980 ticks of 2.5 s, about 41 minutes, unless
                // setProgress moves the value on.
                currentPro = currentPro + 0.1f;
                AutoIncreaseProTextView.this.setText(df.format(currentPro));
                if (handler != null) {
                    handler.sendEmptyMessageDelayed(0, 2500);
                }
            } else {
                release();
            }
        }
    };
}
