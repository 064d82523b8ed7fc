/*
 * Binds AppLockCreatePasswordActivity's back title, menu icon and root group from the given view,
 * or from the window's decor view when none is given. Each lookup throws if its id is missing or
 * the view has the wrong type. unbind sets the three fields to null and throws if it is called a
 * second time.
 */
package com.elravan.cleanmaster.app_lock.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.widget.BackTitleView;

public class AppLockCreatePasswordActivity_ViewBinding implements Unbinder {
  private AppLockCreatePasswordActivity target;

  @UiThread
  public AppLockCreatePasswordActivity_ViewBinding(AppLockCreatePasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppLockCreatePasswordActivity_ViewBinding(AppLockCreatePasswordActivity target,
      View source) {
    this.target = target;

    target.backTitleView = Utils.findRequiredViewAsType(source, R.id.backView, "field 'backTitleView'", BackTitleView.class);
    target.menuView = Utils.findRequiredViewAsType(source, R.id.menuView, "field 'menuView'", ImageView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.parent, "field 'rootView'", ViewGroup.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    AppLockCreatePasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backTitleView = null;
    target.menuView = null;
    target.rootView = null;
  }
}
