/*
 * Draws a filled background whose bottom or top edge bulges as a quadratic curve. The fill is a
 * horizontal gradient. The constructor reads the arc height, the two colours and the orientation
 * from attributes. onMeasure fixes the width and height, onSizeChanged builds the shader, and
 * onDraw fills a rectangle plus the curved cap with one paint.
 */
package com.elravan.cleanmaster.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.elravan.cleanmaster.R;

public class ArcBgView extends View {

    private Paint mPaint;
    private int mArcHeight;

    private int mBgColor;
    private int lgColor;

    private int mWidth;
    private int mHeight;

    private int mType;//0 Bottom  1 Top
    private Rect rect = new Rect(0,0,0,0);
    private LinearGradient linearGradient;
    private Path path = new Path();

    public ArcBgView(Context context) {
        this(context, null);
    }

    public ArcBgView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArcBgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attrs, R.styleable.ArcBgView);

        // Styleable indexes are used directly: 0 is the arc height, 1 the type, 2 the gradient end
        // colour and 3 the start colour. The end colour defaults to the start colour, which gives
        // a flat fill.
        mArcHeight = obtainStyledAttributes.getDimensionPixelSize(0, 0);
        mBgColor = obtainStyledAttributes.getColor(3, Color.parseColor("#303F9F"));
        lgColor = obtainStyledAttributes.getColor(2, mBgColor);
        mType = obtainStyledAttributes.getInt(1, 0);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        obtainStyledAttributes.recycle();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The gradient spans the measured width, from mBgColor on the left to lgColor on the
        // right. It is rebuilt on every size change so it always matches the current width.
        linearGradient = new LinearGradient(0,0,getMeasuredWidth(),0,mBgColor,lgColor, Shader.TileMode.CLAMP);
        mPaint.setShader(linearGradient);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mBgColor);
        path.reset();
        // For type 0 (bottom arc) with mHeight 200 and mArcHeight 40, the rectangle ends at y=160.
        // The curve's control point sits at y=200, so its lowest point is (160+2·200+160)/4 = 180.
        // The filled path closes with a straight line back across y=160.
        if(mType ==0){
            rect.set(0,0,mWidth, mHeight-mArcHeight);
            canvas.drawRect(rect,mPaint);
            for(int i = 0;i<2;i++) {
                path.moveTo(0,  mHeight - mArcHeight);
                path.quadTo(mWidth>>1,  mHeight, mWidth, mHeight - mArcHeight);
            }
        }else {
            // For the top arc, the rectangle starts at mArcHeight. The curve rises to mArcHeight/2
            // at the horizontal centre.
            rect.set(0,mArcHeight,mWidth, mHeight);
            canvas.drawRect(rect,mPaint);
            for(int i = 0;i<2;i++) {
                path.moveTo(0,mArcHeight);
                path.quadTo(mWidth>>1,0, mWidth,mArcHeight);
            }
        }

        canvas.drawPath(path,mPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int mw = MeasureSpec.getSize(widthMeasureSpec);
        int wm = MeasureSpec.getMode(widthMeasureSpec);
        int ms = MeasureSpec.getSize(heightMeasureSpec);
        int hm = MeasureSpec.getMode(heightMeasureSpec);
        // The size is updated only for EXACTLY specs. With wrap_content, the previous value is
        // kept, which starts at 0, so the view needs fixed sizes to be drawn.
        if (wm == MeasureSpec.EXACTLY) {
            mWidth = mw;
        }
        if (hm == MeasureSpec.EXACTLY) {
            mHeight = ms;
        }
        setMeasuredDimension(mWidth, mHeight);
    }
}
