/*
 * Fills the QR scanner activity's preview frame, result panel, result texts, action rows and ad
 * frame from its views, and empties them on unbind.
 */
package com.elravan.cleanmaster.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elravan.cleanmaster.R;

public class BaseSafeScanActivity_ViewBinding implements Unbinder {
  private BaseSafeScanActivity target;

  public BaseSafeScanActivity_ViewBinding(BaseSafeScanActivity target) {
    // The activity window's decor view is the lookup root when no root is given.
    this(target, target.getWindow().getDecorView());
  }

  public BaseSafeScanActivity_ViewBinding(BaseSafeScanActivity target, View source) {
    this.target = target;

    // Each failed lookup throws with the field name in its message.
    target.previewFrame = Utils.findRequiredViewAsType(source, R.id.frame, "field 'previewFrame'", FrameLayout.class);
    // Plain View fields use findRequiredView, which checks only that the id exists; the other
    // lookups also check the view's type.
    target.resultLayout = Utils.findRequiredView(source, R.id.bottom, "field 'resultLayout'");
    target.tvScanResult = Utils.findRequiredViewAsType(source, R.id.tv_scan_result, "field 'tvScanResult'", TextView.class);
    target.tvBrowserAction = Utils.findRequiredViewAsType(source, R.id.tv_browser_action, "field 'tvBrowserAction'", TextView.class);
    target.layoutSearch = Utils.findRequiredView(source, R.id.layout_search, "field 'layoutSearch'");
    target.layoutCopy = Utils.findRequiredView(source, R.id.layout_copy, "field 'layoutCopy'");
    target.nativeFrame = Utils.findRequiredViewAsType(source, R.id.native_frame, "field 'nativeFrame'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    BaseSafeScanActivity target = this.target;
    // Unbinding twice throws, because the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.previewFrame = null;
    target.resultLayout = null;
    target.tvScanResult = null;
    target.tvBrowserAction = null;
    target.layoutSearch = null;
    target.layoutCopy = null;
    target.nativeFrame = null;
  }
}
