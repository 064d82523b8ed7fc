/*
 * Attaches seven views of PhotoCleanTimelineActivity's layout to its package-visible fields by
 * resource id, and unbind sets them all back to null. Every lookup is required, so a missing id or
 * a view of another class makes construction fail before the activity's initView can use the
 * fields. The view classes passed here must match the field types declared in the activity.
 */
package com.elravan.cleanmaster.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.widget.BackTitleView;
import com.elravan.cleanmaster.widget.CleanCompeletedView;
import com.elravan.cleanmaster.widget.StateCheckImageView;

public class PhotoCleanTimelineActivity_ViewBinding implements Unbinder {
  private PhotoCleanTimelineActivity target;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole activity
   * window.
   */
  public PhotoCleanTimelineActivity_ViewBinding(PhotoCleanTimelineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhotoCleanTimelineActivity_ViewBinding(PhotoCleanTimelineActivity target, View source) {
    this.target = target;

    target.backTitleView = Utils.findRequiredViewAsType(source, R.id.back, "field 'backTitleView'", BackTitleView.class);
    target.clean = Utils.findRequiredViewAsType(source, R.id.clean, "field 'clean'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecyclerView'", RecyclerView.class);
    target.mStateCheckImageView = Utils.findRequiredViewAsType(source, R.id.check, "field 'mStateCheckImageView'", StateCheckImageView.class);
    target.mTvLength = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'mTvLength'", TextView.class);
    target.mTvNumbers = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvNumbers'", TextView.class);
    target.noDatasView = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'noDatasView'", CleanCompeletedView.class);
  }

  /**
   * Only the first call clears the fields. Clearing target before the field resets makes any later
   * call throw, and the activity must not touch these views after unbinding.
   */
  @Override
  public void unbind() {
    PhotoCleanTimelineActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backTitleView = null;
    target.clean = null;
    target.mRecyclerView = null;
    target.mStateCheckImageView = null;
    target.mTvLength = null;
    target.mTvNumbers = null;
    target.noDatasView = null;
  }
}
