/*
 * Fills one row from an ApkInfo, using its cleanable flag as the tick state. A tap flips the flag
 * and redraws the tick. If the hosting Context implements CheckCountCallback, it is then told the
 * item and its new state.
 */
package com.elravan.cleanmaster.holder;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.entity.garbage.ApkInfo;
import com.elravan.cleanmaster.ui.home.view.CheckCountCallback;
import com.elravan.kit.base.RecyclerViewHolder;
import com.z048.common.utils.Utils;

/**
 * An installed app to export, or an exported APK (with its version and size); a tap ticks it and
 * tells the host screen.
 */
public class ApkExViewHolder extends RecyclerViewHolder<ApkInfo> {
    @BindView(R.id.icon)
    ImageView mIvIcon;
    @BindView(R.id.name)
    TextView mTvName;
    @BindView(R.id.tv_sub_title)
    TextView mTvSub;
    @BindView(R.id.check)
    ImageView mIvCheck;

    public ApkExViewHolder(ViewGroup parent) {
        super(parent, R.layout.adapter_apkex_itm);
    }

    @Override
    public void setData(ApkInfo info) {
        mIvIcon.setImageDrawable(info.getIcon());
        mTvName.setText(info.getName());
        // A null getData() shows the package name; otherwise the row shows the version and size,
        // joined by two spaces.
        mTvSub.setText(info.getData() == null ? info.getPkgName() : info.getVersion() + "  " + Utils.bytes2kb(info.getSize()));
        mIvCheck.setSelected(info.isCleanable());
        // The listener is set again on every bind, replacing the one for the item the recycled row
        // showed before, so a tap always changes the current info.
        itemView.setOnClickListener(v -> {
            info.setCleanable(!info.isCleanable());
            mIvCheck.setSelected(info.isCleanable());
            // Only a Context that implements CheckCountCallback is told; in any other host the
            // flag changes without notice.
            if (v.getContext() instanceof CheckCountCallback) {
                ((CheckCountCallback) v.getContext()).countCallback(info, info.isCleanable());
            }
        });
    }
}
