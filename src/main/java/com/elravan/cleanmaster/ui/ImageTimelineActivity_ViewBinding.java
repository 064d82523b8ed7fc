/*
 * Binds the five views ImageTimelineActivity uses into its fields, finding them by id under the
 * window's decor view or a given root; unbind releases them. Binding must happen after the layout
 * is set and before initData or the check callbacks read these fields. A missing id or a view of
 * another type stops the binding with an error that names the field.
 */
package com.elravan.cleanmaster.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.widget.FileOperateView;
import com.elravan.cleanmaster.widget.NoDatasView;
import com.elravan.cleanmaster.widget.StateCheckImageView;

public class ImageTimelineActivity_ViewBinding implements Unbinder {
  private ImageTimelineActivity target;

  public ImageTimelineActivity_ViewBinding(ImageTimelineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ImageTimelineActivity_ViewBinding(ImageTimelineActivity target, View source) {
    this.target = target;

    target.mBottomSpace = Utils.findRequiredViewAsType(source, R.id.bottom_space, "field 'mBottomSpace'", View.class);
    target.mFileOperateView = Utils.findRequiredViewAsType(source, R.id.opreation, "field 'mFileOperateView'", FileOperateView.class);
    target.mNoDatasView = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'mNoDatasView'", NoDatasView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecyclerView'", RecyclerView.class);
    target.mStateCheckImageView = Utils.findRequiredViewAsType(source, R.id.check, "field 'mStateCheckImageView'", StateCheckImageView.class);
  }

  @Override
  public void unbind() {
    ImageTimelineActivity target = this.target;
    // Unbinding twice throws here, because the first call sets target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBottomSpace = null;
    target.mFileOperateView = null;
    target.mNoDatasView = null;
    target.mRecyclerView = null;
    target.mStateCheckImageView = null;
  }
}
