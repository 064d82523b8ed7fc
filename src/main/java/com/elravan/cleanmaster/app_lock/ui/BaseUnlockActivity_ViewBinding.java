/*
 * Fills BaseUnlockActivity's menu icon and root view from its layout and clears them again. The
 * one-argument constructor searches the window's decor view. Each lookup is required and typed, so
 * a missing or wrong view fails while binding. unbind can run only once; a second call throws.
 */
package com.elravan.cleanmaster.app_lock.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elravan.cleanmaster.R;

public class BaseUnlockActivity_ViewBinding implements Unbinder {
  private BaseUnlockActivity target;

  public BaseUnlockActivity_ViewBinding(BaseUnlockActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BaseUnlockActivity_ViewBinding(BaseUnlockActivity target, View source) {
    this.target = target;

    target.mIconMore = Utils.findRequiredViewAsType(source, R.id.btn_more, "field 'mIconMore'", ImageView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.parent, "field 'rootView'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    BaseUnlockActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIconMore = null;
    target.rootView = null;
  }
}
