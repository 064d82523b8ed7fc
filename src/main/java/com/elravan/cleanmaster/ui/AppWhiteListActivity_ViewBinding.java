/*
 * Fills the protected-apps activity's count label and list fields from its views and empties them
 * on unbind.
 */
package com.elravan.cleanmaster.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elravan.cleanmaster.R;
import com.elravan.kit.widget.VRecyclerView;

/**
 * Binds the protected-apps count and list.
 */
public class AppWhiteListActivity_ViewBinding implements Unbinder {
  private AppWhiteListActivity target;

  public AppWhiteListActivity_ViewBinding(AppWhiteListActivity target) {
    // The window's decor view is the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public AppWhiteListActivity_ViewBinding(AppWhiteListActivity target, View source) {
    this.target = target;

    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvNumber'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", VRecyclerView.class);
  }

  @Override
  public void unbind() {
    AppWhiteListActivity target = this.target;
    // A second unbind throws here, and the target is cleared before the fields so this object
    // keeps no reference to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvNumber = null;
    target.mRecyclerView = null;
  }
}
