/*
 * Draws a single filled dot centred in the view, with a diameter equal to the width, in a colour
 * given by a resource id from the layout or from setDotColor.
 */
package com.elravan.cleanmaster.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.elravan.cleanmaster.R;

public class CircleDotView extends View{

    Paint mPaint;
    int width,height,bgColor;
    public CircleDotView(Context context) {
        this(context,null);
    }

    public CircleDotView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CircleDotView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleDotView);
        // bgColor holds a colour resource id, not a colour; it is resolved through resources here
        // and in setDotColor.
        bgColor = typedArray.getResourceId(0,android.R.color.darker_gray);
        typedArray.recycle();

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setColor(getResources().getColor(bgColor));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // An UNSPECIFIED width mode yields a width of 0.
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
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The radius is half the width, so the dot fits vertically only when the height is at
        // least the width.
        canvas.drawCircle(width/2,height/2,width/2,mPaint);
    }

    /**
     * Takes a colour resource id, like the layout attribute.
     */
    public void setDotColor(int color){
        this.bgColor = color;
        mPaint.setColor(getResources().getColor(bgColor));
        invalidate();
    }
}
