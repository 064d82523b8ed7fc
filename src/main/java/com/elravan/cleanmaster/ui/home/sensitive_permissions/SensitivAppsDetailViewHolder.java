/*
 * Shows one permission as a listitem_sensitive_app_detail row. The string passed to setData is the
 * key that PermissionsMgr turns into both the title and the description.
 */
package com.elravan.cleanmaster.ui.home.sensitive_permissions;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.utils.PermissionsMgr;
import com.elravan.kit.base.RecyclerViewHolder;

public class SensitivAppsDetailViewHolder extends RecyclerViewHolder<String> {
    @BindView(R.id.tv_sub_title)
    TextView mTvSubTitle;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    public SensitivAppsDetailViewHolder(ViewGroup parent) {
        super(parent, R.layout.listitem_sensitive_app_detail);
    }

    @Override
    public void setData(String info) {
        mTvTitle.setText(PermissionsMgr.getSensitiveName(info));
        mTvSubTitle.setText(PermissionsMgr.getSensitiveDescribe(info));
    }
}
