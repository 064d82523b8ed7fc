/*
 * Binds the activity's four views by id, from the window decor view or a given root, into its
 * package-private fields. unbind nulls those fields, and a second unbind throws.
 */
package com.elravan.cleanmaster.ui;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.widget.CleanCompeletedView;
import com.elravan.cleanmaster.widget.CustomLottieView;

public class BaseGarbageCleanActivity_ViewBinding implements Unbinder {
  private BaseGarbageCleanActivity target;

  public BaseGarbageCleanActivity_ViewBinding(BaseGarbageCleanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BaseGarbageCleanActivity_ViewBinding(BaseGarbageCleanActivity target, View source) {
    this.target = target;

    target.btnOperator = Utils.findRequiredViewAsType(source, R.id.btnOperator, "field 'btnOperator'", Button.class);
    target.mLottie = Utils.findRequiredViewAsType(source, R.id.lottie, "field 'mLottie'", CustomLottieView.class);
    target.mNoDatasView = Utils.findRequiredViewAsType(source, R.id.viewstub, "field 'mNoDatasView'", CleanCompeletedView.class);
    // Bound without a type check because the field's type is the generic V.
    target.mScanResultRecyclerView = Utils.findRequiredView(source, R.id.list, "field 'mScanResultRecyclerView'");
  }

  @Override
  public void unbind() {
    BaseGarbageCleanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnOperator = null;
    target.mLottie = null;
    target.mNoDatasView = null;
    target.mScanResultRecyclerView = null;
  }
}
