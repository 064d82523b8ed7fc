/*
 * Looks up WhiteDialog's two buttons and two text views under a root view and assigns them to its
 * fields; unbind nulls all four and can run only once per binding.
 */
package com.elravan.cleanmaster.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elravan.cleanmaster.R;

public class WhiteDialog_ViewBinding implements Unbinder {
  private WhiteDialog target;

  public WhiteDialog_ViewBinding(WhiteDialog target) {
    // Without an explicit root, the dialog window's decor view is searched, so the dialog must
    // already have a window.
    this(target, target.getWindow().getDecorView());
  }

  public WhiteDialog_ViewBinding(WhiteDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view has another type, so the
    // layout must contain all four views.
    target.mBtCancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'mBtCancel'", Button.class);
    target.mBtOk = Utils.findRequiredViewAsType(source, R.id.ok, "field 'mBtOk'", Button.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mTvContent'", TextView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'mTvTip'", TextView.class);
  }

  @Override
  public void unbind() {
    WhiteDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtCancel = null;
    target.mBtOk = null;
    target.mTvContent = null;
    target.mTvTip = null;
  }
}
