/*
 * Reserves height pixels below each qualifying row in getItemOffsets and paints a rectangle of
 * that height into the gap in onDraw. Both steps ask hasDivider, so the space and the line always
 * cover the same rows.
 */
package com.elravan.kit.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A line of the given colour and height (px) under each row of a vertical list; under the last row
 * too only when showLast is true.
 */
public class SimpleDividerDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int height;
    private final boolean showLast;

    public SimpleDividerDecoration(int color, int height, boolean showLast) {
        paint.setColor(color);
        this.height = height;
        this.showLast = showLast;
    }

    private boolean hasDivider(View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A row qualifies when it is bound to an adapter position and either showLast is set or it
        // is not the final item; with 5 items, positions 0 to 3 get a line and position 4 gets one
        // only with showLast.
        return position != RecyclerView.NO_POSITION && (showLast || position < state.getItemCount() - 1);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (hasDivider(view, parent, state)) {
            // Only the bottom offset is set; a row without a line keeps outRect as RecyclerView
            // passed it in.
            outRect.set(0, 0, 0, height);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The line spans the list's content width between its paddings, not the child's own width.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (hasDivider(child, parent, state)) {
                // Starting below the bottom margin puts the line in the space getItemOffsets
                // reserved, which lies outside the margin.
                int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
                c.drawRect(left, top, right, top + height, paint);
            }
        }
    }
}
