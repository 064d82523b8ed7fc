/*
 * Butter Knife binding that assigns the check image to ItemSelectedViewHolder and clears it again
 * on unbind.
 */
package com.elravan.cleanmaster.ui.home.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elravan.cleanmaster.R;

public class ItemSelectedViewHolder_ViewBinding implements Unbinder {
  private ItemSelectedViewHolder target;

  public ItemSelectedViewHolder_ViewBinding(ItemSelectedViewHolder target, View source) {
    this.target = target;

    // This throws if the layout has no ImageView with the id check.
    target.check = Utils.findRequiredViewAsType(source, R.id.check, "field 'check'", ImageView.class);
  }

  @Override
  public void unbind() {
    ItemSelectedViewHolder target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.check = null;
  }
}
