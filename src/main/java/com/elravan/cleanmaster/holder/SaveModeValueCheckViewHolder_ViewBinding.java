/*
 * Sets the holder's two view fields from the row passed in and sets them back to null on unbind,
 * which may run only once.
 */
package com.elravan.cleanmaster.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elravan.cleanmaster.R;

/**
 * Binds the label and mark of adapter_savemodelvalue_check_item.
 */
public class SaveModeValueCheckViewHolder_ViewBinding implements Unbinder {
  private SaveModeValueCheckViewHolder target;

  public SaveModeValueCheckViewHolder_ViewBinding(SaveModeValueCheckViewHolder target, View source) {
    this.target = target;

    // The label is read from tv_title. A missing view, or one of another type, throws at bind time
    // with the field name.
    target.mTvLabel = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvLabel'", TextView.class);
    target.mIvCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'mIvCheck'", ImageView.class);
  }

  @Override
  public void unbind() {
    SaveModeValueCheckViewHolder target = this.target;
    // Throws if unbind has already run, because target is then null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvLabel = null;
    target.mIvCheck = null;
  }
}
