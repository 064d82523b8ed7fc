/*
 * Base ViewHolder for tab items: it inflates its layout, binds ButterKnife fields, and holds a
 * data item and an index set by the caller. Subclasses implement onBindHolder and may override the
 * empty selection, click and attach hooks.
 */
package com.elravan.cleanmaster.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public abstract class ITabHolder<D> extends RecyclerView.ViewHolder
{
    D data;
    int index;

    public ITabHolder(ViewGroup parent, int layoutId)
    {
        // Inflates with attachToRoot set to false, because RecyclerView attaches item views
        // itself.
        this(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    public ITabHolder(@NonNull View itemView)
    {
        super(itemView);
        // Binding happens here, so views are bound before any subclass constructor body runs.
        ButterKnife.bind(this, itemView);
    }

    public abstract void onBindHolder(int position, int count, D data);

    public D getData()
    {
        return data;
    }

    public void setData(D data)
    {
        this.data = data;
    }

    public int getIndex()
    {
        return index;
    }

    public void setIndex(int index)
    {
        this.index = index;
    }

    public void selected()
    {

    }

    public void unSelected()
    {

    }

    public void onClick(View view)
    {

    }

    public void onViewAttachedToWindow()
    {

    }

    public void onViewDetachedFromWindow()
    {

    }
}
