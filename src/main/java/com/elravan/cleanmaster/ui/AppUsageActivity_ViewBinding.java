/*
 * Fills the usage report activity's period label, count label and list fields from its views, and
 * empties them again on unbind.
 */
package com.elravan.cleanmaster.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elravan.cleanmaster.R;
import com.elravan.kit.widget.VRecyclerView;

/**
 * Binds the usage report's period chooser, count and list.
 */
public class AppUsageActivity_ViewBinding implements Unbinder {
  private AppUsageActivity target;

  /**
   * Without a given root, the views are looked up in the activity window's decor view.
   */
  public AppUsageActivity_ViewBinding(AppUsageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AppUsageActivity_ViewBinding(AppUsageActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view has another
    // type, so a layout change shows up at bind time.
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.choose_tv, "field 'mTvType'", TextView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", VRecyclerView.class);
  }

  @Override
  public void unbind() {
    AppUsageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvType = null;
    target.mTvCount = null;
    target.mRecyclerView = null;
  }
}
