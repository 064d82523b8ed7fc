/*
 * Paints a bottom panel: a filled rectangle over the lower part of the view, topped by a filled
 * quadratic hump, with the same curve then stroked as a border. The fill colour comes from a
 * layout attribute, while the border colour and width come from resources. onMeasure stores the
 * size that onDraw uses for every coordinate.
 */
package com.elravan.cleanmaster.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.elravan.cleanmaster.R;

public class BottomArcerView extends View {

    int bgColor;
    int lineStroke;
    Path mPath = new Path();
    Paint mPaint;
    Rect rect = new Rect();
    int width,height;
    int strokeColor;

    public BottomArcerView(Context context) {
        this(context,null);
    }

    public BottomArcerView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public BottomArcerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Index 0 of the styleable holds a colour resource id, which is resolved to a colour here;
        // white is used when the attribute is missing.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HomeArcer);
        bgColor = getContext().getResources().getColor(typedArray.getResourceId(0,android.R.color.white));
        typedArray.recycle();

        strokeColor = getResources().getColor(R.color.color_stroke);

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(bgColor);
        lineStroke = getResources().getDimensionPixelOffset(R.dimen.dp_2);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The width follows the spec unless its mode is UNSPECIFIED, in which case it becomes 0;
        // the height always takes the spec size.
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
        // Resetting keeps the path from carrying the segments of earlier frames.
        mPath.reset();
        // Style and colour are set again because the previous draw left the paint in stroke mode
        // with the border colour.
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(bgColor);
        //绘制矩形
        int top = (int) (height*0.48f);
        // The flat part starts at 48% of the height: with height 200, top is 96 and the rectangle
        // spans y 96 to 200.
        rect.set(0, top, width, height);
        canvas.drawRect(rect,mPaint);
        //绘制曲线
        for(int i=0;i<2;i++){
            // The curve runs from the left edge at top to the right edge at top, with its control
            // point at the top-left corner, so filling it closes a hump above the rectangle.
            mPath.moveTo(0, top);
            mPath.quadTo(0, 0, width, top);
        }
        canvas.drawPath(mPath,mPaint);
        //绘制边框曲线
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(lineStroke);
        mPaint.setColor(strokeColor);

        // The same curve is added again and stroked in the border colour at the dp_2 width, on top
        // of the fill.
        for(int i=0;i<2;i++){
            mPath.moveTo(0, top);
            mPath.quadTo(0, 0, width, top);
        }
        canvas.drawPath(mPath,mPaint);
    }
}
