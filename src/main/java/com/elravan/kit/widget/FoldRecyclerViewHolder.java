package com.elravan.kit.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

/**
 * Holder of a FoldViewAdapter, for a section header or an item. The adapter builds it through its
 * (ViewGroup) constructor and sets section, position and data before setData.
 */
public abstract class FoldRecyclerViewHolder<D> extends RecyclerView.ViewHolder {
    /**
     * Index of the section this holder is bound to.
     */
    protected int section;
    /**
     * Index of the item inside its section; -1 for a header.
     */
    protected int mPosition;
    /**
     * For a header: whether its section shows its items.
     */
    protected boolean expanded;
    D itemData;
    FoldRelationer foldRelationer;
    final FoldRelationCarrier carrier = new FoldRelationCarrier();

    public FoldRecyclerViewHolder(ViewGroup parent, int layoutId) {
        this(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    public FoldRecyclerViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public abstract void setData(D d);

    public D getItemData() {
        return itemData;
    }

    public int getSection() {
        return section;
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * The relationer of the section this holder is bound to.
     */
    public FoldRelationer getFoldRelationer() {
        return foldRelationer;
    }

    /**
     * The object the section and its rows use to notify each other (a header's is the section's
     * getSectionP(), an item's is its carrier's getItemC()); none by default.
     */
    public Object bindRelationer() {
        return null;
    }

    public void onViewAttachedToWindow() {
    }
}
