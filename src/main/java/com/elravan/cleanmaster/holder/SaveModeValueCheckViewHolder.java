package com.elravan.cleanmaster.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.entity.SaveModelValue;
import com.elravan.kit.base.RecyclerViewHolder;

/**
 * One choosable option (a screen timeout) with a mark when it is the chosen one. The host handles
 * the click.
 */
public class SaveModeValueCheckViewHolder extends RecyclerViewHolder<SaveModelValue> {
    @BindView(R.id.tv_title)
    TextView mTvLabel;
    @BindView(R.id.iv_check)
    ImageView mIvCheck;

    public static int getContentView() {
        return R.layout.adapter_savemodelvalue_check_item;
    }

    public SaveModeValueCheckViewHolder(View view, Context context) {
        super(view);
    }

    @Override
    public void setData(SaveModelValue value) {
        mTvLabel.setText(value.getLabel());
        mIvCheck.setImageResource(value.isSelected() ? R.drawable.ic_choose : R.drawable.ic_un_choose);
    }
}
