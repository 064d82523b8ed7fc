/*
 * Shows section headers and their items in a single RecyclerView list. Each row's class decides
 * its view type, the type picks both the layout to inflate and the factory that wraps it, and
 * binding passes the row with its position to whichever holder that type produced.
 */
package com.elravan.cleanmaster.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elravan.kit.base.RecyclerViewHolder;

import java.util.List;

/**
 * A flat list of section rows followed by their items. Rows of sectionType use sectionLayout, all
 * others itemLayout; holders are made by the given factories from the inflated view.
 */
public class SectionListAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {

    /**
     * Gets a view already inflated from the matching layout but not yet attached to the parent,
     * and returns the holder around it.
     */
    public interface HolderFactory {
        RecyclerViewHolder create(View view);
    }

    /**
     * getItemViewType returns only these two values, so onCreateViewHolder treats anything other
     * than TYPE_SECTION as an item.
     */
    private static final int TYPE_SECTION = 0;
    private static final int TYPE_ITEM = 1;
    private final List<?> rows;
    private final Class<?> sectionType;
    private final int sectionLayout;
    private final int itemLayout;
    private final HolderFactory sectionHolder;
    private final HolderFactory itemHolder;

    public SectionListAdapter(List<?> rows, Class<?> sectionType, int sectionLayout, HolderFactory sectionHolder,
                              int itemLayout, HolderFactory itemHolder) {
        this.rows = rows;
        this.sectionType = sectionType;
        this.sectionLayout = sectionLayout;
        this.sectionHolder = sectionHolder;
        this.itemLayout = itemLayout;
        this.itemHolder = itemHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // isInstance also matches subclasses, and a null row is never an instance, so a null row
        // is shown as an item; e.g. rows [Header, A, B] with sectionType Header give types 0, 1,
        // 1.
        return sectionType.isInstance(rows.get(position)) ? TYPE_SECTION : TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        boolean section = viewType == TYPE_SECTION;
        // attachToRoot is false because RecyclerView adds the view itself; passing parent still
        // gives the view layout params suited to it.
        View view = LayoutInflater.from(parent.getContext()).inflate(section ? sectionLayout : itemLayout, parent, false);
        return (section ? sectionHolder : itemHolder).create(view);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
        // Holders are recycled per view type, so a section holder only ever gets rows of
        // sectionType.
        holder.bindData(rows.get(position), position);
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }
}
