/*
 * Looks up the single progress TextView of PhotoOptimiseProFragment by id on binding and clears it
 * on unbind. Unbinding twice throws IllegalStateException.
 */
package com.elravan.cleanmaster.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elravan.cleanmaster.R;

public class PhotoOptimiseProFragment_ViewBinding implements Unbinder {
  private PhotoOptimiseProFragment target;

  public PhotoOptimiseProFragment_ViewBinding(PhotoOptimiseProFragment target, View source) {
    this.target = target;

    target.mTv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'mTv'", TextView.class);
  }

  @Override
  public void unbind() {
    PhotoOptimiseProFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTv = null;
  }
}
