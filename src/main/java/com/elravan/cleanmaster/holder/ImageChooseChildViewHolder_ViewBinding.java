/*
 * Connects ImageChooseChildViewHolder's image and play fields after the base binding has connected
 * the base fields. On unbind it clears them before the base fields.
 */
package com.elravan.cleanmaster.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.ui.home.view.ItemSelectedViewHolder_ViewBinding;

public class ImageChooseChildViewHolder_ViewBinding extends ItemSelectedViewHolder_ViewBinding {
  private ImageChooseChildViewHolder target;

  public ImageChooseChildViewHolder_ViewBinding(ImageChooseChildViewHolder target, View source) {
    super(target, source);

    this.target = target;

    // Throws, naming the field, when the view is missing or is of another type.
    target.mIvImage = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIvImage'", ImageView.class);
    target.mPlay = Utils.findRequiredViewAsType(source, R.id.play, "field 'mPlay'", View.class);
  }

  @Override
  public void unbind() {
    ImageChooseChildViewHolder target = this.target;
    // A second unbind is refused with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvImage = null;
    target.mPlay = null;

    super.unbind();
  }
}
