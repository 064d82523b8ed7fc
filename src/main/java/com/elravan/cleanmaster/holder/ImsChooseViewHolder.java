/*
 * Binds an ImInfo to a row and lets a tap flip its enable flag; the box's selected state shows the
 * flag.
 */
package com.elravan.cleanmaster.holder;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.entity.ImInfo;
import com.elravan.kit.base.RecyclerViewHolder;

/**
 * A chat app of the app-specialty clean with a box that keeps it in or out of the scan.
 */
public class ImsChooseViewHolder extends RecyclerViewHolder<ImInfo> {
    @BindView(R.id.icon)
    ImageView mIvIcon;
    @BindView(R.id.name)
    TextView mTvName;
    @BindView(R.id.check)
    ImageView mIvCheck;

    public ImsChooseViewHolder(ViewGroup parent) {
        super(parent, R.layout.adapter_ims_choose_item);
    }

    @Override
    public void setData(ImInfo info) {
        mIvIcon.setImageDrawable(info.getIcon());
        mTvName.setText(info.getName());
        mIvCheck.setSelected(info.isEnable());
        // The listener is replaced on each bind so that it acts on the current info. A tap updates
        // only the box, not the rest of the row.
        itemView.setOnClickListener(v -> {
            info.setEnable(!info.isEnable());
            mIvCheck.setSelected(info.isEnable());
        });
    }
}
