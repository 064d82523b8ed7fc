/*
 * Finds the check, icon, name and subtitle views of an ApkExViewHolder row and assigns them to its
 * fields; unbind sets them back to null.
 */
package com.elravan.cleanmaster.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elravan.cleanmaster.R;

public class ApkExViewHolder_ViewBinding implements Unbinder {
  private ApkExViewHolder target;

  public ApkExViewHolder_ViewBinding(ApkExViewHolder target, View source) {
    this.target = target;

    // A required lookup: a missing id or a wrong view type throws at once with the field name in
    // the message.
    target.mIvCheck = Utils.findRequiredViewAsType(source, R.id.check, "field 'mIvCheck'", ImageView.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIvIcon'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mTvName'", TextView.class);
    target.mTvSub = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'mTvSub'", TextView.class);
  }

  @Override
  public void unbind() {
    ApkExViewHolder target = this.target;
    // unbind may run only once; target is nulled next, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvCheck = null;
    target.mIvIcon = null;
    target.mTvName = null;
    target.mTvSub = null;
  }
}
