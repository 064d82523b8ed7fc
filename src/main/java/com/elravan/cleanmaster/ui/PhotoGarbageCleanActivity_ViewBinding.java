/*
 * Butter Knife binding for PhotoGarbageCleanActivity. The one-argument constructor searches the
 * window's decor view. The two-argument form assigns the list and three text views to the
 * activity's fields, and findRequiredViewAsType throws if an id is missing or has the wrong type.
 * unbind clears those fields.
 */
package com.elravan.cleanmaster.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elravan.cleanmaster.R;

public class PhotoGarbageCleanActivity_ViewBinding implements Unbinder {
  private PhotoGarbageCleanActivity target;

  public PhotoGarbageCleanActivity_ViewBinding(PhotoGarbageCleanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhotoGarbageCleanActivity_ViewBinding(PhotoGarbageCleanActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvFound = Utils.findRequiredViewAsType(source, R.id.found, "field 'mTvFound'", TextView.class);
    target.mTvLength = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'mTvLength'", TextView.class);
    target.mTvNumbers = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvNumbers'", TextView.class);
  }

  @Override
  public void unbind() {
    PhotoGarbageCleanActivity target = this.target;
    // A second unbind call fails here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTvFound = null;
    target.mTvLength = null;
    target.mTvNumbers = null;
  }
}
