/*
 * Binds the four views of PermissionGuideActivity's layout (a Lottie animation view, a switch and
 * two text views) onto the activity's fields by resource id, and clears them again in unbind. Each
 * lookup is a required one, so a missing view or a view of another type makes the ButterKnife
 * lookup fail during construction.
 */
package com.elravan.cleanmaster.ui;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.widget.CustomLottieView;

public class PermissionGuideActivity_ViewBinding implements Unbinder {
  private PermissionGuideActivity target;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * window.
   */
  public PermissionGuideActivity_ViewBinding(PermissionGuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PermissionGuideActivity_ViewBinding(PermissionGuideActivity target, View source) {
    this.target = target;

    target.lottieAnimationView = Utils.findRequiredViewAsType(source, R.id.lottieView, "field 'lottieAnimationView'", CustomLottieView.class);
    target.switchView = Utils.findRequiredViewAsType(source, R.id.switchView, "field 'switchView'", Switch.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.tipView = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tipView'", TextView.class);
  }

  @Override
  public void unbind() {
    PermissionGuideActivity target = this.target;
    // A second unbind call throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lottieAnimationView = null;
    target.switchView = null;
    target.textView = null;
    target.tipView = null;
  }
}
