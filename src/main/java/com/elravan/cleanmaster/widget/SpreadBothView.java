/*
 * Draws a background band that either grows outward from the vertical centre or fades out over the
 * whole view, with an optional looping progress fill on top. startSpreadBoth builds valueAnimator,
 * and its update listener writes each value into factor. onDraw reads factor as the band's
 * half-height in start mode, or as the background alpha otherwise. startProgress runs a separate,
 * endlessly repeating animator whose fraction sets how wide the progress rect is. Both animators
 * are cancelled and lose their listeners when the view is detached.
 */
package com.elravan.cleanmaster.widget;

import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.elravan.cleanmaster.R;

public class SpreadBothView extends View {
    /**
     * Half-height of the band in start mode (0 up to height / 2), or background alpha otherwise
     * (255 down to 0).
     */
    float factor;
    AnimatorListenerAdapter listenerAdapter;

    public static int directionTypeVertical = 0;
    //宽 长
    int width, height;
    int bgColor, progressColor;
    //展开方向
    int directionType = directionTypeVertical;
    //是否是展开模式
    boolean isStartMode;
    Paint mPaint;
    ValueAnimator progressAnimator, valueAnimator;
    Interpolator interpolator = new AccelerateInterpolator();

    public SpreadBothView(Context context) {
        this(context, null);
    }

    public SpreadBothView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpreadBothView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SpreadBothView);
        // Both colors are kept as resource ids and resolved through getResources().getColor in
        // onDraw, and each defaults to darker_gray.
        bgColor = array.getResourceId(0, android.R.color.darker_gray);
        progressColor = array.getResourceId(1, android.R.color.darker_gray);
        array.recycle();
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (mode == MeasureSpec.EXACTLY || mode == MeasureSpec.AT_MOST) {
            this.width = width;
        } else {
            this.width = 0;
        }
        this.height = height;
        setMeasuredDimension(this.width, height);
    }

    /**
     * onDraw resolves this value as a color resource id, so pass an id, not an ARGB value.
     */
    public void setBgColor(int color) {
        this.bgColor = color;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setColor(getContext().getResources().getColor(bgColor));
        if (isStartMode) {
            mPaint.setAlpha(255);
            // With height 200 and factor 40, the band covers y 60 to 140, and it fills the view
            // once factor reaches height / 2.
            canvas.drawRect(new RectF(0, height / 2 - factor, width, height / 2 + factor), mPaint);
        } else {
            mPaint.setAlpha((int) factor);
            canvas.drawRect(new RectF(0, 0, width, height), mPaint);
        }
        // progressAnimator has no update listener, so this block keeps redrawing through
        // invalidate while it runs, and paints full width once it has stopped or been cancelled.
        if (progressAnimator != null) {
            mPaint.setColor(getContext().getResources().getColor(progressColor));
            if (progressAnimator.isRunning()) {
                // For example, width 300 and an animated value of 0.5 give a fill 150 px wide.
                canvas.drawRect(new RectF(0, 0, ((float) progressAnimator.getAnimatedValue()) * width, height), mPaint);
                invalidate();
            } else {
                canvas.drawRect(new RectF(0, 0, width, height), mPaint);
            }
        }
    }

    /**
     * time is the length of one 0-to-1 sweep, and the sweep repeats until cancelAnimator or
     * detachment stops it.
     */
    public void startProgress(long time, AnimatorListenerAdapter l) {
        progressAnimator = ValueAnimator.ofFloat(0f, 1f);
        progressAnimator.setRepeatCount(ValueAnimator.INFINITE);
        progressAnimator.setInterpolator(new LinearInterpolator());
        if (l!=null){
            progressAnimator.addListener(l);
        }
        progressAnimator.setDuration(time);
        progressAnimator.start();
        invalidate();
    }

    public void cancelAnimator() {
        // Cancelling before removing listeners lets l receive the cancel callbacks, and the next
        // onDraw then paints the progress at full width.
        if (progressAnimator != null ){
            progressAnimator.cancel();
            progressAnimator.removeAllListeners();
            progressAnimator.removeAllUpdateListeners();
        }
    }

    public void setDirectionType(int directionType) {
        if (directionType < 0 || directionType > 1) {
            return;
        }
        this.directionType = directionType;
    }

    public void setStartMode(boolean start) {
        // Jumps straight to the final state without animating: a full-height band, or alpha 0.
        isStartMode = start;
        factor = start ? height / 2 : 0;
        invalidate();
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void startSpreadBoth(boolean isStartMode,int height, int duration, AnimatorListenerAdapter l) {
        // Sets the height used for the animation range and drawing; a duration of 0 selects the
        // default timing.
        this.duration = duration;
        this.height = height;
        this.listenerAdapter = l;
        startSpreadBoth(isStartMode);
    }

    public void startSpreadBoth(boolean isStartMode) {
        this.isStartMode = isStartMode;
        // Cancelling the running animator keeps two animators from writing factor at the same
        // time.
        if (valueAnimator != null && valueAnimator.isRunning()) {
            valueAnimator.cancel();
        }
        // Start mode expands 0 to height / 2 using integer division (height 201 gives 100), and
        // the other mode fades alpha from 255 to 0.
        valueAnimator = ValueAnimator.ofFloat(isStartMode ? 0 : 255, isStartMode ? height / 2 : 0);
        valueAnimator.addUpdateListener(listener);
        // listenerAdapter persists, so the one-argument overload reuses the listener from the last
        // four-argument call.
        if (listenerAdapter != null) {
            valueAnimator.addListener(listenerAdapter);
        }
        // A duration of 0 gives 200 ms in start mode and 350 ms otherwise.
        valueAnimator.setDuration(duration == 0 ? (isStartMode ? 200 : 350) : duration);
        valueAnimator.setInterpolator(interpolator);
        valueAnimator.start();
    }

    long duration;
    ValueAnimator.AnimatorUpdateListener listener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // Requires the view's context to be an Activity, and skips frames once it is
            // destroyed.
            if (((Activity) getContext()).isDestroyed()) {
                return;
            }
            factor = (float) animation.getAnimatedValue();
            invalidate();
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Listeners are removed before cancel, so callers get no cancel or end callback on detach.
        if (valueAnimator != null) {
            valueAnimator.removeAllListeners();
            valueAnimator.removeAllUpdateListeners();
            valueAnimator.cancel();
        }
        if (progressAnimator!=null){
            progressAnimator.removeAllListeners();
            progressAnimator.removeAllUpdateListeners();
            progressAnimator.cancel();
        }
    }
}
