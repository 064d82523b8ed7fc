/*
 * Fills a usage report row from an AppUsageInfo, taking each text straight from the info's
 * getters.
 */
package com.elravan.cleanmaster.holder;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.ui.appmgr.AppUsageInfo;
import com.elravan.kit.base.RecyclerViewHolder;

/**
 * One app of the usage report: time in the foreground, number of launches and last use.
 */
public class AppUsageViewHolder extends RecyclerViewHolder<AppUsageInfo> {
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_size)
    TextView mTvTime;
    @BindView(R.id.tv_number)
    TextView mTvLaunches;
    @BindView(R.id.tv_sub_title)
    TextView mTvLastUsed;

    public AppUsageViewHolder(ViewGroup parent) {
        super(parent, R.layout.adapter_appusage_item);
    }

    @Override
    public void setData(AppUsageInfo info) {
        mIvIcon.setImageDrawable(info.getIcon());
        mTvTitle.setText(info.getAppName());
        mTvTime.setText(info.getTotalTimeInForeground());
        mTvLaunches.setText(info.getLauncherTimes());
        // The last-used line is the last_used string with the info's last launch time appended
        // directly; no separator is added here.
        mTvLastUsed.setText(itemView.getContext().getString(R.string.last_used) + info.getLastLauncherTime());
    }
}
