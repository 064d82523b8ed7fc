/*
 * Looks up the RecyclerView by id in the given root (the decor view by default) and stores it in
 * recyclerView. Unbind nulls it and throws if called twice.
 */
package com.elravan.cleanmaster.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elravan.cleanmaster.R;

public class DayNightActivity_ViewBinding implements Unbinder {
  private DayNightActivity target;

  public DayNightActivity_ViewBinding(DayNightActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DayNightActivity_ViewBinding(DayNightActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Local copy, because the field is nulled before the view is cleared.
    DayNightActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
