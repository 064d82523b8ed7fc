/*
 * Copies the guide screen's views into the activity's fields and later clears them. Each lookup
 * resolves an id under the given root and fails at once if the view is missing or, for typed
 * fields, is not of the named class, so a layout that drops one of these ids fails at binding
 * time.
 */
package com.elravan.cleanmaster.app_lock.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.widget.BackTitleView;

public class AppLockGuideActivity_ViewBinding implements Unbinder {
  private AppLockGuideActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's content must already be set when
   * this runs.
   */
  public AppLockGuideActivity_ViewBinding(AppLockGuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AppLockGuideActivity_ViewBinding(AppLockGuideActivity target, View source) {
    this.target = target;

    target.backTitleView = Utils.findRequiredViewAsType(source, R.id.back, "field 'backTitleView'", BackTitleView.class);
    target.btnFixNow = Utils.findRequiredViewAsType(source, R.id.btnFixNow, "field 'btnFixNow'", Button.class);
    target.countView = Utils.findRequiredViewAsType(source, R.id.countView, "field 'countView'", TextView.class);
    target.effectUseView = Utils.findRequiredViewAsType(source, R.id.effectUseView, "field 'effectUseView'", TextView.class);
    target.overlaysView = Utils.findRequiredView(source, R.id.overlaysView, "field 'overlaysView'");
    target.usageStatsView = Utils.findRequiredView(source, R.id.usageStatsView, "field 'usageStatsView'");
  }

  @Override
  public void unbind() {
    AppLockGuideActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backTitleView = null;
    target.btnFixNow = null;
    target.countView = null;
    target.effectUseView = null;
    target.overlaysView = null;
    target.usageStatsView = null;
  }
}
