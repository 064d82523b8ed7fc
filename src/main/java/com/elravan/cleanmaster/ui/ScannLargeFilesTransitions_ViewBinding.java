/*
 * Binds ScannLargeFilesTransitions' progress text, Lottie view and subtitle to the ids progress,
 * loading and textView29 under the given root. Each lookup throws when its view is missing or of
 * another type. unbind nulls all three fields and the target, so calling it a second time throws.
 */
package com.elravan.cleanmaster.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.widget.AutoIncreaseProTextView;
import com.elravan.cleanmaster.widget.CustomLottieView;

public class ScannLargeFilesTransitions_ViewBinding implements Unbinder {
  private ScannLargeFilesTransitions target;

  public ScannLargeFilesTransitions_ViewBinding(ScannLargeFilesTransitions target, View source) {
    this.target = target;

    target.mAutoIncreaseProTextView = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mAutoIncreaseProTextView'", AutoIncreaseProTextView.class);
    target.mCustomLottieView = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mCustomLottieView'", CustomLottieView.class);
    target.mTvSub = Utils.findRequiredViewAsType(source, R.id.textView29, "field 'mTvSub'", TextView.class);
  }

  @Override
  public void unbind() {
    ScannLargeFilesTransitions target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAutoIncreaseProTextView = null;
    target.mCustomLottieView = null;
    target.mTvSub = null;
  }
}
