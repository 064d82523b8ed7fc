/*
 * Looks up the ITabLayout by id in the given root (the window's decor view by default) and stores
 * it in mTabLayout. Unbind nulls the field, and a second unbind throws.
 */
package com.elravan.cleanmaster.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.widget.ITabLayout;

/**
 * Binds the data monitor's tab layout.
 */
public class DataMonitoringActivity_ViewBinding implements Unbinder {
  private DataMonitoringActivity target;

  public DataMonitoringActivity_ViewBinding(DataMonitoringActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DataMonitoringActivity_ViewBinding(DataMonitoringActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", ITabLayout.class);
  }

  @Override
  public void unbind() {
    // Copied to a local first, because the field is nulled before mTabLayout is cleared.
    DataMonitoringActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
  }
}
