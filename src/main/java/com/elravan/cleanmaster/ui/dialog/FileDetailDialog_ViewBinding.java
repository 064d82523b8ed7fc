/*
 * Binds the RecyclerView with id content into FileDetailDialog.recyclerView and clears it on
 * unbind. Binding from the window's decor view needs the dialog's content already set. A missing
 * or mistyped view throws, and unbind throws IllegalStateException if run twice.
 */
package com.elravan.cleanmaster.ui.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elravan.cleanmaster.R;

public class FileDetailDialog_ViewBinding implements Unbinder {
  private FileDetailDialog target;

  public FileDetailDialog_ViewBinding(FileDetailDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public FileDetailDialog_ViewBinding(FileDetailDialog target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.content, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FileDetailDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
