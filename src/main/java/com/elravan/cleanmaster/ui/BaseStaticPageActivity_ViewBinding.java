/*
 * Fills the static page activity's WebView field from its layout and clears it on unbind.
 */
package com.elravan.cleanmaster.ui;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elravan.cleanmaster.R;

public class BaseStaticPageActivity_ViewBinding implements Unbinder {
  private BaseStaticPageActivity target;

  public BaseStaticPageActivity_ViewBinding(BaseStaticPageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BaseStaticPageActivity_ViewBinding(BaseStaticPageActivity target, View source) {
    this.target = target;

    // Throws with the field name if the layout has no WebView under this id.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    BaseStaticPageActivity target = this.target;
    // Unbinding twice throws, because the target is dropped first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
