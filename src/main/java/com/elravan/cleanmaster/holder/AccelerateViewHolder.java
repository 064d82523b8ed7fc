package com.elravan.cleanmaster.holder;

import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elravan.cleanmaster.Constant;
import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.ui.home.accelerate.AccelerateInfo;
import com.elravan.kit.base.RecyclerViewHolder;

import java.util.Date;

/**
 * A running app on the free-memory screen: icon, name, last use today and whether it is freed.
 */
public class AccelerateViewHolder extends RecyclerViewHolder<AccelerateInfo> {
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_sub_title)
    TextView mTvSubTitle;
    @BindView(R.id.checkBox)
    CheckBox mCheckBox;

    public AccelerateViewHolder(ViewGroup parent) {
        super(parent, R.layout.adapter_accelerate_item);
    }

    @Override
    public void setData(AccelerateInfo info) {
        mIvIcon.setImageDrawable(info.getIcon());
        mTvTitle.setText(info.getAppName());
        // The list only holds apps used since midnight, so the time of day is enough.
        mTvSubTitle.setText(itemView.getContext().getString(R.string.last_running_time) + " "
                + Constant.SIMPLE_DATE_FORMAT_L4.format(new Date(info.getLastTimeStamp())));
        // The old listener is dropped first so rebinding a recycled row does not write into the
        // previous app.
        mCheckBox.setOnCheckedChangeListener(null);
        mCheckBox.setChecked(info.isChecked());
        mCheckBox.setOnCheckedChangeListener((button, checked) -> info.setChecked(checked));
    }
}
