/*
 * Binds the dialog's layout field to the LinearLayout with id linear, found under a given root
 * view or, by default, the dialog window's decor view; unbind then releases it.
 */
package com.elravan.cleanmaster.ui.dialog;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elravan.cleanmaster.R;

public class UsageChooseDialog_ViewBinding implements Unbinder {
  private UsageChooseDialog target;

  public UsageChooseDialog_ViewBinding(UsageChooseDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public UsageChooseDialog_ViewBinding(UsageChooseDialog target, View source) {
    this.target = target;

    target.layout = Utils.findRequiredViewAsType(source, R.id.linear, "field 'layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    UsageChooseDialog target = this.target;
    // unbind works only once per binding, because the first call nulls target and a second call
    // lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
  }
}
