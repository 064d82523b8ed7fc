/*
 * Fills the eight view fields of a NotificationsCleanActivity and nulls them on unbind. When no
 * source view is given, the lookup searches the window's decor view. Each lookup throws, naming
 * the field, when the id is missing or holds another view type, so renaming an id in the layout
 * makes this screen fail as it binds.
 */
package com.elravan.cleanmaster.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.widget.BackTitleView;
import com.elravan.cleanmaster.widget.CleanCompeletedView;
import com.elravan.kit.widget.VRecyclerView;

/**
 * Binds the notification cleaner's views, including the access prompt included as permissionview.
 */
public class NotificationsCleanActivity_ViewBinding implements Unbinder {
  private NotificationsCleanActivity target;

  public NotificationsCleanActivity_ViewBinding(NotificationsCleanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NotificationsCleanActivity_ViewBinding(NotificationsCleanActivity target, View source) {
    this.target = target;

    target.backView = Utils.findRequiredViewAsType(source, R.id.back, "field 'backView'", BackTitleView.class);
    target.mPermissionView = Utils.findRequiredViewAsType(source, R.id.permissionview, "field 'mPermissionView'", View.class);
    // bt is looked up in the whole source view, not inside permissionview, so if the id occurs
    // more than once, the first match found is taken.
    target.mBtGrant = Utils.findRequiredViewAsType(source, R.id.bt, "field 'mBtGrant'", Button.class);
    target.mTvSort = Utils.findRequiredViewAsType(source, R.id.sort, "field 'mTvSort'", TextView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", VRecyclerView.class);
    target.mBtClean = Utils.findRequiredViewAsType(source, R.id.clean, "field 'mBtClean'", Button.class);
    target.cleanCompeletedView = Utils.findRequiredViewAsType(source, R.id.clean_compeleted, "field 'cleanCompeletedView'", CleanCompeletedView.class);
  }

  @Override
  public void unbind() {
    NotificationsCleanActivity target = this.target;
    // A second unbind() throws here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backView = null;
    target.mPermissionView = null;
    target.mBtGrant = null;
    target.mTvSort = null;
    target.mTvCount = null;
    target.mRecyclerView = null;
    target.mBtClean = null;
    target.cleanCompeletedView = null;
  }
}
