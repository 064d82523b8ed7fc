/*
 * Looks up the image and play views of an AppSpecialtyMediaViewHolder row and clears them on
 * unbind.
 */
package com.elravan.cleanmaster.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elravan.cleanmaster.R;

public class AppSpecialtyMediaViewHolder_ViewBinding implements Unbinder {
  private AppSpecialtyMediaViewHolder target;

  public AppSpecialtyMediaViewHolder_ViewBinding(AppSpecialtyMediaViewHolder target, View source) {
    this.target = target;

    target.mIvImage = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIvImage'", ImageView.class);
    // The play mark is looked up as a plain View, since it is only shown or hidden.
    target.mPlay = Utils.findRequiredViewAsType(source, R.id.play, "field 'mPlay'", View.class);
  }

  @Override
  public void unbind() {
    AppSpecialtyMediaViewHolder target = this.target;
    // A second unbind throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvImage = null;
    target.mPlay = null;
  }
}
