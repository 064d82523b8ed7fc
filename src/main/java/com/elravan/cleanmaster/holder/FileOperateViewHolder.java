/*
 * Paints one FileOperateType as an icon and a label, taking the icon and both colours from the
 * type.
 */
package com.elravan.cleanmaster.holder;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.entity.mediacollecter.FileOperateType;
import com.elravan.kit.base.RecyclerViewHolder;

/**
 * One action of the file operation bar, in its own colours.
 */
public class FileOperateViewHolder extends RecyclerViewHolder<FileOperateType> {
    @BindView(R.id.icon)
    ImageView mIvIcon;
    @BindView(R.id.name)
    TextView mTvName;

    public FileOperateViewHolder(ViewGroup parent) {
        super(parent, R.layout.adapter_operate_item);
    }

    @Override
    public void setData(FileOperateType type) {
        // getBgColor and getTvColor give colour resources, resolved through the row's resources;
        // the background fills the icon view behind its image.
        mIvIcon.setBackgroundColor(itemView.getResources().getColor(type.getBgColor()));
        mIvIcon.setImageResource(type.getSrc());
        mTvName.setText(type.getLabel());
        mTvName.setTextColor(itemView.getResources().getColor(type.getTvColor()));
    }
}
