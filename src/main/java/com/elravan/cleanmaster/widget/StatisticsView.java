/*
 * Draws a static gauge: a filled inner circle, concentric rings, short arcs, a ring of 100 radial
 * ticks and small marker dots. onMeasure derives every size from the measured width, and onDraw
 * then draws with the one shared mPaint, resetting its style, color and stroke before each shape.
 * The view exposes no state to set.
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
import com.z048.common.utils.Logger;

public class StatisticsView extends View {
    int width;
    int height;
    int innerCircleRadius;//内测圆 半径
    Paint mPaint;
    int innerCircleColor;//最里面圆的颜色
    int whiteColor;
    int arcLineColor;
    int circleStroke;//圆圈的线的宽度
    int bigCircleStroke;//大圆圈的尺寸
    int arcStroke;//圆弧的线宽
    private RectF rectB;

    public StatisticsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StatisticsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        innerCircleColor = Color.parseColor("#8575FE");
        whiteColor = Color.parseColor("#FFFFFF");
        arcLineColor = Color.parseColor("#D3D3EB");
        // Stroke width for the two bottom arcs, and the ticks use it divided by 1.9.
        arcStroke = getResources().getDimensionPixelOffset(R.dimen.dp_4);
        rectB = new RectF();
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
        // With width 500, the radius is 100, circleStroke is (int)(200 * 0.11) = 22 and
        // bigCircleStroke is (int)(200 * 0.31) = 62.
        innerCircleRadius = this.width / 5;
        circleStroke = (int) (innerCircleRadius * 2 * 0.11);
        bigCircleStroke = (int) (innerCircleRadius * 2 * 0.31);
        Logger.d("innner w==" + innerCircleRadius * 2 + ",circleStroke==" + circleStroke+" ,w===="+this.width);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(getResources().getColor(R.color.colorPrimary));
        canvas.drawCircle(this.width / 2, this.height / 2, innerCircleRadius, mPaint);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(circleStroke);
        mPaint.setColor(whiteColor);
        // With width 500, left = (int)(250 - 100 - 28.16) = 121, so the ring rect spans 121 to
        // 379.
        int left = (int) (width / 2 - innerCircleRadius - circleStroke * 1.28);
        Logger.d("left==" + left);
        RectF rect = new RectF(left, left, width - left, height - left);
        canvas.drawArc(rect, 0f, 360f, false, mPaint);
        mPaint.setColor(Color.parseColor("#ff7f2f"));
        mPaint.setStrokeWidth(circleStroke / 4);
        // The negative sweep runs 240° counterclockwise from the top, and the next arc covers the
        // remaining 120° clockwise, so together they close the circle.
        canvas.drawArc(rect, -90f, -240f, false, mPaint);
        mPaint.setColor(Color.parseColor("#cccccc"));
        canvas.drawArc(rect, -90f, 120, false, mPaint);
        mPaint.setColor(Color.parseColor("#ff7f2f"));
        mPaint.setStrokeWidth(circleStroke / 6);
        // A small dot sits at 24.3% of the height: the stroked circle has integer radius 22 / 3 =
        // 7, filled by a circle of radius about 5.1.
        canvas.drawCircle(width / 2, (float) (height * 0.243), circleStroke / 3, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(whiteColor);
        canvas.drawCircle(width / 2, (float) (height * 0.243), (float) (circleStroke / 4.3), mPaint);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(whiteColor);
        mPaint.setStrokeWidth(bigCircleStroke);
        // With the same numbers, bigLeft = 250 - (100 + (int)(62 * 1.375)) = 250 - 185 = 65.
        int bigLeft = width / 2 - (innerCircleRadius + (int) (bigCircleStroke * 1.375));
        RectF rectF = new RectF(bigLeft, bigLeft, width - bigLeft, height - bigLeft);
        canvas.drawArc(rectF, 0f, 360f, false, mPaint);


        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(arcStroke);


        int padding = 0;
        mPaint.setColor(Color.parseColor("#17b978"));
        // With padding 0, the rect follows the view edges, so half of each arc's stroke falls
        // outside the bounds.
        rectB.set(padding, padding, width - padding, height - padding);
        // The sweeps 30° to 75° and 150° to 105° mirror each other about the bottom of the circle.
        canvas.drawArc(rectB, 30f, 45f, false, mPaint);
        canvas.drawArc(rectB, 150f, -45f, false, mPaint);


        // save/restore keeps the tick rotations from shifting the marker circles drawn afterwards.
        canvas.save();
        mPaint.setStrokeWidth((float) (arcStroke / 1.9));
        // 100 tick marks around the circle, the first 64 highlighted
        for (int i = 0; i < 100; i++) {
            if (i < 64) {
                mPaint.setColor(Color.parseColor("#17b978"));
            } else {
                mPaint.setColor(arcLineColor);
            }

            // With bigCircleStroke 62, ticks lie between 37.2 and 93 px from the top, so ds =
            // 55.8.
            float startHeight =(float)(bigCircleStroke*0.6);
            float endHeight =(float)(bigCircleStroke*1.5);

            float ds = (Math.abs(endHeight - startHeight));
            // Tick length works out to ds * (100 - i) * 0.0066, so tick 0 is about 36.8 px long
            // and tick 99 about 0.37 px.
            float offset = ds / 2 - (((100 - i) * ds * 0.01f) * 0.66f) / 2;
            canvas.drawLine(width / 2, startHeight + offset, width / 2, endHeight - offset, mPaint);
            // 100 steps of 3.6° make one full turn about the pivot.
            canvas.rotate(3.6f, Math.min(width, height) / 2f, Math.min(width, height) / 2f);
        }
        canvas.restore();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.parseColor("#ff7f2f"));
        // The marker's outer circle has radius 62 * 1.41 / 2 ≈ 43.7, and the white circle inside
        // has radius ≈ 39.1, leaving a thin ring.
        canvas.drawCircle((float) (width * 0.79), (float) (height * 0.25), (float) (bigCircleStroke * 1.41) / 2, mPaint);
        mPaint.setColor(whiteColor);
        canvas.drawCircle((float) (width * 0.79), (float) (height * 0.25), (float) (bigCircleStroke * 1.26) / 2, mPaint);
    }

}
