/*
 * Row that shows a MenuItem's icon, title and description in home_list_item, with its views
 * injected by ListViewHolder_ViewBinding.
 */
package com.elravan.cleanmaster.ui.home.view;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elravan.cleanmaster.R;
import com.elravan.kit.base.RecyclerViewHolder;
import com.z048.common.view.menu.MenuItem;

public class ListViewHolder extends RecyclerViewHolder<MenuItem> {

    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.subTitleView)
    TextView subTitleView;
    @BindView(R.id.titleView)
    TextView titleView;

    public ListViewHolder(ViewGroup parent) {
        super(parent, R.layout.home_list_item);
    }

    /**
     * Only sets content, so any click handling must be attached elsewhere.
     */
    @Override
    public void setData(MenuItem item) {
        imageView.setImageDrawable(item.getIcon());
        titleView.setText(item.getTitle());
        subTitleView.setText(item.getDescription());
    }
}
