/*
 * Reuses the browse row binding for FilePasteViewHolder: the parent constructor finds all four
 * views, and this class adds none of its own.
 */
package com.elravan.cleanmaster.holder;

import android.view.View;

import butterknife.internal.Utils;

import com.elravan.cleanmaster.R;

public class FilePasteViewHolder_ViewBinding extends FileBrowseViewHolder_ViewBinding {
  private FilePasteViewHolder target;

  public FilePasteViewHolder_ViewBinding(FilePasteViewHolder target, View source) {
    super(target, source);

    this.target = target;

  }

  @Override
  public void unbind() {
    FilePasteViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    // This class's own null check runs before the parent's unbind clears the shared fields.
    super.unbind();
  }
}
