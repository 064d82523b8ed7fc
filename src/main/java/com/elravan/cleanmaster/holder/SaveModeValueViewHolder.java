/*
 * Summary row for one saving-mode setting. setData writes the setting's label and its value text
 * into two TextViews. getContentView names the row layout for the code that inflates the view
 * passed to the constructor.
 */
package com.elravan.cleanmaster.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.entity.SaveModelValue;
import com.elravan.kit.base.RecyclerViewHolder;

/**
 * Read-only row of the saving-mode summary: setting name and the value the mode applies.
 */
public class SaveModeValueViewHolder extends RecyclerViewHolder<SaveModelValue> {
    @BindView(R.id.tv_title)
    TextView mTvLabel;
    @BindView(R.id.value)
    TextView mTvValue;

    public static int getContentView() {
        return R.layout.adapter_savemodelvalue_item;
    }

    public SaveModeValueViewHolder(View view, Context context) {
        super(view);
    }

    @Override
    public void setData(SaveModelValue value) {
        mTvLabel.setText(value.getLabel());
        // The value arrives as text from getValueText, so no formatting happens here.
        mTvValue.setText(value.getValueText());
    }
}
