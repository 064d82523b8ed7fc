/*
 * Binds ScannDataTransitions' Lottie view and title to the ids lottie and title under a given
 * root, throwing if either is missing or of another type. unbind clears both fields and the
 * target, so a second call throws.
 */
package com.elravan.cleanmaster.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.widget.CustomLottieView;

public class ScannDataTransitions_ViewBinding implements Unbinder {
  private ScannDataTransitions target;

  public ScannDataTransitions_ViewBinding(ScannDataTransitions target, View source) {
    this.target = target;

    target.mCustomLottieView = Utils.findRequiredViewAsType(source, R.id.lottie, "field 'mCustomLottieView'", CustomLottieView.class);
    target.mTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ScannDataTransitions target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCustomLottieView = null;
    target.mTv = null;
  }
}
