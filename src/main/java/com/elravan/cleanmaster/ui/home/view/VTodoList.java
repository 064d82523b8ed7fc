package com.elravan.cleanmaster.ui.home.view;

import android.content.Context;
import android.util.AttributeSet;

import com.elravan.cleanmaster.entity.garbage.TodoItem;
import com.elravan.cleanmaster.ui.view.VTodoViewHolder;
import com.elravan.kit.base.RecyclerViewAdapter;
import com.elravan.kit.widget.VRecyclerView;

import java.util.List;

public abstract class VTodoList<D> extends VRecyclerView {


    private DPConvert<D> dpConvert;

    public VTodoList(Context context) {
        super(context);
    }

    public VTodoList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VTodoList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDpConvert(DPConvert<D> dpConvert) {
        this.dpConvert = dpConvert;
    }

    public void setData(List<TodoItem> todoItemList) {
        // Each call installs a new adapter and replaces the previous rows.
        setAdapter(new RecyclerViewAdapter<VTodoViewHolder, TodoItem>(todoItemList) {
        });
    }

    public void setComplete(D garbageType) {
        // For example, a key mapped to 3 completes the holder at adapter position 3.
        VTodoViewHolder viewHolder = getViewHolder(dpConvert.getPosition(garbageType));
        if (viewHolder != null) {
            viewHolder.complete();
        }
    }

    public VTodoViewHolder getViewHolder(int position) {
        // A negative position yields null, so setComplete does nothing for it.
        if (position >= 0) {
            // Null when the row at this adapter position is not laid out, and nothing is completed.
            return (VTodoViewHolder) findViewHolderForAdapterPosition(position);
        }
        return null;
    }
}
