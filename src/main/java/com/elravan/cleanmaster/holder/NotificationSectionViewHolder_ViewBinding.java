/*
 * Assigns the icon, title and count views of a notification section row to
 * NotificationSectionViewHolder and clears them again on unbind.
 */
package com.elravan.cleanmaster.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elravan.cleanmaster.R;

/**
 * Binds a section row; every section layout holds the icon view (hidden where unused).
 */
public class NotificationSectionViewHolder_ViewBinding implements Unbinder {
  private NotificationSectionViewHolder target;

  public NotificationSectionViewHolder_ViewBinding(NotificationSectionViewHolder target, View source) {
    this.target = target;

    // This lookup is required, so a section layout lacking an ImageView with id iv_icon fails when
    // the holder is bound.
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // tv_count receives the bracketed size text, such as "(3)", that the holder's setData writes.
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
  }

  @Override
  public void unbind() {
    NotificationSectionViewHolder target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvIcon = null;
    target.mTvTitle = null;
    target.mTvCount = null;
  }
}
