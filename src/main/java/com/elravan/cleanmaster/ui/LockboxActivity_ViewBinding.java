/*
 * Connects four views of the lockbox layout to fields of a LockboxActivity and clears them again.
 * With one argument the lookup searches the window's decor view. Each lookup throws an exception
 * naming the field when its id is missing or the view has another type. unbind() nulls the fields
 * once and throws on a second call.
 */
package com.elravan.cleanmaster.ui;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.widget.CustomLottieView;
import com.elravan.cleanmaster.widget.NoDatasView;

public class LockboxActivity_ViewBinding implements Unbinder {
  private LockboxActivity target;

  public LockboxActivity_ViewBinding(LockboxActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LockboxActivity_ViewBinding(LockboxActivity target, View source) {
    this.target = target;

    target.mBtMoveOut = Utils.findRequiredViewAsType(source, R.id.clean, "field 'mBtMoveOut'", Button.class);
    target.mLottie = Utils.findRequiredViewAsType(source, R.id.lottie, "field 'mLottie'", CustomLottieView.class);
    target.mNoDatasView = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'mNoDatasView'", NoDatasView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LockboxActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind() fail at the check above instead
    // of nulling the fields again.
    this.target = null;

    target.mBtMoveOut = null;
    target.mLottie = null;
    target.mNoDatasView = null;
    target.mRecyclerView = null;
  }
}
