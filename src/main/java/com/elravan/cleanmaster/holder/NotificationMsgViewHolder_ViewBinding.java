/*
 * Assigns NotificationMsgViewHolder's icon, title, content and date fields from one message row
 * and releases them on unbind.
 */
package com.elravan.cleanmaster.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elravan.cleanmaster.R;

/**
 * Binds a message row; every message layout holds the icon view (hidden where unused).
 */
public class NotificationMsgViewHolder_ViewBinding implements Unbinder {
  private NotificationMsgViewHolder target;

  public NotificationMsgViewHolder_ViewBinding(NotificationMsgViewHolder target, View source) {
    this.target = target;

    // The icon is a required lookup, so a message layout without an ImageView with id iv_icon
    // fails at bind time.
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    // The date field is read from the view with id tv_end.
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'mTvDate'", TextView.class);
  }

  @Override
  public void unbind() {
    NotificationMsgViewHolder target = this.target;
    // target is nulled first, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvIcon = null;
    target.mTvTitle = null;
    target.mTvContent = null;
    target.mTvDate = null;
  }
}
