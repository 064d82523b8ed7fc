/*
 * Binds PowerSavingModeActivity's single RecyclerView field with ButterKnife, using the window's
 * decor view as the default root. unbind clears the field, and a second unbind throws
 * IllegalStateException.
 */
package com.elravan.cleanmaster.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elravan.cleanmaster.R;

public class PowerSavingModeActivity_ViewBinding implements Unbinder {
  private PowerSavingModeActivity target;

  public PowerSavingModeActivity_ViewBinding(PowerSavingModeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PowerSavingModeActivity_ViewBinding(PowerSavingModeActivity target, View source) {
    this.target = target;

    // Fails at bind time with the field name if the id is missing or is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PowerSavingModeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
