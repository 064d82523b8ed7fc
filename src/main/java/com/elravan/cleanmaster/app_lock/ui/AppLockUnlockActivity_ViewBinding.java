/*
 * Extends the base binding. The parent constructor binds the menu icon and root view first, then
 * this one binds the ad container. unbind clears adParent before the parent clears its own fields,
 * and a second unbind throws.
 */
package com.elravan.cleanmaster.app_lock.ui;

import android.view.View;
import android.view.ViewGroup;

import butterknife.internal.Utils;

import com.elravan.cleanmaster.R;

public class AppLockUnlockActivity_ViewBinding extends BaseUnlockActivity_ViewBinding {
  private AppLockUnlockActivity target;

  public AppLockUnlockActivity_ViewBinding(AppLockUnlockActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AppLockUnlockActivity_ViewBinding(AppLockUnlockActivity target, View source) {
    super(target, source);

    this.target = target;

    target.adParent = Utils.findRequiredViewAsType(source, R.id.ad_parent, "field 'adParent'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    AppLockUnlockActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adParent = null;

    super.unbind();
  }
}
