/*
 * Fills one settings row from an ItemData, with its icon resource and title, and on each bind sets
 * a click listener that passes the current item to ItemData.click.
 */
package com.elravan.cleanmaster.holder;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elravan.cleanmaster.R;
import com.elravan.kit.base.RecyclerViewHolder;
import com.elravan.kit.bean.item.ItemData;

/**
 * Row of the settings tab (ItemFactory.createSettings): icon and title; a tap runs the item.
 */
public class SettingViewHolder extends RecyclerViewHolder<ItemData> {
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.title)
    TextView title;

    public SettingViewHolder(ViewGroup parent) {
        super(parent, R.layout.adapter_setting_item);
    }

    @Override
    public void setData(ItemData data) {
        icon.setImageResource(data.getIcon());
        title.setText(data.getTitle());
        // Set again on every bind so that a recycled row runs the item it shows now, not the one
        // it showed before.
        itemView.setOnClickListener(v -> ItemData.click(v.getContext(), data));
    }
}
