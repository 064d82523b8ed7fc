/*
 * Paints a vertical two-colour gradient over the view, using the atJunks pair in one state and the
 * atHealth pair in the other. setState picks the state. When it switches between two states that
 * were already set, a 650 ms ValueAnimator runs, and onDraw blends each end of the gradient from
 * the old colour to the new one with ArgbEvaluator, invalidating every frame until the animator
 * stops. Nothing is drawn before the first setState. The arrays hold colour resource IDs, which
 * are resolved through Resources at draw time.
 */
package com.elravan.cleanmaster.widget;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.elravan.cleanmaster.R;

/**
 * 渐变背景色，切换状态时颜色过渡
 */

public class DiscolorationView extends View {
    /**
     * Each pair holds two colour resource IDs: index 0 is the top colour and index 1 the bottom
     * colour.
     */
    int[] atJunks = {R.color.color61, R.color.colorJunksEnd};
    int[] atHealth = {R.color.color100, R.color.colorHealthEnd};
    Paint mPaint;
    Resources mResources;
    /**
     * >=0 时才绘制颜色
     */
    int isInAtRiskType = -1;

    ValueAnimator mAnimator;
    int width;
    int height;
    ArgbEvaluator argbEvaluator = new ArgbEvaluator();

    public DiscolorationView(Context context) {
        this(context, null);
    }

    public DiscolorationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiscolorationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        mResources = getResources();
    }

    /**
     * Each array needs at least two entries, because onDraw reads indexes 0 and 1.
     */
    public void setStateColors(int[] atJunks, int[] atHealth) {
        this.atJunks = atJunks;
        this.atHealth = atHealth;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Width comes from the spec only in EXACTLY or AT_MOST mode, and UNSPECIFIED gives 0.
        // Height always takes the spec size. For example, AT_MOST 1080 gives a measured width of
        // 1080 even without content.
        if (mode == MeasureSpec.EXACTLY
                || mode == MeasureSpec.AT_MOST) {
            this.width = width;
        } else this.width = 0;
        this.height = height;
        setMeasuredDimension(this.width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInAtRiskType < 0)
            return;
        if (mAnimator != null && mAnimator.isRunning()) {
            final float fraction = (float) mAnimator.getAnimatedValue();
            // Each blend runs from the colour of the state being left to the colour of the new
            // state. For example, when isInAtRiskType is 0 (now atJunks), the top colour runs from
            // atHealth[0] to atJunks[0], and at fraction 0.5 it is halfway between them.
            int currentColor = (int) argbEvaluator.evaluate(fraction,
                    mResources.getColor(isInAtRiskType == 0 ?
                            atHealth[0] : atJunks[0]),
                    mResources.getColor(isInAtRiskType == 0 ?
                            atJunks[0] : atHealth[0]));
            int currentEndColor = (int) argbEvaluator.evaluate(fraction,
                    mResources.getColor(isInAtRiskType == 0 ?
                            atHealth[1] : atJunks[1]),
                    mResources.getColor(isInAtRiskType == 0 ?
                            atJunks[1] : atHealth[1]));
            // The gradient runs top to bottom along x = width/2, and CLAMP holds the end colours
            // beyond the line.
            mPaint.setShader(new LinearGradient(width / 2,
                    0,
                    width / 2,
                    height, currentColor, currentEndColor, Shader.TileMode.CLAMP));
            canvas.drawRect(0, 0, getWidth(), height, mPaint);
            // Asks for another frame while the animator runs; once it stops, the next draw falls
            // through to the static gradient below.
            invalidate();
            return;
        }
        int[] colors = getColors();
        mPaint.setShader(new LinearGradient(width / 2,
                0,
                width / 2,
                height, mResources.getColor(colors[0]), mResources.getColor(colors[1]), Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, getWidth(), height, mPaint);
    }

    public int[] getColors() {
        // Code 0 maps to atJunks; 1 (and -1) map to atHealth.
        return isInAtRiskType == 0 ? atJunks : atHealth;
    }

    /**
     * @param isInAtRiskType 是否处于AtRisk 处于 健康
     */
    public void setState(boolean isInAtRiskType) {
        // Animates only when the new code differs from the current one and the current one is not
        // -1. For example, -1→0 does not animate, 0→1 animates, and 1→1 does not animate.
        boolean isAnimation = this.isInAtRiskType != (isInAtRiskType ? 0 : 1) ? (this.isInAtRiskType != -1) : false;
        this.isInAtRiskType = isInAtRiskType ? 0 : 1;
        if (isAnimation) {
            mAnimator = ValueAnimator.ofFloat(0, 1);
            mAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            mAnimator.setDuration(650);
            mAnimator.start();
            invalidate();
        } else {
            invalidate();
        }
    }
}
