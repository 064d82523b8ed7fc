/*
 * Looks up the cover, name, count and size views of a bucket row for PhotoFloderViewHolder and
 * drops the references on unbind.
 */
package com.elravan.cleanmaster.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elravan.cleanmaster.R;

public class PhotoFloderViewHolder_ViewBinding implements Unbinder {
  private PhotoFloderViewHolder target;

  public PhotoFloderViewHolder_ViewBinding(PhotoFloderViewHolder target, View source) {
    this.target = target;

    // The cover is the ImageView with id iv. A missing or differently typed view makes binding
    // throw with the field name.
    target.mIvCover = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIvCover'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mTvName'", TextView.class);
    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.number, "field 'mTvNumber'", TextView.class);
    target.mTvSize = Utils.findRequiredViewAsType(source, R.id.size, "field 'mTvSize'", TextView.class);
  }

  @Override
  public void unbind() {
    PhotoFloderViewHolder target = this.target;
    // Guards against a repeated unbind, which would find target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each of the four fields set in the constructor is released here.
    target.mIvCover = null;
    target.mTvName = null;
    target.mTvNumber = null;
    target.mTvSize = null;
  }
}
