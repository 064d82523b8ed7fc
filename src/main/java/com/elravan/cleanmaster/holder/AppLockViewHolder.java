package com.elravan.cleanmaster.holder;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.app_lock.entity.AppLockInfo;
import com.elravan.cleanmaster.app_lock.ui.AppLockActivity;
import com.elravan.kit.widget.FoldRecyclerViewHolder;
import com.z048.common.utils.AppImageHelper;

/**
 * App row of the app lock list: icon, name and lock state. A tap on the row locks or unlocks the
 * app through AppLockActivity, which then reloads the list.
 */
public class AppLockViewHolder extends FoldRecyclerViewHolder<AppLockInfo> {
    ImageView iconView;
    TextView nameView;
    ImageView lockView;

    public AppLockViewHolder(ViewGroup parent) {
        super(parent, R.layout.adapter_app_lock_item);
        iconView = itemView.findViewById(R.id.iv_icon);
        nameView = itemView.findViewById(R.id.tv_title);
        lockView = itemView.findViewById(R.id.lock_icon);
        // The host is the activity the list was inflated in.
        itemView.setOnClickListener(v -> ((AppLockActivity) v.getContext()).updateLockInfoState(getItemData()));
    }

    @Override
    public void setData(AppLockInfo info) {
        iconView.setImageDrawable(AppImageHelper.getAppIcon(itemView.getContext(), info.getPackageName()));
        nameView.setText(info.getAppName());
        lockView.setImageResource(info.isLocked() ? R.drawable.ic_app_lock : R.drawable.ic_app_unlock);
    }
}
