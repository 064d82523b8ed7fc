/*
 * Wires the app-list screen's six views into the fields of a BaseUninstallActivity and clears them
 * again on unbind. Each view is looked up by id in the given root; if one is missing or has the
 * wrong type, the lookup fails and names the field in the error. The ids and field names do not
 * always match, for example R.id.clean fills mBtUninstall.
 */
package com.elravan.cleanmaster.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elravan.cleanmaster.R;
import com.elravan.kit.widget.VRecyclerView;

/**
 * Binds the app list screens (activity_manager_software, activity_low_app); ButterKnife finds it for both subclasses.
 */
public class BaseUninstallActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. Null means the bindings were already cleared, so a second unbind throws.
   */
  private BaseUninstallActivity target;

  public BaseUninstallActivity_ViewBinding(BaseUninstallActivity target) {
    // Uses the whole window as the search root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public BaseUninstallActivity_ViewBinding(BaseUninstallActivity target, View source) {
    this.target = target;

    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvNumber'", TextView.class);
    target.mTvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'mTvSize'", TextView.class);
    // R.id.check is bound as an ImageView and R.id.sort as a TextView; the layouts must use those
    // types or the cast fails.
    target.mIvCheck = Utils.findRequiredViewAsType(source, R.id.check, "field 'mIvCheck'", ImageView.class);
    target.mTvSort = Utils.findRequiredViewAsType(source, R.id.sort, "field 'mTvSort'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", VRecyclerView.class);
    target.mBtUninstall = Utils.findRequiredViewAsType(source, R.id.clean, "field 'mBtUninstall'", Button.class);
  }

  @Override
  public void unbind() {
    // Copied to a local first, because the field is nulled before the views are cleared below.
    BaseUninstallActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvNumber = null;
    target.mTvSize = null;
    target.mIvCheck = null;
    target.mTvSort = null;
    target.mRecyclerView = null;
    target.mBtUninstall = null;
  }
}
