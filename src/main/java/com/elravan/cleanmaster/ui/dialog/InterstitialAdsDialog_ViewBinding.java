/*
 * Binds the CustomLottieView with id lottie into InterstitialAdsDialog.customLottieView and nulls
 * it on unbind. The lookup runs from the decor view and throws if the view is absent or of another
 * type. Once unbound, the null checks in show() and the handler skip the animation calls.
 */
package com.elravan.cleanmaster.ui.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.widget.CustomLottieView;

public class InterstitialAdsDialog_ViewBinding implements Unbinder {
  private InterstitialAdsDialog target;

  public InterstitialAdsDialog_ViewBinding(InterstitialAdsDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public InterstitialAdsDialog_ViewBinding(InterstitialAdsDialog target, View source) {
    this.target = target;

    target.customLottieView = Utils.findRequiredViewAsType(source, R.id.lottie, "field 'customLottieView'", CustomLottieView.class);
  }

  @Override
  public void unbind() {
    InterstitialAdsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customLottieView = null;
  }
}
