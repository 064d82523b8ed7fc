/*
 * Binds one SensitivePerAppInfo to a list row showing its icon, its name and how many sensitive
 * permissions it holds, and opens SensitiveAppDetailActivity when the row is tapped. The tapped
 * item reaches the activity through a static field on that activity, which is set just before
 * startActivity.
 */
package com.elravan.cleanmaster.ui.home.sensitive_permissions;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elravan.cleanmaster.R;
import com.elravan.kit.base.RecyclerViewHolder;

public class SensitiveAppsViewHolder extends RecyclerViewHolder<SensitivePerAppInfo> {
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.tv_sub_title)
    TextView mTvSubTitle;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    Context mContext;

    public SensitiveAppsViewHolder(ViewGroup parent) {
        super(parent, R.layout.listitem_sensitive_app);
        mContext = parent.getContext();
    }

    @Override
    public void setData(SensitivePerAppInfo data) {
        mIvIcon.setImageDrawable(data.getIcon());
        mTvTitle.setText(data.getAppName());

        // The subtitle is the count followed by a localized word, for example 3 and the string
        // give "3 <word>". A null permission list shows as 0.
        mTvSubTitle.setText(data.getSensitiveSize() + " " + mContext.getString(R.string.key_452));

        // The item is stored on the row view so that the shared listener can recover the current
        // item for this row after the holder is recycled.
        itemView.setTag(data);
        itemView.setOnClickListener(onClickListener);
    }

    View.OnClickListener onClickListener = v -> {
        SensitivePerAppInfo sensitivePerAppInfo = (SensitivePerAppInfo) v.getTag();
        // This must be set before startActivity so that the new activity can read the chosen item
        // from the static field.
        SensitiveAppDetailActivity.mAppInfo = sensitivePerAppInfo;
        itemView.getContext().startActivity(new Intent(itemView.getContext(), SensitiveAppDetailActivity.class));
    };
}
