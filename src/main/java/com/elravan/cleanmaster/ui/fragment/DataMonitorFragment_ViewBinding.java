/*
 * Binds DataMonitorFragment's RecyclerView and count TextView from the fragment's root view and
 * clears them on unbind; a missing id or a wrong view type makes the constructor throw.
 */
package com.elravan.cleanmaster.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elravan.cleanmaster.R;

public class DataMonitorFragment_ViewBinding implements Unbinder {
  private DataMonitorFragment target;

  public DataMonitorFragment_ViewBinding(DataMonitorFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
  }

  @Override
  public void unbind() {
    DataMonitorFragment target = this.target;
    // unbind can run once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTvCount = null;
  }
}
