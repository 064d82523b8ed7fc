/*
 * Binds an AppInfo row with icon, name and a switch, and reports each user toggle both to the
 * AppInfo and to an OnSwitchListener.
 */
package com.elravan.cleanmaster.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.ui.appmgr.AppInfo;
import com.elravan.kit.base.RecyclerViewHolder;

/**
 * An app with an on/off switch bound to AppInfo.isSelected: protected apps (adapter_appwhite_item)
 * and blocked notification apps (adapter_notification_app_item).
 */
public class AppSwitchViewHolder extends RecyclerViewHolder<AppInfo> {

    /**
     * Called after the AppInfo's selected flag has already been set to the new switch state.
     */
    public interface OnSwitchListener {
        void onSwitch(AppInfo appInfo, boolean on);
    }

    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.checkBox)
    CompoundButton mSwitch;
    OnSwitchListener mListener;

    /**
     * Inflates adapter_appwhite_item and leaves the listener unset, so setOnSwitchListener must be
     * called before the switch is toggled.
     */
    public AppSwitchViewHolder(ViewGroup parent) {
        super(parent, R.layout.adapter_appwhite_item);
    }

    /**
     * Takes a view that is already inflated, so another layout with the same ids can be used.
     */
    public AppSwitchViewHolder(View view, OnSwitchListener listener) {
        super(view);
        mListener = listener;
    }

    public void setOnSwitchListener(OnSwitchListener listener) {
        mListener = listener;
    }

    @Override
    public void setData(AppInfo appInfo) {
        mIvIcon.setImageDrawable(appInfo.getIcon());
        mTvTitle.setText(appInfo.getAppName());
        // The old listener is removed first, so that setting the checked state of a recycled row
        // does not fire the previous item's callback and change that item's data.
        mSwitch.setOnCheckedChangeListener(null);
        mSwitch.setChecked(appInfo.isSelected());
        mSwitch.setOnCheckedChangeListener((button, on) -> {
            appInfo.setSelected(on);
            mListener.onSwitch(appInfo, on);
        });
    }
}
