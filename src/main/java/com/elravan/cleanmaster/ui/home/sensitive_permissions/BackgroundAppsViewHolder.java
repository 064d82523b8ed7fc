/*
 * Shows one app in a listitem_sensitive_app row, with its icon and name and the subtitle hidden. A
 * tap on the row opens the app's system detail screen.
 */
package com.elravan.cleanmaster.ui.home.sensitive_permissions;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elravan.cleanmaster.R;
import com.elravan.kit.base.RecyclerViewHolder;
import com.z048.common.bean.LocalAppBean;
import com.z048.common.utils.AppUtil;

public class BackgroundAppsViewHolder extends RecyclerViewHolder<LocalAppBean> {
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.tv_sub_title)
    TextView mTvSubTitle;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

     /**
      * One listener per holder. It reads the app from the tapped view's tag, so a recycled row
      * opens the app it currently shows.
      */
     View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AppUtil.gotoAppDetail(v.getContext(), ((LocalAppBean)v.getTag()).getPackageName());
        }
    };

    public BackgroundAppsViewHolder(ViewGroup parent) {
        super(parent, R.layout.listitem_sensitive_app);
    }

    @Override
    public void setData(LocalAppBean info) {
        mIvIcon.setImageDrawable(info.getIcon());
        mTvTitle.setText(info.getAppName());
        mTvSubTitle.setVisibility(View.GONE);
        // The tag must be set before any tap, because onClickListener casts it back to
        // LocalAppBean.
        itemView.setTag(info);
        itemView.setOnClickListener(onClickListener);
    }
}
