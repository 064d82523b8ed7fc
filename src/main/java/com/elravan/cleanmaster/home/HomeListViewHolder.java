package com.elravan.cleanmaster.home;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.elravan.cleanmaster.R;
import com.elravan.kit.base.RecyclerViewHolder;
import com.elravan.kit.bean.item.BindViewItemData;
import com.elravan.kit.bean.item.ItemData;
import com.elravan.kit.bean.item.ItemTag;

/**
 * Entry of the home grid/list and the toolbox: icon, title, the subtitle when there is one and the
 * tag of a BindViewItemData (e.g. the junk size of the last scan, refreshed on every bind). A tap
 * runs the item (its interceptor, permissions, then its screen).
 */
public class HomeListViewHolder extends RecyclerViewHolder<ItemData> {
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.title)
    TextView title;
    @Nullable
    @BindView(R.id.content)
    TextView subTitle;
    @Nullable
    @BindView(R.id.label)
    TextView tag;

    /**
     * A list row.
     */
    public HomeListViewHolder(ViewGroup parent) {
        super(parent, R.layout.listitem_home);
    }

    /**
     * An entry on a layout of the caller (e.g. the home grid cell).
     */
    public HomeListViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(ItemData data) {
        icon.setImageResource(data.getIcon());
        title.setText(data.getTitle());
        if (subTitle != null) show(subTitle, data.getSubTitle());
        if (tag != null) {
            ItemTag itemTag = null;
            if (data instanceof BindViewItemData) {
                ((BindViewItemData) data).onViewBind();
                itemTag = ((BindViewItemData) data).getItemTag();
            }
            show(tag, itemTag == null ? null : itemTag.getText());
        }
        itemView.setOnClickListener(v -> ItemData.click(v.getContext(), data));
    }

    private static void show(TextView view, String text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }
}
