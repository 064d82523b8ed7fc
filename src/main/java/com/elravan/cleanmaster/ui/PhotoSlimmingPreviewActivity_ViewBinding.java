/*
 * Binds PhotoSlimmingPreviewActivity's view fields with ButterKnife. The constructor looks each id
 * up under a root view and casts it, and unbind clears the fields again. Every lookup is required,
 * so a missing id or a wrong type fails at bind time rather than later.
 */
package com.elravan.cleanmaster.ui;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.widget.LoadingView;
import com.elravan.cleanmaster.widget.ShareBoradView;

public class PhotoSlimmingPreviewActivity_ViewBinding implements Unbinder {
  private PhotoSlimmingPreviewActivity target;

  /**
   * Uses the window's decor view as the lookup root, so the layout must already be on the window.
   */
  public PhotoSlimmingPreviewActivity_ViewBinding(PhotoSlimmingPreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhotoSlimmingPreviewActivity_ViewBinding(PhotoSlimmingPreviewActivity target,
      View source) {
    this.target = target;

    target.mBtGoon = Utils.findRequiredViewAsType(source, R.id.gogon, "field 'mBtGoon'", Button.class);
    target.mCbSaving = Utils.findRequiredViewAsType(source, R.id.check, "field 'mCbSaving'", CheckBox.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", LoadingView.class);
    target.mTvOriginSize = Utils.findRequiredViewAsType(source, R.id.origin_size, "field 'mTvOriginSize'", TextView.class);
    target.mTvTargetSize = Utils.findRequiredViewAsType(source, R.id.target_size, "field 'mTvTargetSize'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'recyclerView'", RecyclerView.class);
    target.shareBoradView = Utils.findRequiredViewAsType(source, R.id.borad, "field 'shareBoradView'", ShareBoradView.class);
    // Plain View lookup with no cast, since the field is typed as View.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
  }

  @Override
  public void unbind() {
    PhotoSlimmingPreviewActivity target = this.target;
    // A second unbind throws because the first one nulled target. Nulling it also drops this
    // object's hold on the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtGoon = null;
    target.mCbSaving = null;
    target.mLoading = null;
    target.mTvOriginSize = null;
    target.mTvTargetSize = null;
    target.recyclerView = null;
    target.shareBoradView = null;
    target.view = null;
  }
}
