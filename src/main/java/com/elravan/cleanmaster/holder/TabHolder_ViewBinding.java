/*
 * ButterKnife binding that finds the required icon view and sets it on TabHolder; unbind sets it
 * back to null and throws if called twice.
 */
package com.elravan.cleanmaster.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elravan.cleanmaster.R;

public class TabHolder_ViewBinding implements Unbinder {
  private TabHolder target;

  public TabHolder_ViewBinding(TabHolder target, View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
  }

  @Override
  public void unbind() {
    TabHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
  }
}
