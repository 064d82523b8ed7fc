/*
 * Shows one app's traffic row: icon, app name and a byte count formatted by Utils.bytes2kb. The
 * views are set by DataMonitorViewHolder_ViewBinding before setData runs.
 */
package com.elravan.cleanmaster.ui.home.data_monitoring;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.elravan.cleanmaster.R;
import com.elravan.kit.base.RecyclerViewHolder;
import com.z048.common.utils.Utils;

public class DataMonitorViewHolder extends RecyclerViewHolder<DataMonitorInfo> {
    @BindView(R.id.progress_bar)
    public ProgressBar mProgressBar;
    @BindView(R.id.iconView)
    ImageView ionView;
    @BindView(R.id.nameView)
    TextView textView;
    @BindView(R.id.tv_size)
    TextView mTvSize;

    public DataMonitorViewHolder(ViewGroup viewGroup) {
        super(viewGroup, R.layout.listitem_data_monitor);
    }

    @Override
    public void setData(DataMonitorInfo info) {
        // The bean's icon goes to setImageDrawable, so it is expected to be a Drawable rather than
        // a resource id.
        ionView.setImageDrawable(info.getIcon());
        textView.setText(info.getAppName());
        mTvSize.setText(Utils.bytes2kb(info.getDataMonitorSize()));
    }

}
