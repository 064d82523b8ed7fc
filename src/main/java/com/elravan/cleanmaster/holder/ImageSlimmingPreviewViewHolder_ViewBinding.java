/*
 * Connects the preview's single image field to its view and clears it on unbind.
 */
package com.elravan.cleanmaster.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elravan.cleanmaster.R;

public class ImageSlimmingPreviewViewHolder_ViewBinding implements Unbinder {
  private ImageSlimmingPreviewViewHolder target;

  public ImageSlimmingPreviewViewHolder_ViewBinding(ImageSlimmingPreviewViewHolder target, View source) {
    this.target = target;

    // Throws, with the field's name, when the layout lacks an ImageView with this id.
    target.mIvImage = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIvImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    ImageSlimmingPreviewViewHolder target = this.target;
    // unbind may run only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvImage = null;
  }
}
