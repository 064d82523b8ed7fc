/*
 * Connects GarbageChildViewHolder's four @BindView fields to its layout after the
 * ItemSelectedViewHolder binding has connected the base fields. On unbind it clears its own fields
 * first and then the base fields.
 */
package com.elravan.cleanmaster.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.ui.home.view.ItemSelectedViewHolder_ViewBinding;

public class GarbageChildViewHolder_ViewBinding extends ItemSelectedViewHolder_ViewBinding {
  private GarbageChildViewHolder target;

  public GarbageChildViewHolder_ViewBinding(GarbageChildViewHolder target, View source) {
    // The base fields are looked up first, so a missing base view fails before these lookups run.
    super(target, source);

    this.target = target;

    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIvIcon'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mTvName'", TextView.class);
    target.mTvProtected = Utils.findRequiredViewAsType(source, R.id.tip, "field 'mTvProtected'", TextView.class);
    target.mTvSize = Utils.findRequiredViewAsType(source, R.id.size, "field 'mTvSize'", TextView.class);
  }

  @Override
  public void unbind() {
    GarbageChildViewHolder target = this.target;
    // A second unbind is refused with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvIcon = null;
    target.mTvName = null;
    target.mTvProtected = null;
    target.mTvSize = null;

    // The base fields are cleared only after this class's own fields.
    super.unbind();
  }
}
