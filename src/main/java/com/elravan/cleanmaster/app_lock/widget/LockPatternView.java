/*
 * Turns touches into an ordered list of grid dots and draws that list. onTouchEvent passes each
 * touch point to detectAndAddHit, which finds the cell through hitIndex and records it in both
 * mPattern and mPatternDrawLookup. onDraw reads those same two structures to draw the line and the
 * state of each dot. The listener hears about the first dot and about the lift, and the pattern
 * stays on screen until the next touch-down, a cancel or clearPattern.
 */
package com.elravan.cleanmaster.app_lock.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.elravan.cleanmaster.R;
import com.z048.common.utils.MmkvUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 3×3 grid on which a pattern is drawn by joining dots. Dots are drawn from the styleable
 * drawables (defaults ic_pattern_lock_n / _s / _error); the joining line uses the "line" color.
 * "aspect" is "square" (default), "lock_width" or "lock_height".
 * <p>
 * While MMKV "lock_is_hide_line" is true (read when the view is made), neither the line nor the
 * touched dots are shown, except in WRONG mode.
 */
public class LockPatternView extends View {
    /**
     * Share of each square, on each axis, that counts as a hit: with a 280 px square the band is
     * 168 px wide, leaving 56 px at each side where a finger hits no dot.
     */
    private static final float HIT_FACTOR = 0.6f;

    /**
     * One dot. There is a single instance per position, so patterns compare with equals.
     */
    public static class Cell {
        private static final Cell[][] CELLS = new Cell[3][3];

        static {
            for (int r = 0; r < 3; r++) {
                for (int c = 0; c < 3; c++) {
                    CELLS[r][c] = new Cell(r, c);
                }
            }
        }

        final int row;
        final int column;

        private Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }

        /**
         * Row and column must each be 0 to 2; any other value throws
         * ArrayIndexOutOfBoundsException rather than returning null.
         */
        public static Cell of(int row, int column) {
            return CELLS[row][column];
        }

        public int getRow() {
            return row;
        }

        public int getColumn() {
            return column;
        }

        @Override
        public String toString() {
            return "(row=" + row + ",clmn=" + column + ")";
        }
    }

    public enum DisplayMode {
        CORRECT, WRONG
    }

    public interface OnPatternListener {
        /**
         * The first dot of a new pattern was touched.
         */
        void onPatternStart();

        /**
         * The finger was lifted. The list is the view's own and is emptied by the next touch.
         */
        void onPatternDetected(List<Cell> pattern);
    }

    private final Drawable mBtnNormal;
    private final Drawable mBtnTouched;
    /**
     * mCircleNormal, mCircleGreen and mArrowRedUp have no default and stay null unless styled;
     * drawCentered skips null drawables, so those layers are simply not drawn.
     */
    private final Drawable mCircleNormal;
    private final Drawable mCircleGreen;
    private final Drawable mCircleRed;
    private final Drawable mArrowRedUp;
    private final int mLineColor;
    private final int mWrongColor;
    /**
     * Null when the attribute is unset, which onMeasure handles like "square".
     */
    private final String mAspect;
    /**
     * Read only in the constructor, so changing the stored setting affects views made afterwards,
     * not this one.
     */
    private final boolean mHideLine;
    private final Paint mPathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();

    /**
     * Dots in the order they were joined, at most nine since each dot is added once;
     * mPatternDrawLookup marks the same dots by row and column for quick reuse checks, and addCell
     * and resetPattern are the only writers of both, which keeps them in step.
     */
    private final ArrayList<Cell> mPattern = new ArrayList<>(9);
    private final boolean[][] mPatternDrawLookup = new boolean[3][3];
    private OnPatternListener mOnPatternListener;
    private DisplayMode mPatternDisplayMode = DisplayMode.CORRECT;
    private boolean mInputEnabled = true;
    /**
     * True from the first hit until the lift or a reset; while it is set, onDraw extends the line
     * from the last dot to the finger at mInProgressX/Y.
     */
    private boolean mPatternInProgress;
    private boolean mEnableHapticFeedback;
    private float mInProgressX;
    private float mInProgressY;
    private float mSquareWidth;
    private float mSquareHeight;

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LockPatternView);
        mBtnNormal = drawable(a, R.styleable.LockPatternView_btnNormal, R.drawable.ic_pattern_lock_n);
        mBtnTouched = drawable(a, R.styleable.LockPatternView_btnTouched, R.drawable.ic_pattern_lock_s);
        mCircleRed = drawable(a, R.styleable.LockPatternView_circleRed, R.drawable.ic_pattern_lock_error);
        mCircleNormal = drawable(a, R.styleable.LockPatternView_circleNormal, 0);
        mCircleGreen = drawable(a, R.styleable.LockPatternView_circleGreen, 0);
        mArrowRedUp = drawable(a, R.styleable.LockPatternView_arrowRedUp, 0);
        mLineColor = a.getColor(R.styleable.LockPatternView_line, ContextCompat.getColor(context, R.color.color23));
        mAspect = a.getString(R.styleable.LockPatternView_aspect);
        a.recycle();
        mWrongColor = ContextCompat.getColor(context, R.color.color220);
        mHideLine = MmkvUtil.getBoolean("lock_is_hide_line", false);
        mPathPaint.setStyle(Paint.Style.STROKE);
        mPathPaint.setStrokeJoin(Paint.Join.ROUND);
        mPathPaint.setStrokeCap(Paint.Cap.ROUND);
        mPathPaint.setStrokeWidth(getResources().getDimension(R.dimen.dp_4));
    }

    /**
     * The styled drawable wins; otherwise the default resource is loaded, except that a defaultRes
     * of 0 means no default and the result is null.
     */
    private Drawable drawable(TypedArray a, int index, int defaultRes) {
        Drawable d = a.getDrawable(index);
        return d != null || defaultRes == 0 ? d : ContextCompat.getDrawable(getContext(), defaultRes);
    }

    public void setOnPatternListener(OnPatternListener onPatternListener) {
        mOnPatternListener = onPatternListener;
    }

    public void setDisplayMode(DisplayMode displayMode) {
        mPatternDisplayMode = displayMode;
        invalidate();
    }

    public void setTactileFeedbackEnabled(boolean enabled) {
        mEnableHapticFeedback = enabled;
    }

    public void enableInput() {
        mInputEnabled = true;
    }

    public void disableInput() {
        mInputEnabled = false;
    }

    /**
     * Removes the pattern and shows the dots in CORRECT mode again.
     */
    public void clearPattern() {
        // resetPattern neither redraws nor changes the mode, so both are done here.
        resetPattern();
        mPatternDisplayMode = DisplayMode.CORRECT;
        invalidate();
    }

    private void resetPattern() {
        mPattern.clear();
        for (boolean[] row : mPatternDrawLookup) {
            Arrays.fill(row, false);
        }
        mPatternInProgress = false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A side with no constraint copies the other, then the aspect caps one side: "lock_width"
        // caps the height by the width, "lock_height" the reverse, and anything else uses the
        // smaller side for both. For example, exactly 1080 by 800 gives 800×800 when square and
        // 1080×800 with "lock_width".
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) height = width;
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) width = height;
        if ("lock_width".equals(mAspect)) {
            height = Math.min(width, height);
        } else if ("lock_height".equals(mAspect)) {
            width = Math.min(width, height);
        } else {
            width = height = Math.min(width, height);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // For example, a 900 px wide view with 30 px padding on each side gives 280 px squares,
        // with dot centres at 170, 450 and 730.
        mSquareWidth = (w - getPaddingLeft() - getPaddingRight()) / 3f;
        mSquareHeight = (h - getPaddingTop() - getPaddingBottom()) / 3f;
    }

    private float centerX(int column) {
        return getPaddingLeft() + column * mSquareWidth + mSquareWidth / 2f;
    }

    private float centerY(int row) {
        return getPaddingTop() + row * mSquareHeight + mSquareHeight / 2f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false on ACTION_DOWN means the view receives no further events of that
        // gesture.
        if (!mInputEnabled || !isEnabled()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                resetPattern();
                detectAndAddHit(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                // Points batched into this move are checked in time order before the latest one,
                // so a fast swipe still hits dots passed between two deliveries.
                for (int i = 0; i < event.getHistorySize(); i++) {
                    detectAndAddHit(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                detectAndAddHit(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
                // A lift with no dot hit reports nothing; clearing mPatternInProgress stops the
                // trailing line at the last dot.
                if (!mPattern.isEmpty()) {
                    mPatternInProgress = false;
                    if (mOnPatternListener != null) mOnPatternListener.onPatternDetected(mPattern);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                resetPattern();
                break;
            default:
                return false;
        }
        mInProgressX = event.getX();
        mInProgressY = event.getY();
        invalidate();
        return true;
    }

    /**
     * Adds the dot under (x, y) if it is not in the pattern yet. Jumping straight over an unused
     * dot (e.g. top-left to top-right) adds that dot too.
     */
    private void detectAndAddHit(float x, float y) {
        // Padding is subtracted so hitIndex works in grid coordinates; a point in the padding gets
        // -1.
        int row = hitIndex(y - getPaddingTop(), mSquareHeight);
        int column = hitIndex(x - getPaddingLeft(), mSquareWidth);
        // A miss or an already used dot adds nothing and gives no haptic feedback.
        if (row < 0 || column < 0 || mPatternDrawLookup[row][column]) return;
        if (mPattern.isEmpty()) {
            mPatternInProgress = true;
            if (mOnPatternListener != null) mOnPatternListener.onPatternStart();
        } else {
            Cell last = mPattern.get(mPattern.size() - 1);
            int dRow = row - last.row;
            int dColumn = column - last.column;
            // Grid differences lie between -2 and 2, so when neither is ±1 each one is 0 or ±2,
            // and last + d/2 is the dot exactly between: (0,0) to (0,2) adds (0,1), (0,0) to (2,2)
            // adds (1,1), while (0,0) to (1,2) has dRow 1 and adds nothing.
            if (Math.abs(dRow) != 1 && Math.abs(dColumn) != 1
                    && !mPatternDrawLookup[last.row + dRow / 2][last.column + dColumn / 2]) {
                addCell(Cell.of(last.row + dRow / 2, last.column + dColumn / 2));
            }
        }
        addCell(Cell.of(row, column));
        // Vibrates once per hit, even when a middle dot was added as well.
        if (mEnableHapticFeedback) {
            performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY,
                    HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING | HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
        }
    }

    private void addCell(Cell cell) {
        mPatternDrawLookup[cell.row][cell.column] = true;
        mPattern.add(cell);
    }

    /**
     * Row or column whose middle band (HIT_FACTOR of the square) holds pos, or -1 between bands.
     */
    private int hitIndex(float pos, float square) {
        // For example, a 280 px square gives a 168 px band; for index 1 the band spans 336 to 504,
        // so pos 320 returns -1 and pos 400 returns 1.
        float band = square * HIT_FACTOR;
        for (int i = 0; i < 3; i++) {
            float start = i * square + (square - band) / 2f;
            if (pos >= start && pos <= start + band) return i;
        }
        return -1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        boolean wrong = mPatternDisplayMode == DisplayMode.WRONG;
        boolean showPath = !mHideLine || wrong;
        if (showPath && !mPattern.isEmpty()) {
            mPath.rewind();
            for (int i = 0; i < mPattern.size(); i++) {
                Cell cell = mPattern.get(i);
                if (i == 0) {
                    mPath.moveTo(centerX(cell.column), centerY(cell.row));
                } else {
                    mPath.lineTo(centerX(cell.column), centerY(cell.row));
                }
            }
            if (mPatternInProgress) mPath.lineTo(mInProgressX, mInProgressY);
            mPathPaint.setColor(wrong ? mWrongColor : mLineColor);
            canvas.drawPath(mPath, mPathPaint);
        }
        for (int r = 0; r < 3; r++) {
            for (int c = 0; c < 3; c++) {
                float cx = centerX(c);
                float cy = centerY(r);
                // With the line hidden outside WRONG mode, touched dots are drawn like untouched
                // ones, so nothing shows which dots were used.
                if (!showPath || !mPatternDrawLookup[r][c]) {
                    drawCentered(canvas, mCircleNormal, cx, cy);
                    drawCentered(canvas, mBtnNormal, cx, cy);
                } else if (wrong) {
                    drawCentered(canvas, mCircleRed, cx, cy);
                } else {
                    drawCentered(canvas, mCircleGreen, cx, cy);
                    drawCentered(canvas, mBtnTouched, cx, cy);
                }
            }
        }
        if (wrong && mArrowRedUp != null) {
            // Each wrong dot points to the next one; the drawable points up at 0 degrees.
            for (int i = 0; i < mPattern.size() - 1; i++) {
                Cell from = mPattern.get(i);
                Cell to = mPattern.get(i + 1);
                float cx = centerX(from.column);
                float cy = centerY(from.row);
                // atan2 gives the angle from the positive x axis, and adding 90 turns the upward
                // drawable onto it: a next dot straight to the right gives 0 + 90 = 90 degrees
                // clockwise, so the arrow points right.
                float degrees = (float) Math.toDegrees(Math.atan2(centerY(to.row) - cy, centerX(to.column) - cx)) + 90f;
                canvas.save();
                canvas.rotate(degrees, cx, cy);
                drawCentered(canvas, mArrowRedUp, cx, cy);
                canvas.restore();
            }
        }
    }

    /**
     * Draws at its own size, at most one square; a drawable without a size takes half a square.
     */
    private void drawCentered(Canvas canvas, Drawable d, float cx, float cy) {
        if (d == null) return;
        // For example, with 280 px squares a 400 px drawable is drawn at 280 px, a 96 px one at 96
        // px, and one with no intrinsic width at 140 px; each is drawn as a square.
        int square = (int) Math.min(mSquareWidth, mSquareHeight);
        int size = d.getIntrinsicWidth() > 0 ? Math.min(d.getIntrinsicWidth(), square) : square / 2;
        int left = Math.round(cx - size / 2f);
        int top = Math.round(cy - size / 2f);
        d.setBounds(left, top, left + size, top + size);
        d.draw(canvas);
    }
}
