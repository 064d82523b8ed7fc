/*
 * Binds the number and title text views of a section header by id into
 * AppSpecialtySectionViewHolder and clears them on unbind.
 */
package com.elravan.cleanmaster.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elravan.cleanmaster.R;

public class AppSpecialtySectionViewHolder_ViewBinding implements Unbinder {
  private AppSpecialtySectionViewHolder target;

  public AppSpecialtySectionViewHolder_ViewBinding(AppSpecialtySectionViewHolder target, View source) {
    this.target = target;

    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.number, "field 'mTvNumber'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    AppSpecialtySectionViewHolder target = this.target;
    // A second unbind finds the target already null and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvNumber = null;
    target.mTvTitle = null;
  }
}
