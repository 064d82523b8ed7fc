/*
 * Assigns RepeatDateSectionViewHolder's title and size fields from the row and clears them on
 * unbind.
 */
package com.elravan.cleanmaster.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elravan.cleanmaster.R;

public class RepeatDateSectionViewHolder_ViewBinding implements Unbinder {
  private RepeatDateSectionViewHolder target;

  public RepeatDateSectionViewHolder_ViewBinding(RepeatDateSectionViewHolder target, View source) {
    this.target = target;

    target.mTvSize = Utils.findRequiredViewAsType(source, R.id.size, "field 'mTvSize'", TextView.class);
    // The title field binds to the view with id date. A missing view or one that is not a TextView
    // fails with the field name.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.date, "field 'mTvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    RepeatDateSectionViewHolder target = this.target;
    // A repeated unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSize = null;
    target.mTvTitle = null;
  }
}
