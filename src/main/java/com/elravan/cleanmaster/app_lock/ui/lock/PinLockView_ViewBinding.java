/*
 * Connects a PinLockView to its inflated layout. The constructor looks up each required child by
 * id and assigns it to the matching field of the view, and unbind clears those fields again.
 * ButterKnife's findRequiredView and findRequiredViewAsType throw when a view is not found, and
 * findRequiredViewAsType also throws when the view has a different type. The message names the
 * field, so a layout that lacks one of these ids fails at binding time. deleteView and resetView
 * are taken as plain Views and the rest as TextView or NumberCodeView. unbind may run only once: a
 * second call throws because target is already null.
 */
package com.elravan.cleanmaster.app_lock.ui.lock;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elravan.cleanmaster.R;
import com.elravan.kit.widget.NumberCodeView;

public class PinLockView_ViewBinding implements Unbinder {
  private PinLockView target;

  public PinLockView_ViewBinding(PinLockView target, View source) {
    this.target = target;

    target.deleteView = Utils.findRequiredView(source, R.id.delete, "field 'deleteView'");
    target.number0 = Utils.findRequiredViewAsType(source, R.id.number0, "field 'number0'", TextView.class);
    target.number1 = Utils.findRequiredViewAsType(source, R.id.number1, "field 'number1'", TextView.class);
    target.number2 = Utils.findRequiredViewAsType(source, R.id.number2, "field 'number2'", TextView.class);
    target.number3 = Utils.findRequiredViewAsType(source, R.id.number3, "field 'number3'", TextView.class);
    target.number4 = Utils.findRequiredViewAsType(source, R.id.number4, "field 'number4'", TextView.class);
    target.number5 = Utils.findRequiredViewAsType(source, R.id.number5, "field 'number5'", TextView.class);
    target.number6 = Utils.findRequiredViewAsType(source, R.id.number6, "field 'number6'", TextView.class);
    target.number7 = Utils.findRequiredViewAsType(source, R.id.number7, "field 'number7'", TextView.class);
    target.number8 = Utils.findRequiredViewAsType(source, R.id.number8, "field 'number8'", TextView.class);
    target.number9 = Utils.findRequiredViewAsType(source, R.id.number9, "field 'number9'", TextView.class);
    target.numberCodeView = Utils.findRequiredViewAsType(source, R.id.numberCodeView, "field 'numberCodeView'", NumberCodeView.class);
    target.resetView = Utils.findRequiredView(source, R.id.reset, "field 'resetView'");
  }

  @Override
  public void unbind() {
    PinLockView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deleteView = null;
    target.number0 = null;
    target.number1 = null;
    target.number2 = null;
    target.number3 = null;
    target.number4 = null;
    target.number5 = null;
    target.number6 = null;
    target.number7 = null;
    target.number8 = null;
    target.number9 = null;
    target.numberCodeView = null;
    target.resetView = null;
  }
}
