/*
 * Binds LargeFileCleanActivity's list, clean button, two header texts and nodata view into its
 * fields by id, searching the decor view unless a root is given; unbind sets them back to null. A
 * missing id or a wrong view type stops the binding with an error that names the field. The view
 * with id nodata must be a CleanCompeletedView.
 */
package com.elravan.cleanmaster.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.widget.CleanCompeletedView;

public class LargeFileCleanActivity_ViewBinding implements Unbinder {
  private LargeFileCleanActivity target;

  public LargeFileCleanActivity_ViewBinding(LargeFileCleanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LargeFileCleanActivity_ViewBinding(LargeFileCleanActivity target, View source) {
    this.target = target;

    target.mBtClean = Utils.findRequiredViewAsType(source, R.id.clean, "field 'mBtClean'", Button.class);
    target.mNoDatasView = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'mNoDatasView'", CleanCompeletedView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvNumber'", TextView.class);
    target.mTvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'mTvSize'", TextView.class);
  }

  @Override
  public void unbind() {
    LargeFileCleanActivity target = this.target;
    // A second unbind throws here, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtClean = null;
    target.mNoDatasView = null;
    target.mRecyclerView = null;
    target.mTvNumber = null;
    target.mTvSize = null;
  }
}
