/*
 * Looks up the colour strip, icon, name, number and size by id into CategoryItemViewHolder and
 * clears all five on unbind.
 */
package com.elravan.cleanmaster.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elravan.cleanmaster.R;

public class CategoryItemViewHolder_ViewBinding implements Unbinder {
  private CategoryItemViewHolder target;

  public CategoryItemViewHolder_ViewBinding(CategoryItemViewHolder target, View source) {
    this.target = target;

    // The colour strip is taken as a plain View, so any view type with the shape id fits; the
    // others must be an ImageView or TextView, or the lookup throws.
    target.mColor = Utils.findRequiredViewAsType(source, R.id.shape, "field 'mColor'", View.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIvIcon'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mTvName'", TextView.class);
    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.number, "field 'mTvNumber'", TextView.class);
    target.mTvSize = Utils.findRequiredViewAsType(source, R.id.size, "field 'mTvSize'", TextView.class);
  }

  @Override
  public void unbind() {
    CategoryItemViewHolder target = this.target;
    // Throws on a second unbind, because the target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mColor = null;
    target.mIvIcon = null;
    target.mTvName = null;
    target.mTvNumber = null;
    target.mTvSize = null;
  }
}
