/*
 * Fills an upward arc in a background color read from the HomeArcer attribute at index 0, with
 * colorHomeBg as the default.
 */
package com.elravan.cleanmaster.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorRes;

import com.elravan.cleanmaster.R;

public class HomeArcerView extends View {
    Path mPath = new Path();
    Paint mPaint;
    int width;
    int height;
    @ColorRes
    int bgColor;

    public HomeArcerView(Context context) {
        this(context, null);
    }

    public HomeArcerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeArcerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.HomeArcer);

        bgColor = array.getResourceId(0, R.color.colorHomeBg);
        array.recycle();

        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
        mPaint.setColor(getContext().getResources().getColor(bgColor));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Width comes from the spec only for EXACTLY or AT_MOST and is 0 under UNSPECIFIED; height
        // is always the spec size, whatever its mode.
        int mod = MeasureSpec.getMode(widthMeasureSpec);
        int wth = MeasureSpec.getSize(widthMeasureSpec);
        int hht = MeasureSpec.getSize(heightMeasureSpec);
        if (mod == MeasureSpec.EXACTLY || mod == MeasureSpec.AT_MOST)
            width = wth;
        else width = 0;
        height = hht;
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPath.reset();
        for (int i = 0; i < 2; i++) {
            mPath.moveTo(0, height);
            // The curve runs from bottom-left to bottom-right, with its control point one height
            // above the top. The midpoint's y is (h + 2*(-h) + h)/4 = 0, so the arc peaks at the
            // top edge in the centre, at x = 200 for a 400 px wide view.
            mPath.quadTo(width >> 1, -height, width, height);
        }
        canvas.drawPath(mPath, mPaint);
    }
}
