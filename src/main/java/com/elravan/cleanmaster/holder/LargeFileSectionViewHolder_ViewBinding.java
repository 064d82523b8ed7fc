/*
 * Connects the large file header's icon, description, name and size fields to views of its layout
 * and detaches them on unbind.
 */
package com.elravan.cleanmaster.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elravan.cleanmaster.R;

public class LargeFileSectionViewHolder_ViewBinding implements Unbinder {
  private LargeFileSectionViewHolder target;

  public LargeFileSectionViewHolder_ViewBinding(LargeFileSectionViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is missing or the view has another type.
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIvIcon'", ImageView.class);
    target.mTvDescribe = Utils.findRequiredViewAsType(source, R.id.tip, "field 'mTvDescribe'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mTvName'", TextView.class);
    target.mTvSize = Utils.findRequiredViewAsType(source, R.id.size, "field 'mTvSize'", TextView.class);
  }

  @Override
  public void unbind() {
    LargeFileSectionViewHolder target = this.target;
    // unbind runs only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvIcon = null;
    target.mTvDescribe = null;
    target.mTvName = null;
    target.mTvSize = null;
  }
}
