/*
 * Sets SaveModeValueViewHolder's label and value fields from the row view and nulls them on
 * unbind; a second unbind throws.
 */
package com.elravan.cleanmaster.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elravan.cleanmaster.R;

/**
 * Binds the label and value views of adapter_savemodelvalue_item.
 */
public class SaveModeValueViewHolder_ViewBinding implements Unbinder {
  private SaveModeValueViewHolder target;

  public SaveModeValueViewHolder_ViewBinding(SaveModeValueViewHolder target, View source) {
    this.target = target;

    target.mTvLabel = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvLabel'", TextView.class);
    // The value TextView has id value. If it is absent or is not a TextView, binding throws and
    // names the field.
    target.mTvValue = Utils.findRequiredViewAsType(source, R.id.value, "field 'mTvValue'", TextView.class);
  }

  @Override
  public void unbind() {
    SaveModeValueViewHolder target = this.target;
    // target was nulled by the first unbind, so this check catches a repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvLabel = null;
    target.mTvValue = null;
  }
}
