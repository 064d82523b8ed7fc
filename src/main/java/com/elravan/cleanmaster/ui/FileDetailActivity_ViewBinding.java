/*
 * Looks up the five views of the file detail screen by id, stores them in FileDetailActivity's
 * fields, and clears them again on unbind. The one-argument constructor searches the window's
 * decor view, so it finds the views only once the layout is in the window. A missing id, or a view
 * of another type, stops the binding with an error that names the field.
 */
package com.elravan.cleanmaster.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.widget.FileOperateView;
import com.elravan.cleanmaster.widget.LoadingView;
import com.elravan.cleanmaster.widget.NoDatasView;

public class FileDetailActivity_ViewBinding implements Unbinder {
  private FileDetailActivity target;

  public FileDetailActivity_ViewBinding(FileDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FileDetailActivity_ViewBinding(FileDetailActivity target, View source) {
    this.target = target;

    target.mBottomSpace = Utils.findRequiredViewAsType(source, R.id.bottom_space, "field 'mBottomSpace'", View.class);
    target.mFileOperateView = Utils.findRequiredViewAsType(source, R.id.opreation, "field 'mFileOperateView'", FileOperateView.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", LoadingView.class);
    target.mNoDatasView = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'mNoDatasView'", NoDatasView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FileDetailActivity target = this.target;
    // A second unbind fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBottomSpace = null;
    target.mFileOperateView = null;
    target.mLoading = null;
    target.mNoDatasView = null;
    target.mRecyclerView = null;
  }
}
