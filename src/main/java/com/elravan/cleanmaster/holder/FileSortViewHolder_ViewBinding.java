/*
 * Connects FileSortViewHolder's two @BindView fields to views of its layout and detaches them
 * again on unbind, which may run only once.
 */
package com.elravan.cleanmaster.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elravan.cleanmaster.R;

public class FileSortViewHolder_ViewBinding implements Unbinder {
  private FileSortViewHolder target;

  public FileSortViewHolder_ViewBinding(FileSortViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, with the field's name in its message, when source has no view
    // with this id or the view is of another type.
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIvIcon'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mTvName'", TextView.class);
  }

  @Override
  public void unbind() {
    FileSortViewHolder target = this.target;
    // A second unbind is refused with an exception instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvIcon = null;
    target.mTvName = null;
  }
}
