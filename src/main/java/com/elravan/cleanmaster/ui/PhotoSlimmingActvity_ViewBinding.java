/*
 * Butter Knife binding for PhotoSlimmingActvity. It assigns the button, list and ViewStub fields
 * from the decor view or a given root, and findRequiredViewAsType throws if an id is absent or
 * mistyped. unbind nulls those fields and drops the target.
 */
package com.elravan.cleanmaster.ui;

import android.view.View;
import android.view.ViewStub;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elravan.cleanmaster.R;

public class PhotoSlimmingActvity_ViewBinding implements Unbinder {
  private PhotoSlimmingActvity target;

  public PhotoSlimmingActvity_ViewBinding(PhotoSlimmingActvity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhotoSlimmingActvity_ViewBinding(PhotoSlimmingActvity target, View source) {
    this.target = target;

    target.mButton = Utils.findRequiredViewAsType(source, R.id.clean, "field 'mButton'", Button.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecyclerView'", RecyclerView.class);
    target.mViewStub = Utils.findRequiredViewAsType(source, R.id.viewstub, "field 'mViewStub'", ViewStub.class);
  }

  @Override
  public void unbind() {
    PhotoSlimmingActvity target = this.target;
    // Guards against double unbinding: target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mButton = null;
    target.mRecyclerView = null;
    target.mViewStub = null;
  }
}
