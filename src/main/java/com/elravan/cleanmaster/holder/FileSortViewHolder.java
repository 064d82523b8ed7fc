/*
 * Binds a FileSort to a list row. The sort's icon and label fill the two views, and the row's
 * selected state follows the sort's flag, which marks the current choice.
 */
package com.elravan.cleanmaster.holder;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.entity.mediacollecter.FileSort;
import com.elravan.kit.base.RecyclerViewHolder;

/**
 * One option of a sort list: icon and label, marked when it is the current choice.
 */
public class FileSortViewHolder extends RecyclerViewHolder<FileSort> {
    @BindView(R.id.icon)
    ImageView mIvIcon;
    @BindView(R.id.name)
    TextView mTvName;

    public FileSortViewHolder(ViewGroup parent) {
        super(parent, R.layout.adapter_filesort_item);
    }

    @Override
    public void setData(FileSort sort) {
        mIvIcon.setImageDrawable(sort.getIcon());
        mTvName.setText(sort.getLabel());
        // This runs on every bind, so a reused row loses the mark when it now shows an unselected
        // sort.
        itemView.setSelected(sort.isSelected());
    }
}
