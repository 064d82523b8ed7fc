/*
 * Adds the lottie field to the TabHolder base binding and clears it on unbind before the base
 * unbind runs.
 */
package com.elravan.cleanmaster.holder;

import android.view.View;

import butterknife.internal.Utils;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.widget.CustomLottieView;

public class LottieTabHolder_ViewBinding extends TabHolder_ViewBinding {
  private LottieTabHolder target;

  public LottieTabHolder_ViewBinding(LottieTabHolder target, View source) {
    super(target, source);

    this.target = target;

    // Fails at bind time if the row's lottie view is missing or is not a CustomLottieView.
    target.lottie = Utils.findRequiredViewAsType(source, R.id.lottie, "field 'lottie'", CustomLottieView.class);
  }

  @Override
  public void unbind() {
    LottieTabHolder target = this.target;
    // A second unbind throws here, before the base unbind is reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lottie = null;

    super.unbind();
  }
}
