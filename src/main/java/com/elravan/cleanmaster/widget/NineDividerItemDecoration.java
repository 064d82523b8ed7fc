package com.elravan.cleanmaster.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.elravan.cleanmaster.R;

/**
 * Grid lines between the cells of a grid with spanCount columns, like the lines of a "#": none on
 * the outer edges. Lines are drawn inside the cells' right and bottom edges, so no space is added.
 */
public class NineDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint mPaint = new Paint();
    private final int mSize;
    private final int mSpanCount;

    public NineDividerItemDecoration(Context context, int spanCount) {
        mSpanCount = spanCount;
        mSize = context.getResources().getDimensionPixelSize(R.dimen.dp_1);
        mPaint.setColor(ContextCompat.getColor(context, R.color.black10));
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int lastRow = (state.getItemCount() - 1) / mSpanCount;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) continue;
            if ((position + 1) % mSpanCount != 0) {
                c.drawRect(child.getRight() - mSize, child.getTop(), child.getRight(), child.getBottom(), mPaint);
            }
            if (position / mSpanCount < lastRow) {
                c.drawRect(child.getLeft(), child.getBottom() - mSize, child.getRight(), child.getBottom(), mPaint);
            }
        }
    }
}
