/*
 * Binds a PatternLockView to its layout. The constructor finds the reset button and the
 * LockPatternView by id and stores them in the view's fields, throwing if either cannot be found.
 * unbind sets both fields to null and throws if it is called a second time.
 */
package com.elravan.cleanmaster.app_lock.ui.lock;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.app_lock.widget.LockPatternView;

public class PatternLockView_ViewBinding implements Unbinder {
  private PatternLockView target;

  public PatternLockView_ViewBinding(PatternLockView target, View source) {
    this.target = target;

    target.mBtnReset = Utils.findRequiredViewAsType(source, R.id.btn_reset, "field 'mBtnReset'", TextView.class);
    target.mLockPatternView = Utils.findRequiredViewAsType(source, R.id.lock_pattern_view, "field 'mLockPatternView'", LockPatternView.class);
  }

  @Override
  public void unbind() {
    PatternLockView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnReset = null;
    target.mLockPatternView = null;
  }
}
