/*
 * Binds SplashFragment's image, debug text, name text and ViewStub by id, and nulls them on
 * unbind. The button and the views inside the stub are not bound here; they are looked up after
 * the stub is inflated.
 */
package com.elravan.cleanmaster.ui.fragment;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elravan.cleanmaster.R;

public class SplashFragment_ViewBinding implements Unbinder {
  private SplashFragment target;

  public SplashFragment_ViewBinding(SplashFragment target, View source) {
    this.target = target;

    target.mIv = Utils.findRequiredViewAsType(source, R.id.imageView7, "field 'mIv'", ImageView.class);
    target.mTvDebug = Utils.findRequiredViewAsType(source, R.id.debug, "field 'mTvDebug'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mTvName'", TextView.class);
    target.viewStub = Utils.findRequiredViewAsType(source, R.id.viewstub, "field 'viewStub'", ViewStub.class);
  }

  @Override
  public void unbind() {
    SplashFragment target = this.target;
    // A second unbind throws, because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIv = null;
    target.mTvDebug = null;
    target.mTvName = null;
    target.viewStub = null;
  }
}
