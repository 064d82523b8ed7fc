/*
 * Copies the settings screen's views into the activity's @BindView fields and clears them again.
 * The constructor looks up every id under the root and fails immediately if one is missing or, for
 * Switch and TextView fields, is of another class, so each of these ids must exist in the
 * activity's layout. unbind nulls exactly the fields the constructor set.
 */
package com.elravan.cleanmaster.app_lock.ui;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.widget.BackTitleView;

public class AppLockSettingActivity_ViewBinding implements Unbinder {
  private AppLockSettingActivity target;

  /**
   * Roots lookups at the window's decor view, so the content view must be set first.
   */
  public AppLockSettingActivity_ViewBinding(AppLockSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AppLockSettingActivity_ViewBinding(AppLockSettingActivity target, View source) {
    this.target = target;

    // Frame, bottom and method rows stay plain Views because the activity only changes their
    // visibility, selection, enabled state or click listeners.
    target.applockClose = Utils.findRequiredView(source, R.id.frame, "field 'applockClose'");
    target.backView = Utils.findRequiredViewAsType(source, R.id.backView, "field 'backView'", BackTitleView.class);
    target.bottom = Utils.findRequiredView(source, R.id.bottom, "field 'bottom'");
    // The fingerprint row is required even though initData may hide it; hiding with GONE does not
    // remove it from the layout.
    target.fingerprintMethod = Utils.findRequiredView(source, R.id.unlock_method_fingerprint, "field 'fingerprintMethod'");
    target.fingerprintMethodSwitch = Utils.findRequiredViewAsType(source, R.id.unlock_method_fingerprint_switch, "field 'fingerprintMethodSwitch'", Switch.class);
    target.mLockScreen = Utils.findRequiredView(source, R.id.lock_screen, "field 'mLockScreen'");
    target.mLockScreenSwitchView = Utils.findRequiredViewAsType(source, R.id.lock_screen_switch, "field 'mLockScreenSwitchView'", Switch.class);
    target.mLockSwitch = Utils.findRequiredViewAsType(source, R.id.switch_compat, "field 'mLockSwitch'", Switch.class);
    target.mLockTimeView = Utils.findRequiredViewAsType(source, R.id.lock_time, "field 'mLockTimeView'", TextView.class);
    target.mLockTipView = Utils.findRequiredViewAsType(source, R.id.lock_tip, "field 'mLockTipView'", TextView.class);
    target.mLockWhen = Utils.findRequiredView(source, R.id.lock_when, "field 'mLockWhen'");
    target.numberMethod = Utils.findRequiredView(source, R.id.unlock_method_number, "field 'numberMethod'");
    target.patternMethod = Utils.findRequiredView(source, R.id.unlock_method_pattern, "field 'patternMethod'");
    target.switchPath = Utils.findRequiredViewAsType(source, R.id.switch_path_compat, "field 'switchPath'", Switch.class);
    target.updatePasswordQuestion = Utils.findRequiredView(source, R.id.update_password_question, "field 'updatePasswordQuestion'");
    target.updateUnlockPassword = Utils.findRequiredView(source, R.id.update_unlock_password, "field 'updateUnlockPassword'");
  }

  @Override
  public void unbind() {
    AppLockSettingActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of nulling the fields again;
    // afterwards any code touching the activity's view fields sees null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.applockClose = null;
    target.backView = null;
    target.bottom = null;
    target.fingerprintMethod = null;
    target.fingerprintMethodSwitch = null;
    target.mLockScreen = null;
    target.mLockScreenSwitchView = null;
    target.mLockSwitch = null;
    target.mLockTimeView = null;
    target.mLockTipView = null;
    target.mLockWhen = null;
    target.numberMethod = null;
    target.patternMethod = null;
    target.switchPath = null;
    target.updatePasswordQuestion = null;
    target.updateUnlockPassword = null;
  }
}
