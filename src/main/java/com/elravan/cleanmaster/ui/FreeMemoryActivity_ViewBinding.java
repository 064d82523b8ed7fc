/*
 * Fills the eight view fields of FreeMemoryActivity from the layout, each by its id, and unbind
 * later sets them all back to null so the activity no longer holds the views. The activity's
 * initView, showTotal, showApps and showCompleted all read these fields, so the binding must be
 * done before any of them runs. Without a root, the decor view is searched, which holds the views
 * only after the content layout has been set.
 */
package com.elravan.cleanmaster.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.widget.BackTitleView;
import com.elravan.cleanmaster.widget.CleanCompeletedView;
import com.elravan.kit.widget.VRecyclerView;

/**
 * Binds the free-memory screen's views from the decor view.
 */
public class FreeMemoryActivity_ViewBinding implements Unbinder {
  private FreeMemoryActivity target;

  public FreeMemoryActivity_ViewBinding(FreeMemoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup fails with an error that names the field if the id is absent from source or the
   * view has another type, so source must hold the whole activity_free_memory layout.
   */
  public FreeMemoryActivity_ViewBinding(FreeMemoryActivity target, View source) {
    this.target = target;

    target.backView = Utils.findRequiredViewAsType(source, R.id.back, "field 'backView'", BackTitleView.class);
    target.mTvPercent = Utils.findRequiredViewAsType(source, R.id.tv_ram_percentage, "field 'mTvPercent'", TextView.class);
    target.mTvRam = Utils.findRequiredViewAsType(source, R.id.ram, "field 'mTvRam'", TextView.class);
    target.mPbRam = Utils.findRequiredViewAsType(source, R.id.pb_ram_percentage, "field 'mPbRam'", ProgressBar.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", VRecyclerView.class);
    target.mBtBoost = Utils.findRequiredViewAsType(source, R.id.bt, "field 'mBtBoost'", Button.class);
    target.cleanCompeletedView = Utils.findRequiredViewAsType(source, R.id.clean_compeleted, "field 'cleanCompeletedView'", CleanCompeletedView.class);
  }

  @Override
  public void unbind() {
    FreeMemoryActivity target = this.target;
    // Guards against a second unbind: the first call sets target to null, so calling again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backView = null;
    target.mTvPercent = null;
    target.mTvRam = null;
    target.mPbRam = null;
    target.mTvCount = null;
    target.mRecyclerView = null;
    target.mBtBoost = null;
    target.cleanCompeletedView = null;
  }
}
