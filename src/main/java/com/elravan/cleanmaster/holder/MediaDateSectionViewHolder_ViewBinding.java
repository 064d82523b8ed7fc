/*
 * Binds MediaDateSectionViewHolder's date and size fields to their views and clears them when
 * unbound.
 */
package com.elravan.cleanmaster.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elravan.cleanmaster.R;

public class MediaDateSectionViewHolder_ViewBinding implements Unbinder {
  private MediaDateSectionViewHolder target;

  public MediaDateSectionViewHolder_ViewBinding(MediaDateSectionViewHolder target, View source) {
    this.target = target;

    // A missing or wrongly typed view stops binding with an exception that names the field.
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mTvDate'", TextView.class);
    target.mTvSize = Utils.findRequiredViewAsType(source, R.id.size, "field 'mTvSize'", TextView.class);
  }

  @Override
  public void unbind() {
    MediaDateSectionViewHolder target = this.target;
    // target is nulled on the first unbind, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDate = null;
    target.mTvSize = null;
  }
}
