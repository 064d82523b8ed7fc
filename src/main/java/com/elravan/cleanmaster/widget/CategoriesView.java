/*
 * Draws a ring chart in which each CategoryPortion gets an arc sized by its share of the total.
 * setCategories sums the portions and then either sets factor straight to 90 or animates it from
 * -270 to 90. onDraw walks the list from -270, drawing whole arcs whose end is at or before factor
 * and a clipped arc for the one that factor falls inside, so the ring grows clockwise.
 * isCompeleted reports whether factor has reached the end.
 */
package com.elravan.cleanmaster.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.elravan.cleanmaster.R;

import java.util.List;

public class CategoriesView  extends View{
    final float initAngle = -270;
    List<CategoryPortion> categories;
    int width,height;
    private RectF rectF;
    Paint mPaint;

    int strokeWidth,padding;

    /**
     * Sum of all portions, recomputed on each setCategories and used as the divisor in onDraw.
     */
    long totalPortion = 0;

    /**
     * End angle of the drawn part of the ring, from -270 to 90; 360 degrees after -270 lands on
     * 90, so both values name the same point.
     */
    float factor;

    public CategoriesView(Context context) {
        this(context,null);
    }

    public CategoriesView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CategoriesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CategoriesView);
        strokeWidth = typedArray.getDimensionPixelSize(0,0);
        typedArray.recycle();

        // Arcs are stroked centred on the rect edge, so insetting by half the stroke keeps the
        // ring inside the view.
        padding = strokeWidth/2;

        mPaint = new Paint();
        mPaint.setAntiAlias(true);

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

    public void setCategories(List<CategoryPortion> categories,boolean isAnim){
        this.totalPortion = 0;
        this.categories = categories;
        // With a null or empty list nothing is drawn, and a redraw clears any previous ring.
        if(this.categories==null||this.categories.isEmpty()){
            invalidate();
            return;
        }
        for(CategoryPortion portion:this.categories){
            this.totalPortion+=portion.portion;
        }
        if(isAnim){
            // The animator covers the full 360 degrees in 450 ms after a 150 ms delay and redraws
            // on each frame through updateFactor.
            ValueAnimator animator = ValueAnimator.ofFloat(-270,90);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.setDuration(450);
            animator.setStartDelay(150);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    updateFactor(animation);
                }
            });
            animator.start();
        }else {
            factor = 90;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(categories!=null&&!categories.isEmpty()){
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(strokeWidth);
            rectF.set(padding, padding, width - padding, height - padding);
            float start = -270;
            float sweep;
            double current;
            for(int i=0;i<categories.size();i++){
                CategoryPortion categoryPortion = categories.get(i);
                current = categoryPortion.getPortion();
                // Each arc gets its share of 360 degrees: portions 1 and 3 (total 4) give sweeps
                // of 90 and 270, ending at -180 and 90.
                sweep =(float) (current / totalPortion * 360);
                // current is reused to hold this segment's end angle.
                current =start + sweep;
                // The colour in CategoryPortion is a colour resource id and is resolved here.
                mPaint.setColor(getContext().getResources().getColor(categoryPortion.getColor()));
                if(factor>=current){//绘制整段
                    canvas.drawArc(rectF, start,sweep,false, mPaint);
                }else{//到factor
                    // Only the part up to factor is drawn, and the loop stops. In the example with
                    // factor -90, the first arc is drawn whole and the second sweeps |-180 -
                    // (-90)| = 90 degrees.
                    canvas.drawArc(rectF, start,Math.abs(start-factor),false, mPaint);
                    break;
                }
                start =(float) current;
            }
        }
    }

    public boolean isCompeleted(){
        // True once a non-animated call, or the animation's last frame, has set factor to 90.
        return factor == 90;
    }

    public void updateFactor(ValueAnimator animation) {
        factor = (float) animation.getAnimatedValue();
        invalidate();
    }
}
