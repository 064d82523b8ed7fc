/*
 * Butter Knife binding for SensitiveAppsViewHolder. It looks up the three row views by id and
 * assigns them to the holder's fields, and unbind sets those fields back to null.
 */
package com.elravan.cleanmaster.ui.home.sensitive_permissions;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elravan.cleanmaster.R;

public class SensitiveAppsViewHolder_ViewBinding implements Unbinder {
  private SensitiveAppsViewHolder target;

  public SensitiveAppsViewHolder_ViewBinding(SensitiveAppsViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has the wrong
    // type, so a layout mismatch fails at bind time.
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'mTvSubTitle'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    SensitiveAppsViewHolder target = this.target;
    // A second unbind throws. The target is cleared before its fields so that a later call sees
    // the cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvIcon = null;
    target.mTvSubTitle = null;
    target.mTvTitle = null;
  }
}
