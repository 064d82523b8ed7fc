/*
 * Draws two translucent white curved wings, mirrored about the vertical centre line, that rise
 * toward the top middle. onMeasure keeps the width only for EXACTLY or AT_MOST modes, otherwise 0,
 * and always takes the height from the spec. onDraw builds both curves from those sizes into one
 * path and fills it.
 */
package com.elravan.cleanmaster.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class ShieldRippelView extends View {

    Paint mPaint;
    private Path mPath;
    int width;
    int height;

    public ShieldRippelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        // The first hex pair is the alpha, so the fill is white at about half opacity.
        mPaint.setColor(Color.parseColor("#80FFFFFF"));
        mPath = new Path();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // In UNSPECIFIED mode the width becomes 0, which collapses the drawing.
        if (widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST) {
            width = widthSize;
        } else {
            width = 0;
        }
        height = heightSize;
        setMeasuredDimension(width, heightSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPaint.setStyle(Paint.Style.FILL);  //充满
        mPaint.setStrokeWidth(10);
        // Integer offsets: for a 360 by 160 view, offsetWidth is 20 and offsetHeight is 20.
        int offsetWidth = width / 18;
        int offsetHeight = height / 8;
        mPath.reset();
        // With those sizes the left wing starts at (20, 32), curves around the control point (20,
        // 112.68) to (180, -20) above the top edge, then joins (180, 0).
        mPath.moveTo(offsetWidth, (int) (height / 4.9));
        mPath.quadTo(offsetWidth, (float) (height / 1.42), width / 2, 0 - offsetHeight);
        mPath.lineTo(width / 2, 0);

        // The right wing mirrors the left from width minus offsetWidth. Both are drawn in one
        // filled pass.
        mPath.moveTo(width - offsetWidth, (int) (height / 4.9));
        mPath.quadTo(width - offsetWidth, (float) (height / 1.42), width / 2, 0 - offsetHeight);
        mPath.lineTo(width / 2, 0);
        canvas.drawPath(mPath, mPaint);
    }
}
