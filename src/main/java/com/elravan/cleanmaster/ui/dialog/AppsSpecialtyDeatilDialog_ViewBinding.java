/*
 * Connects an AppsSpecialtyDeatilDialog's @BindView fields to views in its layout, and detaches
 * them again. The one-argument constructor searches the dialog window's decor view. Each lookup by
 * id must find a view of the declared type, or Utils.findRequiredViewAsType throws and names the
 * field.
 */
package com.elravan.cleanmaster.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.widget.LoadingView;

public class AppsSpecialtyDeatilDialog_ViewBinding implements Unbinder {
  private AppsSpecialtyDeatilDialog target;

  public AppsSpecialtyDeatilDialog_ViewBinding(AppsSpecialtyDeatilDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public AppsSpecialtyDeatilDialog_ViewBinding(AppsSpecialtyDeatilDialog target, View source) {
    this.target = target;

    target.length = Utils.findRequiredViewAsType(source, R.id.length, "field 'length'", TextView.class);
    target.loadingAnimateView = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadingAnimateView'", LoadingView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.items, "field 'number'", TextView.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.content, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AppsSpecialtyDeatilDialog target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.length = null;
    target.loadingAnimateView = null;
    target.number = null;
    target.tip = null;
    target.recyclerView = null;
  }
}
