/*
 * Fills SavingModeViewHolder's four view fields from a mode row and clears them on unbind, so the
 * holder no longer refers to the views.
 */
package com.elravan.cleanmaster.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elravan.cleanmaster.R;

/**
 * Binds the saving-mode row's icon, titles and check mark from adapter_savingmode_item.
 */
public class SavingModeViewHolder_ViewBinding implements Unbinder {
  private SavingModeViewHolder target;

  public SavingModeViewHolder_ViewBinding(SavingModeViewHolder target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if its id is missing or the view has another
    // type.
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'mTvSubTitle'", TextView.class);
    // The check-mark field binds to iv_check; the holder sets the chosen drawable there or clears
    // it with resource 0.
    target.mIvCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'mIvCheck'", ImageView.class);
  }

  @Override
  public void unbind() {
    SavingModeViewHolder target = this.target;
    // Nulling target makes a second unbind throw instead of repeating the clears.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvIcon = null;
    target.mTvTitle = null;
    target.mTvSubTitle = null;
    target.mIvCheck = null;
  }
}
