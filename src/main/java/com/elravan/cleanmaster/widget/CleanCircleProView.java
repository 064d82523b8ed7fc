/*
 * Draws a dial of 100 tick marks and, over it, a thick round-capped arc from the top that shows
 * pro as a fraction of a full turn. setPro stores the value and redraws.
 */
package com.elravan.cleanmaster.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.elravan.cleanmaster.R;

public class CleanCircleProView extends View {

    Paint mPaint;
    int width, height;
    int circleColor, lineColor;
    int max;
    float pro;
    float arcStroke, lineHeight,circleStroke;
    private RectF rectB;

    public CleanCircleProView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CleanCircleProView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        circleColor = Color.parseColor("#516EFC");
        lineColor = getResources().getColor(R.color.color212);
        arcStroke = getResources().getDimension(R.dimen.dp_2);
        lineHeight = getResources().getDimension(R.dimen.dp_16);
        circleStroke = getResources().getDimension(R.dimen.dp_8);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        rectB = new RectF();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        if (mode == MeasureSpec.AT_MOST || mode == MeasureSpec.EXACTLY) {
            width = w;
        } else {
            width = 0;
        }
        height = h;
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //绘制刻度
        mPaint.setColor(circleColor);
        // save and restore undo the rotation that builds up in the loop, so the arc is drawn
        // unrotated.
        canvas.save();
        mPaint.setStrokeWidth(arcStroke);
        // 100 ticks spaced 3.6 degrees apart cover the full circle; each one spans the middle half
        // of lineHeight, for example 4 to 12 for a lineHeight of 16.
        for (int i = 0; i < 100; i++) {
            canvas.drawLine(width / 2, lineHeight/4, width / 2,lineHeight-lineHeight/4, mPaint);
            canvas.rotate((float) 3.6, Math.min(width, height) / 2f, Math.min(width, height) / 2f);
        }
        canvas.restore();
        //绘制进度
        mPaint.setStrokeWidth(lineHeight);
        // The arc rect is inset by circleStroke on each side.
        rectB.set(circleStroke, circleStroke, width-circleStroke, height-circleStroke);
        // pro is a fraction, so 0.25 sweeps 90 degrees clockwise from the top; the stroke width is
        // lineHeight.
        canvas.drawArc(rectB, -90, 360*pro, false, mPaint);
    }

    public void setMax(int max) {
        this.max = max;
    }

    /**
     * Expects a fraction of a full circle.
     */
    public void setPro(float pro) {
        this.pro = pro;
        invalidate();
    }
}
