package com.elravan.cleanmaster.holder;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.entity.SaveModel;
import com.elravan.kit.base.RecyclerViewHolder;

/**
 * One saving mode: icon, title, description and a check mark on the applied mode.
 */
public class SavingModeViewHolder extends RecyclerViewHolder<SaveModel> {
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_sub_title)
    TextView mTvSubTitle;
    @BindView(R.id.iv_check)
    ImageView mIvCheck;

    public SavingModeViewHolder(ViewGroup parent) {
        super(parent, R.layout.adapter_savingmode_item);
    }

    @Override
    public void setData(SaveModel saveModel) {
        mIvIcon.setImageResource(saveModel.getIcon());
        mTvTitle.setText(saveModel.getTitle());
        mTvSubTitle.setText(saveModel.getSubTitle());
        itemView.setSelected(saveModel.isSelected());
        // Resource 0 clears the mark on modes that are not applied.
        mIvCheck.setImageResource(saveModel.isSelected() ? R.drawable.ic_choose : 0);
    }
}
