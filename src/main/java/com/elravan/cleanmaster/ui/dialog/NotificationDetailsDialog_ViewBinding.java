/*
 * Binds the content and tip TextViews of a NotificationDetailsDialog and nulls both on unbind.
 * Lookups start at the window's decor view and throw if either id is missing or is not a TextView.
 * setDatas relies on both being bound, and a second unbind throws IllegalStateException.
 */
package com.elravan.cleanmaster.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elravan.cleanmaster.R;

public class NotificationDetailsDialog_ViewBinding implements Unbinder {
  private NotificationDetailsDialog target;

  public NotificationDetailsDialog_ViewBinding(NotificationDetailsDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public NotificationDetailsDialog_ViewBinding(NotificationDetailsDialog target, View source) {
    this.target = target;

    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
  }

  @Override
  public void unbind() {
    NotificationDetailsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.tip = null;
  }
}
