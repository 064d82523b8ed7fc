/*
 * Draws a gauge made of a track arc, a filled disc inside it, a progress arc over the track and
 * the percent as centred bold text. Angles, colours, sizes and the starting percent come from
 * layout attributes, and setProgreess changes the percent and redraws.
 */
package com.elravan.cleanmaster.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.elravan.cleanmaster.R;

public class CharingProgressView extends View{

    Paint mPaint;

    float startAngle,sweepAngle;
    int progreess,strokeWidth;
    float progressTextSize;

    int progressColor;
    int secondaryProgressColor;

    int width,height;
    private RectF rectF;

    public CharingProgressView(Context context) {
        this(context,null);
    }

    public CharingProgressView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CharingProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CharingProgressView);
        // Attributes are read by index. The defaults, start -240 and sweep 300, leave a 60 degree
        // gap at the bottom.
        startAngle = typedArray.getInteger(4,-240);
        sweepAngle = typedArray.getInteger(6,300);
        progreess = typedArray.getInteger(0,0);
        progressTextSize = typedArray.getDimension(2,50);

        strokeWidth =(int) typedArray.getDimension(5,3);

        // Colours are kept as resource ids and resolved on each draw.
        progressColor = typedArray.getResourceId(1,android.R.color.darker_gray);
        secondaryProgressColor = typedArray.getResourceId(3,android.R.color.white);
        typedArray.recycle();

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        rectF = new RectF();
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
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(strokeWidth);
        mPaint.setColor(getContext().getResources().getColor(progressColor));
        // The rect is inset by the full stroke width on each side.
        rectF.set(strokeWidth, strokeWidth, width - strokeWidth, height - strokeWidth);
        canvas.drawArc(rectF, startAngle,sweepAngle,false, mPaint);
        //绘制内部实心圆
        float radius = (float) (width / 2 - strokeWidth * 4.5);
        // The disc sits 4.5 stroke widths inside the half-width, for example 100 - 45 = 55 for
        // width 200 and stroke 10; when that is not positive, the disc fills the half-width. The
        // disc takes the track colour because the paint still holds it.
        if(radius<=0){
            radius = width / 2;
        }

        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(width / 2, height / 2, radius, mPaint);
        //绘制第二进度
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(strokeWidth);
        mPaint.setColor(getContext().getResources().getColor(secondaryProgressColor));
        // Sweep is the percent of sweepAngle; with 300, 50 gives 150.
        canvas.drawArc(rectF, startAngle,(float) (progreess*sweepAngle*0.01),false, mPaint);
        //绘制进度百分比
        mPaint.setTextSize(progressTextSize);
        mPaint.setStrokeWidth(1);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTypeface(Typeface.DEFAULT_BOLD);
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        // The baseline is centerY minus half of top plus bottom; top is negative, so this puts the
        // middle of the glyphs on the centre.
        canvas.drawText(progreess+"%", rectF.centerX(),(int) (rectF.centerY() - metrics.top / 2 - metrics.bottom / 2), mPaint);
    }

    public void setProgreess(int progreess) {
        // Values outside 0 to 100 are ignored and the old percent stays.
        if(progreess<0||progreess>100){
            return;
        }
        this.progreess = progreess;
        invalidate();
    }
}
