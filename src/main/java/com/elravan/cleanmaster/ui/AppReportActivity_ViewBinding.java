/*
 * Looks up AppReportActivity's loading view, empty-state view, list and two size labels, and
 * assigns them to the activity's fields; unbind nulls them again. Every lookup is required, so a
 * layout without one of these ids, or with another view type under it, fails at bind time.
 */
package com.elravan.cleanmaster.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.widget.LoadingView;
import com.elravan.cleanmaster.widget.NoDatasView;

public class AppReportActivity_ViewBinding implements Unbinder {
  private AppReportActivity target;

  public AppReportActivity_ViewBinding(AppReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AppReportActivity_ViewBinding(AppReportActivity target, View source) {
    this.target = target;

    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", LoadingView.class);
    target.mNoDatasView = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'mNoDatasView'", NoDatasView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total_size, "field 'mTvTotal'", TextView.class);
    target.mTvUnit = Utils.findRequiredViewAsType(source, R.id.tv_size_unit, "field 'mTvUnit'", TextView.class);
  }

  @Override
  public void unbind() {
    AppReportActivity target = this.target;
    // The binding cannot be reused once cleared; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the activity no longer holds its views after the binding is
    // released.
    target.mLoading = null;
    target.mNoDatasView = null;
    target.mRecyclerView = null;
    target.mTvTotal = null;
    target.mTvUnit = null;
  }
}
