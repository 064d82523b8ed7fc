package com.elravan.kit.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

/**
 * Row holder whose ButterKnife fields are bound to the row view on creation. bindData keeps the
 * row's data and position (getItemData, mPosition) and shows it through setData.
 */
public abstract class RecyclerViewHolder<D> extends RecyclerView.ViewHolder {
    protected int mPosition;
    private D mItemData;

    /** Inflates layoutId into a row for parent. */
    public RecyclerViewHolder(ViewGroup parent, @LayoutRes int layoutId) {
        this(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    public RecyclerViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindData(D data, int position) {
        mItemData = data;
        mPosition = position;
        setData(data);
    }

    /** Shows data in the row. */
    public abstract void setData(D data);

    public D getItemData() {
        return mItemData;
    }
}
