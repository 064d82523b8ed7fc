/*
 * Finds the date, name, location and size views by id into FileDetailViewHolder and nulls them on
 * unbind.
 */
package com.elravan.cleanmaster.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elravan.cleanmaster.R;

public class FileDetailViewHolder_ViewBinding implements Unbinder {
  private FileDetailViewHolder target;

  public FileDetailViewHolder_ViewBinding(FileDetailViewHolder target, View source) {
    this.target = target;

    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mTvDate'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mTvName'", TextView.class);
    // The path field is bound to the view with id location, so that id must stay in the detail
    // layout or this lookup throws.
    target.mTvPath = Utils.findRequiredViewAsType(source, R.id.location, "field 'mTvPath'", TextView.class);
    target.mTvSize = Utils.findRequiredViewAsType(source, R.id.size, "field 'mTvSize'", TextView.class);
  }

  @Override
  public void unbind() {
    FileDetailViewHolder target = this.target;
    // A second unbind throws, because the first one nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDate = null;
    target.mTvName = null;
    target.mTvPath = null;
    target.mTvSize = null;
  }
}
