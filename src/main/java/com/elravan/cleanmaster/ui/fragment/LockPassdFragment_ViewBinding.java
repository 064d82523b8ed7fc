/*
 * Fills the six view fields of LockPassdFragment from the inflated layout by id, and clears them
 * again on unbind. Utils.findRequiredViewAsType throws when an id is missing or its view has the
 * wrong type, naming the field in the message.
 */
package com.elravan.cleanmaster.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elravan.cleanmaster.R;

public class LockPassdFragment_ViewBinding implements Unbinder {
  private LockPassdFragment target;

  public LockPassdFragment_ViewBinding(LockPassdFragment target, View source) {
    this.target = target;

    target.mBtNext = Utils.findRequiredViewAsType(source, R.id.next, "field 'mBtNext'", Button.class);
    target.mBtPrevious = Utils.findRequiredViewAsType(source, R.id.previous, "field 'mBtPrevious'", Button.class);
    target.mLinear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'mLinear'", LinearLayout.class);
    target.mLinearAgain = Utils.findRequiredViewAsType(source, R.id.again_linear, "field 'mLinearAgain'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.textView15, "field 'mTvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    LockPassdFragment target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtNext = null;
    target.mBtPrevious = null;
    target.mLinear = null;
    target.mLinearAgain = null;
    target.mRecyclerView = null;
    target.mTvTitle = null;
  }
}
