/*
 * Wires AccumulateActivity's two size labels from the inflated layout and clears them again on
 * unbind. The one-argument constructor searches the window's decor view, so the activity's layout
 * must already be set when it runs.
 */
package com.elravan.cleanmaster.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elravan.cleanmaster.R;

public class AccumulateActivity_ViewBinding implements Unbinder {
  private AccumulateActivity target;

  public AccumulateActivity_ViewBinding(AccumulateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccumulateActivity_ViewBinding(AccumulateActivity target, View source) {
    this.target = target;

    target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total_size, "field 'mTvTotal'", TextView.class);
    target.mTvUnit = Utils.findRequiredViewAsType(source, R.id.tv_size_unit, "field 'mTvUnit'", TextView.class);
  }

  @Override
  public void unbind() {
    AccumulateActivity target = this.target;
    // target is nulled by the first unbind, so a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTotal = null;
    target.mTvUnit = null;
  }
}
