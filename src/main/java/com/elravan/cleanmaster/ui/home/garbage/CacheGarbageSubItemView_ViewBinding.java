/*
 * Butter Knife binding that finds the path text view in the row's root view and assigns it to the
 * holder. unbind later clears that reference.
 */
package com.elravan.cleanmaster.ui.home.garbage;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elravan.cleanmaster.R;

public class CacheGarbageSubItemView_ViewBinding implements Unbinder {
  private CacheGarbageSubItemView target;

  public CacheGarbageSubItemView_ViewBinding(CacheGarbageSubItemView target, View source) {
    this.target = target;

    // Fails at bind time if the layout has no pathView, or if that view is not a TextView.
    target.pathView = Utils.findRequiredViewAsType(source, R.id.pathView, "field 'pathView'", TextView.class);
  }

  @Override
  public void unbind() {
    CacheGarbageSubItemView target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pathView = null;
  }
}
