/*
 * Assigns a CleanExitDialog's cancel button, ok button and content text from its layout, by
 * default from the dialog window's decor view, and clears them on unbind. Each lookup throws if
 * the id is missing or the view has another type.
 */
package com.elravan.cleanmaster.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elravan.cleanmaster.R;

public class CleanExitDialog_ViewBinding implements Unbinder {
  private CleanExitDialog target;

  public CleanExitDialog_ViewBinding(CleanExitDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public CleanExitDialog_ViewBinding(CleanExitDialog target, View source) {
    this.target = target;

    target.mBtCancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'mBtCancel'", Button.class);
    target.mBtOk = Utils.findRequiredViewAsType(source, R.id.ok, "field 'mBtOk'", Button.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mTvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    CleanExitDialog target = this.target;
    // target is nulled on the first call, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtCancel = null;
    target.mBtOk = null;
    target.mTvContent = null;
  }
}
