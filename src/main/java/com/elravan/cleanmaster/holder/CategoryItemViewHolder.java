/*
 * Renders one media collector of WalkFile entries. Colour, icon and label come from its FileType,
 * count and size come from the collector, and a tap opens FileDetailActivity for that type.
 */
package com.elravan.cleanmaster.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.entity.filewalk.WalkFile;
import com.elravan.cleanmaster.entity.mediacollecter.FileType;
import com.elravan.cleanmaster.entity.mediacollecter.ICollecter;
import com.elravan.cleanmaster.ui.FileDetailActivity;
import com.elravan.kit.base.RecyclerViewHolder;
import com.z048.common.utils.Utils;

/**
 * One file category of the Files tab: its colour, icon, label, file count and size. A tap opens
 * the category's files.
 */
public class CategoryItemViewHolder extends RecyclerViewHolder<ICollecter<WalkFile>> {
    @BindView(R.id.shape)
    View mColor;
    @BindView(R.id.icon)
    ImageView mIvIcon;
    @BindView(R.id.name)
    TextView mTvName;
    @BindView(R.id.number)
    TextView mTvNumber;
    @BindView(R.id.size)
    TextView mTvSize;

    public CategoryItemViewHolder(ViewGroup parent) {
        super(parent, R.layout.adapter_category_item);
    }

    @Override
    public void setData(ICollecter<WalkFile> collecter) {
        FileType type = collecter.getFileType();
        // getThemeColor gives a colour resource, which is resolved here to a colour value before
        // it is painted as the background of the shape view.
        mColor.setBackgroundColor(itemView.getResources().getColor(type.getThemeColor()));
        mIvIcon.setImageResource(type.getSrc());
        mTvName.setText(type.getLabel());
        mTvNumber.setText(String.valueOf(collecter.getNumbers()));
        // getLength is a byte total formatted by bytes2kb, while the count is shown as a plain
        // number.
        mTvSize.setText(Utils.bytes2kb(collecter.getLength()));
        // The listener is replaced on every bind, so the tap follows the recycled row's current
        // type.
        itemView.setOnClickListener(v -> FileDetailActivity.start(v.getContext(), type));
    }
}
