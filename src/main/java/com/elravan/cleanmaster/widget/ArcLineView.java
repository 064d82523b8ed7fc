/*
 * Draws one rounded, colorPrimary stroke arc along the lower part of its bounds. onMeasure records
 * the width and height, and onDraw strokes the arc inside an oval scaled to those sizes.
 */
package com.elravan.cleanmaster.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.elravan.cleanmaster.R;

public class ArcLineView extends View {

    Paint mPaint;
    RectF rectF;
    int width;
    int height;
    int bgColor;

    public ArcLineView(Context context) {
        this(context, null);
    }

    public ArcLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArcLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(getContext().getResources().getDimensionPixelSize(R.dimen.dp_4));
        bgColor = getContext().getResources().getColor(R.color.colorPrimary);
        rectF = new RectF();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int atWidth =  MeasureSpec.getSize(widthMeasureSpec);
        int atHeight = MeasureSpec.getSize(heightMeasureSpec);
        // With an UNSPECIFIED width mode the width becomes 0, so nothing is drawn. The height is
        // always taken from the spec as given.
        if(mode == MeasureSpec.AT_MOST || mode == MeasureSpec.EXACTLY){
            width = atWidth;
        }else {
            width = 0;
        }
        height = atHeight;
        setMeasuredDimension(width, atHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setColor(bgColor);
        // The oval is only 95% of the view's height, so the bottom of the arc sits a little above
        // the view's bottom edge.
        rectF.set(0,0,width, (float) (height*0.95));

        // Angles run clockwise from the 3 o'clock position, so sweeping 120° from 30° traces the
        // bottom of the oval between 30° and 150°.
        canvas.drawArc(rectF,30,120,false,mPaint);
    }
}
