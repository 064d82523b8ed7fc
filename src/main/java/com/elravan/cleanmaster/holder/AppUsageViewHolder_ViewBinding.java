/*
 * Finds the five views of a usage row by id and assigns them to AppUsageViewHolder's fields;
 * unbind sets them all back to null.
 */
package com.elravan.cleanmaster.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elravan.cleanmaster.R;

/**
 * Binds the views of adapter_appusage_item.
 */
public class AppUsageViewHolder_ViewBinding implements Unbinder {
  private AppUsageViewHolder target;

  public AppUsageViewHolder_ViewBinding(AppUsageViewHolder target, View source) {
    this.target = target;

    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The time field reads tv_size and the launches field reads tv_number, so renaming those ids
    // in the layout must be matched here and in the holder's annotations.
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'mTvTime'", TextView.class);
    target.mTvLaunches = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvLaunches'", TextView.class);
    target.mTvLastUsed = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'mTvLastUsed'", TextView.class);
  }

  @Override
  public void unbind() {
    AppUsageViewHolder target = this.target;
    // Throws on a second unbind, because the first one nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvIcon = null;
    target.mTvTitle = null;
    target.mTvTime = null;
    target.mTvLaunches = null;
    target.mTvLastUsed = null;
  }
}
