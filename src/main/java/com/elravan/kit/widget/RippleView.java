/*
 * Draws concentric rings centred in the view and animates them by invalidating itself on every
 * draw. A list of Circle objects holds each ring's radius and alpha. Each drawing pass draws every
 * ring, grows it by mSpeed, drops rings wider than half the view width, and appends a fresh ring
 * at mFromRadius once the newest ring passes mToRadius. Drawing runs only while attachedToWindow
 * is true and the view is VISIBLE. Attaching, gaining window focus or becoming visible calls
 * invalidate to restart the loop. Losing focus or detaching clears the flag, which stops it.
 */
package com.elravan.kit.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.elravan.cleanmaster.R;
import com.z048.common.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class RippleView extends View {
    /**
     * New rings start at this alpha, and Circle.getAlpha never returns more than it.
     */
    public final static int MAX_ALPHA = 110;

    private Context mContext;

    private int mColor = 0;//内部填充的颜色
    private float mWidth, mHeight;

    //初始化画笔
    private Paint mPaint;
    private List<Circle> mRipples;

    //实现的原理是向ArrayList中加入半径，并递增半径，绘制不同半径的圆，超出范围后再删除
    private boolean attachedToWindow;

    private float mSpeed;               //圆圈增长的速度
    private float mFromRadius, mToRadius;  //起始的圆的半径，最大显示范围

    private int mDensity;

    /**
     * 是否要充满颜色
     */
    private boolean mIsFill = false;

    /**
     * 圆是否随着半径增大而alpha
     */
    private boolean mIsAlpha = false;

    public RippleView(Context context) {
        this(context, null);
    }

    public RippleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RippleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read by position in the RippleView styleable array, so these indexes must
        // keep matching the order of that array's entries.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.RippleView);
        mColor = typedArray.getColor(0, 0xFF0000FF);
        mSpeed = typedArray.getFloat(5, 1);
        mFromRadius = typedArray.getDimension(2, 0);
        mToRadius = typedArray.getDimension(6, 0);
        // Read as a plain number here; init() later converts it from dp to pixels.
        mDensity = typedArray.getInt(1, 10);
        mIsFill = typedArray.getBoolean(4, false);
        mIsAlpha = typedArray.getBoolean(3, false);
        typedArray.recycle();
        init();
    }

    /**
     * 初始化变量
     */
    private void init() {
        mContext = getContext();

        mPaint = new Paint();
        //设置动画填充的颜色
        mPaint.setColor(mColor);
        //线宽为2dp
        mPaint.setStrokeWidth(DensityUtil.dip2px(mContext, 2));
        //设置实心或空心
        if (mIsFill) {
            mPaint.setStyle(Paint.Style.FILL);
        } else {
            mPaint.setStyle(Paint.Style.STROKE);
        }
        //设置线帽为圆形
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        //抗锯齿
        mPaint.setAntiAlias(true);

        mRipples = new ArrayList<>();
        // The seed ring matters because new rings are only appended while the list is non-empty;
        // if it ever empties, no ring is added again.
        mRipples.add(new Circle((int) mFromRadius, MAX_ALPHA));

        mDensity = DensityUtil.dip2px(mContext, mDensity);

        //设置透明背景
        setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // When this check fails, no invalidate is issued, so the self-repeating draw loop halts
        // until an attach, focus or visibility change restarts it.
        if (attachedToWindow && getVisibility() == VISIBLE) {
            drawInCircle(canvas);
        }
    }

    private void drawInCircle(Canvas canvas) {
        for (int i = 0; i < mRipples.size(); i++) {
            Circle r = mRipples.get(i);
            mPaint.setAlpha(r.getAlpha());
            // The stroke width is taken off the radius. With a 2dp stroke at density 2 (4px), a
            // ring of width 40 is drawn at radius 36.
            canvas.drawCircle(mWidth / 2, mHeight / 2, r.width - mPaint.getStrokeWidth(), mPaint);
            if (r.width > mWidth / 2) {
                // The post-decrement keeps i on the element that shifts into the removed slot, so
                // it is not skipped.
                mRipples.remove(i--);
            } else {
                if (mIsAlpha) {
                    // Fades linearly from 255 at radius 0 to 0 at half the width. With mWidth 240,
                    // a ring of width 60 gets 255 - 60 * 255 / 120 = 127, which getAlpha then caps
                    // at 110.
                    r.alpha = (int) (255d - r.width * (255d / ((double) mWidth / 2d)));
                }
                r.width += mSpeed;
            }
        }

        //最外层的圆超过起始范围后再加入新的圆
        if (mRipples.size() > 0) {
            // The last element is the most recently added and so the smallest ring. New rings
            // therefore appear each time the youngest one grows past mToRadius.
            if (mRipples.get(mRipples.size() - 1).width > mToRadius) {
                mRipples.add(new Circle((int) mFromRadius, MAX_ALPHA));
            }
        }

        // Requests the next frame, which keeps the animation running for as long as onDraw keeps
        // reaching this method.
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int mWidthMode = MeasureSpec.getMode(widthMeasureSpec);
        int mWidthSize = MeasureSpec.getSize(widthMeasureSpec);
        int mHeightMode = MeasureSpec.getMode(heightMeasureSpec);
        int mHeightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Uses the size the parent fixes exactly; for any other mode each side falls back to
        // 120dp.
        if (mWidthMode == MeasureSpec.EXACTLY) {
            mWidth = mWidthSize;
        } else {
            mWidth = DensityUtil.dip2px(mContext, 120);
        }

        if (mHeightMode == MeasureSpec.EXACTLY) {
            mHeight = mHeightSize;
        } else {
            mHeight = DensityUtil.dip2px(mContext, 120);
        }
        setMeasuredDimension((int) mWidth, (int) mHeight);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attachedToWindow = false;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Drawing is tied to window focus here, so a window that loses focus stops the animation
        // even though the view stays attached.
        attachedToWindow = hasWindowFocus;
        if (attachedToWindow) {
            invalidate();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attachedToWindow = true;
        invalidate();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (getVisibility() == VISIBLE) {
            invalidate();
        }
    }

    class Circle {
        int alpha;
        float width;

        Circle(int width, int alpha) {
            this.width = width;
            this.alpha = alpha;
        }

        public int getAlpha() {
            // Caps alpha at MAX_ALPHA (110). A value of 255 draws as 110, while 40 stays 40.
            if (alpha > MAX_ALPHA) {
                return MAX_ALPHA;
            } else {
                return alpha;
            }
        }
    }
}
