/*
 * Binds the RecyclerView with id list into ImsChooseDialog.mRecyclerView and nulls it on unbind.
 * The one-argument form searches the dialog's decor view. A missing or wrongly typed view throws,
 * and a second unbind throws IllegalStateException.
 */
package com.elravan.cleanmaster.ui.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elravan.cleanmaster.R;

public class ImsChooseDialog_ViewBinding implements Unbinder {
  private ImsChooseDialog target;

  public ImsChooseDialog_ViewBinding(ImsChooseDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public ImsChooseDialog_ViewBinding(ImsChooseDialog target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ImsChooseDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
