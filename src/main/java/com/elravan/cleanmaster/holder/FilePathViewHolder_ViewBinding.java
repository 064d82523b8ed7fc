/*
 * Finds the name text view by id into FilePathViewHolder and nulls it on unbind.
 */
package com.elravan.cleanmaster.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elravan.cleanmaster.R;

public class FilePathViewHolder_ViewBinding implements Unbinder {
  private FilePathViewHolder target;

  public FilePathViewHolder_ViewBinding(FilePathViewHolder target, View source) {
    this.target = target;

    // The lookup throws if the layout has no TextView with the name id.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mTvName'", TextView.class);
  }

  @Override
  public void unbind() {
    FilePathViewHolder target = this.target;
    // A second unbind throws, because the first one clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
  }
}
