/*
 * Fills the chat-app clean activity's clean button, choose icon, loading animation, empty view,
 * list, tip and size labels from its views, and empties them on unbind.
 */
package com.elravan.cleanmaster.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.widget.CleanCompeletedView;
import com.elravan.cleanmaster.widget.LoadingView;

/**
 * Holds the activity only between binding and unbind, and unbind throws if it is called a second
 * time.
 */
public class AppsSpecialtyCleanActivity_ViewBinding implements Unbinder {
  private AppsSpecialtyCleanActivity target;

  public AppsSpecialtyCleanActivity_ViewBinding(AppsSpecialtyCleanActivity target) {
    // Without a given root, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public AppsSpecialtyCleanActivity_ViewBinding(AppsSpecialtyCleanActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type throws at once with an exception naming the field, so
    // the layout must provide all eight ids with these types.
    target.mBtClean = Utils.findRequiredViewAsType(source, R.id.clean, "field 'mBtClean'", Button.class);
    target.mIvChoose = Utils.findRequiredViewAsType(source, R.id.choose, "field 'mIvChoose'", ImageView.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", LoadingView.class);
    target.mNoDatasView = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'mNoDatasView'", CleanCompeletedView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'mTvTip'", TextView.class);
    target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.totalSize, "field 'mTvTotal'", TextView.class);
    target.mTvUnit = Utils.findRequiredViewAsType(source, R.id.unit, "field 'mTvUnit'", TextView.class);
  }

  @Override
  public void unbind() {
    AppsSpecialtyCleanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, which leaves this binder with no
    // reference to the activity.
    this.target = null;

    target.mBtClean = null;
    target.mIvChoose = null;
    target.mLoading = null;
    target.mNoDatasView = null;
    target.mRecyclerView = null;
    target.mTvTip = null;
    target.mTvTotal = null;
    target.mTvUnit = null;
  }
}
