/*
 * Draws an animated loader: a ring made of three 120-degree arcs that grow until they close, then
 * a rounded phone shape that rises from the ring's bottom with square marks and lines on its face.
 * startAnimate drives a reversing ValueAnimator from 0 to 2.8, and each frame stores its value in
 * circlePro and redraws. onDraw reads circlePro together with the sizes that onMeasure derives
 * from the width, so measuring must happen before the first frame. The view registers with the
 * hosting activity's lifecycle so that release runs on destroy, and the stop methods cancel the
 * animator and unregister.
 */
package com.elravan.cleanmaster.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.elravan.cleanmaster.R;

public class LoadingView extends View implements LifecycleObserver {
    Path phonePath;
    Paint mPaint;
    ValueAnimator valueAnimator;
    /**
     * Current animator value in 0..2.8: at 0 nothing is drawn, up to 1 only the arcs grow, and
     * above 1 the phone is also positioned.
     */
    float circlePro;
    float phoneStroke, phoneRaduis;
    float circleStroke, circleRaduis;
    float squareStroke;
    int squareColor, strokeColor, phoneInnerColor;
    RectF phoneRectF;
    int phoneStart;
    RectF arcRectF;
    /**
     * animCount counts animator repeats, and its parity chooses the sweep direction of the arcs.
     */
    int width, height, animCount;
    float[] coners;
    float junctionHeight;
    /**
     * Repeat count and per-pass duration are read only when startAnimate builds the animator, so
     * changing them affects the next start, not a running one.
     */
    int repeat = 1000;
    long duration = 1500;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStyle(Paint.Style.STROKE);
        squareColor = getResources().getColor(R.color.color216);
        strokeColor = getResources().getColor(R.color.colorlogo);
        phoneInnerColor = getResources().getColor(R.color.color215);
        mPaint.setColor(strokeColor);
        phoneRectF = new RectF(0, 0, 0, 0);
        phonePath = new Path();
    }

    /**
     * Called on the activity's ON_DESTROY because startAnimate registers this view as a lifecycle
     * observer.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroy() {
        release();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // An UNSPECIFIED width gives 0, which makes every derived size zero; the height is taken
        // from the spec whatever its mode.
        if (widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST) {
            width = widthSize;
        } else {
            width = 0;
        }
        height = heightSize;
        squareStroke = width / 8.8f;
        circleStroke = width / 20.62f;
        phoneStroke = width / 35.7f;
        phoneStart = width / 4;
        // The bounds are inset by half the ring stroke so the stroked arcs stay inside the view.
        arcRectF = new RectF(circleStroke / 2f, circleStroke / 2f, width - circleStroke / 2f, height - circleStroke / 2f);
        // This is the radius to the middle of the ring stroke. Each phone side sits phoneStart
        // from the centre, so the junction below is r minus the half-chord. For example, width 400
        // gives a stroke of about 19.4, r of about 190.3 and phoneStart 100, so the junction is
        // about 190.3 − 161.9 = 28.4.
        circleRaduis = (width - circleStroke) / 2f;
        // distance from the ring's bottom to where the phone's sides cross the ring
        junctionHeight = circleRaduis - (float) Math.sqrt(Math.pow(circleRaduis, 2) - Math.pow(phoneStart, 2));
        phoneRaduis = width / 13.13f;
        phoneRectF.left = phoneStart;
        phoneRectF.right = width - phoneStart;
        // Radius pairs (x, y) for top-left, top-right, bottom-right and bottom-left: the top
        // corners are circular, the bottom corners wider ellipses.
        coners = new float[]{phoneRaduis, phoneRaduis, phoneRaduis, phoneRaduis, phoneRaduis * 2.5f, phoneRaduis * 1.4f, phoneRaduis * 2.5f, phoneRaduis * 1.4f};
        setMeasuredDimension(width, height);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn before the first update or when the reversed pass returns to 0.
        if (circlePro == 0) {
            return;
        }
        if (circlePro > 1f) {
            //phone
            mPaint.setStrokeWidth(phoneStroke);
            // Progress is capped at 2. At circlePro 1 the factor 1.25 puts the top below the
            // bottom; at 1.25 the top equals the bottom; from 2 up to 2.8 it holds at a quarter of
            // the height.
            float phoneTop = (height - circleStroke / 2f) * (2.25f - (circlePro > 2f ? 2f : circlePro));
            phoneRectF.bottom = height - circleStroke / 2f;
            phoneRectF.top = phoneTop;
            // The phone appears only after its top has risen above the ring-crossing point plus
            // one stroke, so it seems to emerge from inside the ring.
            if (phoneRectF.top < phoneRectF.bottom - junctionHeight - circleStroke) {
                mPaint.setColor(phoneInnerColor);
                mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                // The body is filled first, the marks are drawn next, and the outline is stroked
                // last so it stays on top.
                phonePath.reset();
                phonePath.addRoundRect(phoneRectF, coners, Path.Direction.CW);
                canvas.drawPath(phonePath, mPaint);
                //square
                mPaint.setColor(squareColor);
                mPaint.setStrokeWidth(squareStroke);
                mPaint.setStrokeCap(Paint.Cap.SQUARE);
                float y = phoneTop + phoneStart;
                // Each square is drawn only while it stays above 0.8 × junctionHeight from the
                // bottom.
                if (y <= phoneRectF.bottom - junctionHeight * 0.8f) {
                    canvas.drawPoint(phoneStart * 1.5f, y, mPaint);
                }
                float y1 = phoneTop + phoneStart + squareStroke * 2;
                if (y1 <= phoneRectF.bottom - junctionHeight * 0.8f) {
                    canvas.drawPoint(phoneStart * 1.5f, y1, mPaint);
                }
                // The thin lines beside each square mark its top edge, bottom edge and centre.
                mPaint.setStrokeWidth(squareStroke / 7.5f);
                //1,3 横
                canvas.drawLine(phoneStart * 1.96f, phoneStart + phoneTop - squareStroke / 2f + phoneStroke / 2f, phoneStart * 2.3f, phoneStart + phoneTop - squareStroke / 2f + phoneStroke / 2f, mPaint);
                canvas.drawLine(phoneStart * 1.96f, phoneStart + phoneTop + squareStroke / 2f - phoneStroke / 2f, phoneStart * 2.6f, phoneStart + phoneTop + squareStroke / 2f - phoneStroke / 2f, mPaint);
                canvas.drawLine(phoneStart * 1.96f, y, phoneStart * 2.6f, y, mPaint);
                //2,4 横
                canvas.drawLine(phoneStart * 1.96f, phoneStart + phoneTop + squareStroke * 2 - squareStroke / 2f + phoneStroke / 2f,
                        phoneStart * 2.3f, phoneStart + phoneTop + squareStroke * 2 - squareStroke / 2f + phoneStroke / 2f, mPaint);
                canvas.drawLine(phoneStart * 1.96f, phoneStart + phoneTop + squareStroke * 2 + squareStroke / 2f - phoneStroke / 2f,
                        phoneStart * 2.6f, phoneStart + phoneTop + squareStroke * 2 + squareStroke / 2f - phoneStroke / 2f, mPaint);
                canvas.drawLine(phoneStart * 1.96f, y1, phoneStart * 2.6f, y1, mPaint);

                //phone
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setStrokeCap(Paint.Cap.ROUND);
                mPaint.setStrokeWidth(phoneStroke);
                mPaint.setColor(strokeColor);
                canvas.drawPath(phonePath, mPaint);
                //竖线
                if (phoneTop + phoneStart * 1.2f <= phoneRectF.bottom - junctionHeight) {
                    // A short vertical line just outside the right side, drawn only once its lower
                    // end clears the junction.
                    canvas.drawLine(width - phoneStart + phoneStroke, phoneStart + phoneTop,
                            width - phoneStart + phoneStroke, phoneTop + phoneStart * 1.2f, mPaint);
                }
                //top edge
                mPaint.setStrokeWidth(circleStroke);
                // A thicker bar across the top edge, using the ring's stroke width.
                canvas.drawLine(phoneStart * 1.5f, phoneTop + phoneStroke / 1.8f,
                        width - phoneStart * 1.5f, phoneTop + phoneStroke / 1.8f, mPaint);
            }
        }

        // Cap, colour and width are restored because the phone branch changed them; the style is
        // already STROKE again by this point.
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setColor(strokeColor);
        mPaint.setStrokeWidth(circleStroke);
        float sweep = 120f;
        float realPro = (circlePro > 1f ? 1f : circlePro);
        // The three arcs start 120° apart, at -90, -210 and -330, and each sweeps up to 120°, so
        // they close the ring at realPro 1. On odd repeat counts the sweep is negative, so each
        // arc grows the other way from its start.
        canvas.drawArc(arcRectF, -90f, animCount % 2 == 0 ? sweep * realPro : -(sweep * realPro), false, mPaint);
        canvas.drawArc(arcRectF, -210f, animCount % 2 == 0 ? sweep * realPro : -(sweep * realPro), false, mPaint);
        canvas.drawArc(arcRectF, -330f, animCount % 2 == 0 ? sweep * realPro : -(sweep * realPro), false, mPaint);

    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setRepeat(int repeat) {
        this.repeat = repeat;
    }

    public void pause() {
        if (valueAnimator != null) {
            valueAnimator.pause();
        }
    }

    public void resume() {
        if (valueAnimator != null) {
            valueAnimator.resume();
        }
    }

    public void startAnimate() {
        startAnimate(null);
    }

    public void startAnimate(AnimatorListenerAdapter listenerAdapter) {
        if (valueAnimator != null) {
            stopAnimate();
        }
        ((FragmentActivity) getContext()).getLifecycle().addObserver(this);
        setVisibility(View.VISIBLE);
        // In REVERSE mode the value runs 0→2.8 and then back, and each pass ends with
        // onAnimationRepeat.
        valueAnimator = ValueAnimator.ofFloat(0, 2.8f);
        valueAnimator.setRepeatCount(repeat);
        valueAnimator.setStartDelay(60);
        valueAnimator.setRepeatMode(ValueAnimator.REVERSE);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (listenerAdapter != null) {
                    listenerAdapter.onAnimationStart(animation);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (listenerAdapter != null) {
                    listenerAdapter.onAnimationEnd(animation);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                super.onAnimationRepeat(animation);
                if (listenerAdapter != null) {
                    listenerAdapter.onAnimationRepeat(animation);
                }
                // Incrementing here flips the arc direction for the next pass.
                animCount++;
            }
        });
        valueAnimator.addUpdateListener(animation -> {
            circlePro = (Float) animation.getAnimatedValue();
            invalidate();
        });
        valueAnimator.setDuration(duration);
        // Reset so the first pass sweeps clockwise.
        animCount = 0;
        valueAnimator.start();

    }

    /**
     * Stops and unregisters but leaves the view visible, while stopAnimate also hides it.
     */
    public void stopAnimateWithoutGone() {
        release();
    }

    public void stopAnimate() {
        release();
        setVisibility(View.GONE);
    }

    public void release() {
        try {
            if (valueAnimator != null) {
                // Listeners are removed before cancel, so cancelling does not forward
                // onAnimationEnd to the caller's adapter or request another frame.
                valueAnimator.removeAllListeners();
                valueAnimator.removeAllUpdateListeners();
                valueAnimator.cancel();
                valueAnimator = null;
                ((FragmentActivity) getContext()).getLifecycle().removeObserver(this);
            }
        } catch (Throwable throwable) {
            // Failures here, such as the context cast, are caught so the stop methods and destroy
            // do not throw.
            Log.e("ff", "");
        }
    }
}
