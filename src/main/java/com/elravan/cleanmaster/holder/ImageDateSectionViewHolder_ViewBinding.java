/*
 * Connects the header's date field to its view and clears it on unbind, which works only once.
 */
package com.elravan.cleanmaster.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elravan.cleanmaster.R;

public class ImageDateSectionViewHolder_ViewBinding implements Unbinder {
  private ImageDateSectionViewHolder target;

  public ImageDateSectionViewHolder_ViewBinding(ImageDateSectionViewHolder target, View source) {
    this.target = target;

    // Throws, with the field's name, when the layout has no date view of type TextView.
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mTvDate'", TextView.class);
  }

  @Override
  public void unbind() {
    ImageDateSectionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDate = null;
  }
}
