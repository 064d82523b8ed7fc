/*
 * Binds the cancel and ok Buttons and the content TextView of a NotificationCloseDialog, and nulls
 * all three on unbind.
 */
package com.elravan.cleanmaster.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elravan.cleanmaster.R;

public class NotificationCloseDialog_ViewBinding implements Unbinder {
  private NotificationCloseDialog target;

  public NotificationCloseDialog_ViewBinding(NotificationCloseDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public NotificationCloseDialog_ViewBinding(NotificationCloseDialog target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view isn't the expected type, and names the
    // field in the message. Binding from the decor view needs the dialog's content already set.
    target.mBtCancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'mBtCancel'", Button.class);
    target.mBtOk = Utils.findRequiredViewAsType(source, R.id.ok, "field 'mBtOk'", Button.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mTvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    NotificationCloseDialog target = this.target;
    // target is cleared first, so a second unbind throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtCancel = null;
    target.mBtOk = null;
    target.mTvContent = null;
  }
}
