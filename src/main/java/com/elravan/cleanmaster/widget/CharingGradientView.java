/*
 * Draws a thick ring made of a gray gradient track, a coloured gradient arc for progress and a
 * filled disc inside the ring. onMeasure sets the ring rect and the disc radius from the view
 * size. setProgress turns a percent into a 0 to 1 fraction and animates it, with each frame
 * storing the value and redrawing. release stops a running animation without firing its listeners.
 */
package com.elravan.cleanmaster.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.elravan.cleanmaster.R;

public class CharingGradientView extends View {

    Paint mPaint;
    int strokeWidth = getResources().getDimensionPixelOffset(R.dimen.dp_13);
    RectF rectF;
    /**
     * Fraction of the ring to fill, from 0 to 1; setProgress stores the percent times 0.01.
     */
    float progress;
    int width,height;
    ValueAnimator valueAnimator;
    float circleRaduis;
    int[] atBg,atHealth;
    int circleBg ;
    public CharingGradientView(Context context,AttributeSet attrs) {
        this(context,attrs,0);
    }

    public CharingGradientView(Context context,AttributeSet attrs, int defStyle) {
        super(context,attrs, defStyle);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(strokeWidth);
        circleBg = getResources().getColor(R.color.color200);
        atBg = new int[]{getResources().getColor(R.color.gray1),
                getResources().getColor(R.color.gray4),
                getResources().getColor(R.color.graya)};
        atHealth = new int[]{getResources().getColor(R.color.color36),
                getResources().getColor(R.color.color37)};
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        if(mode == MeasureSpec.AT_MOST||mode==MeasureSpec.EXACTLY){
            width = w;
        }else {
            width = 0;
        }
        height = h;
        setMeasuredDimension(width,height);
        int padding = strokeWidth/2;
        // The rect is inset by half the stroke so the ring fits, and the radius reaches the
        // stroke's inner edge: with width 200 and a 26 px stroke the rect spans 13 to 187 and the
        // radius is (174 - 26) / 2 = 74.
        rectF = new RectF(padding, padding, width - padding, height - padding);
        circleRaduis = (rectF.right-rectF.left-strokeWidth)/2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 绘制背景
        mPaint.setStyle(Paint.Style.STROKE);
        // New gradients are built on every draw from the current width and height.
        mPaint.setShader(new LinearGradient(width / 2, 0, 0, height, atBg, null, Shader.TileMode.MIRROR));
        canvas.drawArc(rectF, 270, 360, false, mPaint);
        // 绘制进度
        mPaint.setShader(new LinearGradient(width / 2, 0, 0, height, atHealth, null, Shader.TileMode.MIRROR));
        // The arc starts at the top (-90), and a negative sweep runs counter-clockwise; progress
        // 0.25 gives a sweep of -90 degrees.
        canvas.drawArc(rectF, -90, -360 * progress, false, mPaint);
        //绘制内部圆圈
        mPaint.setColor(circleBg);
        // Clearing the shader makes the disc use the flat circleBg colour instead of a gradient.
        mPaint.setShader(null);
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(width/2,width/2,circleRaduis,mPaint);
    }

    public void setProgress(int progress,final OnClickListener onClickListener) {
        // The method only proceeds when nothing is shown yet or the new fraction differs, so
        // repeating the same value does nothing.
        if(this.progress==0||progress*0.01f!=this.progress){
            if (valueAnimator != null && valueAnimator.isRunning()) {
                // The running animation is retargeted, so it ends at the new value.
                valueAnimator.setFloatValues(0, progress*0.01f);
                return;
            }
            this.progress = progress*0.01f;
            // Only the first call builds the animator, so only that call's listener is attached;
            // it is called with null when the animation ends.
            if (valueAnimator == null) {
                valueAnimator = ValueAnimator.ofFloat(0, this.progress);
                valueAnimator.setStartDelay(10);
                valueAnimator.setDuration(650);
                valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        CharingGradientView.this.progress = (float) animation.getAnimatedValue();
                        invalidate();
                    }
                });
                valueAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        if(onClickListener!=null){
                            onClickListener.onClick(null);
                        }
                    }
                });
                valueAnimator.start();
                return;
            }
            // When the animator already exists and is idle, the new value is shown at once without
            // animating.
            invalidate();
        }
    }

    public void release(){
        if(valueAnimator!=null&&valueAnimator.isRunning()){
            // Listeners are removed before cancel because cancelling still fires onAnimationEnd,
            // which would call the listener.
            valueAnimator.removeAllListeners();
            valueAnimator.removeAllUpdateListeners();
            valueAnimator.cancel();
        }
    }
}
