/*
 * Binds the templateView field of an ExitAppDialog from R.id.templateView and nulls it on unbind.
 * The lookup starts at the window's decor view and throws if the view is missing or is not a
 * TemplateView. A second unbind throws IllegalStateException.
 */
package com.elravan.cleanmaster.ui.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.widget.TemplateView;

public class ExitAppDialog_ViewBinding implements Unbinder {
  private ExitAppDialog target;

  public ExitAppDialog_ViewBinding(ExitAppDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExitAppDialog_ViewBinding(ExitAppDialog target, View source) {
    this.target = target;

    target.templateView = Utils.findRequiredViewAsType(source, R.id.templateView, "field 'templateView'", TemplateView.class);
  }

  @Override
  public void unbind() {
    ExitAppDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.templateView = null;
  }
}
