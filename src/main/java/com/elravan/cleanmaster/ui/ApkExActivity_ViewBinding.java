/*
 * Fills ApkExActivity's five view fields from the layout and nulls them on unbind.
 * findRequiredViewAsType fails when an id is missing or its view has another type, so the layout
 * must keep all five ids with matching view classes. unbind may run only once.
 */
package com.elravan.cleanmaster.ui;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.widget.LoadingView;
import com.elravan.cleanmaster.widget.ShareCompeletedView;

public class ApkExActivity_ViewBinding implements Unbinder {
  private ApkExActivity target;

  public ApkExActivity_ViewBinding(ApkExActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ApkExActivity_ViewBinding(ApkExActivity target, View source) {
    this.target = target;

    target.mBtExport = Utils.findRequiredViewAsType(source, R.id.clean, "field 'mBtExport'", Button.class);
    // Typed only as View, so any kind of view under this id fits.
    target.mExporteds = Utils.findRequiredViewAsType(source, R.id.exporteds, "field 'mExporteds'", View.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", LoadingView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecyclerView'", RecyclerView.class);
    target.mShareCompeletedView = Utils.findRequiredViewAsType(source, R.id.share_compeleted, "field 'mShareCompeletedView'", ShareCompeletedView.class);
  }

  @Override
  public void unbind() {
    ApkExActivity target = this.target;
    // The first unbind nulls target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtExport = null;
    target.mExporteds = null;
    target.mLoading = null;
    target.mRecyclerView = null;
    target.mShareCompeletedView = null;
  }
}
