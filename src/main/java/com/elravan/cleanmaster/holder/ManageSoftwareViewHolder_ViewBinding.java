/*
 * Looks up the four views of an app row and assigns them to ManageSoftwareViewHolder's fields. On
 * unbind it releases them, so the holder no longer refers to the views.
 */
package com.elravan.cleanmaster.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elravan.cleanmaster.R;

/**
 * Binds the views of adapter_manage_software_item.
 */
public class ManageSoftwareViewHolder_ViewBinding implements Unbinder {
  private ManageSoftwareViewHolder target;

  public ManageSoftwareViewHolder_ViewBinding(ManageSoftwareViewHolder target, View source) {
    this.target = target;

    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'mTvSize'", TextView.class);
    // The selection mark comes from iv_select_status. A row without it, or with a non-ImageView
    // there, fails here with the field name in the message.
    target.mIvSelect = Utils.findRequiredViewAsType(source, R.id.iv_select_status, "field 'mIvSelect'", ImageView.class);
  }

  @Override
  public void unbind() {
    ManageSoftwareViewHolder target = this.target;
    // The target is read and nulled before any field is cleared, so calling unbind twice throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All four fields set in the constructor are cleared here.
    target.mIvIcon = null;
    target.mTvTitle = null;
    target.mTvSize = null;
    target.mIvSelect = null;
  }
}
