/*
 * Looks up the icon, title and switch by id into an AppSwitchViewHolder; on unbind it clears those
 * fields and drops its reference to the holder.
 */
package com.elravan.cleanmaster.holder;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elravan.cleanmaster.R;

/**
 * Binds icon, name and switch; both row layouts hold the same ids.
 */
public class AppSwitchViewHolder_ViewBinding implements Unbinder {
  private AppSwitchViewHolder target;

  public AppSwitchViewHolder_ViewBinding(AppSwitchViewHolder target, View source) {
    this.target = target;

    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The switch is taken as any CompoundButton, so either a CheckBox or a Switch in the layout
    // fits.
    target.mSwitch = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'mSwitch'", CompoundButton.class);
  }

  @Override
  public void unbind() {
    AppSwitchViewHolder target = this.target;
    // Unbinding twice throws, because the target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvIcon = null;
    target.mTvTitle = null;
    target.mSwitch = null;
  }
}
