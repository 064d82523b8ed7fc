package com.elravan.cleanmaster.holder;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.ui.appmgr.AppInfo;
import com.elravan.kit.base.RecyclerViewHolder;
import com.z048.common.utils.Utils;

/**
 * An installed app with its size and selection mark, for the app manager and the rarely used apps
 * lists. The host handles the click.
 */
public class ManageSoftwareViewHolder extends RecyclerViewHolder<AppInfo> {
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_size)
    TextView mTvSize;
    @BindView(R.id.iv_select_status)
    ImageView mIvSelect;

    public ManageSoftwareViewHolder(ViewGroup parent) {
        super(parent, R.layout.adapter_manage_software_item);
    }

    @Override
    public void setData(AppInfo appInfo) {
        mIvIcon.setImageDrawable(appInfo.getIcon());
        mTvTitle.setText(appInfo.getAppName());
        mTvSize.setText(Utils.bytes2kb(appInfo.getSize()));
        mIvSelect.setImageResource(appInfo.isSelected() ? R.drawable.ic_choose : R.drawable.ic_un_choose);
    }
}
