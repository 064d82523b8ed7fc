/*
 * Finds the five views of the to-do row by id and stores them in the holder's fields, then on
 * unbind clears all of them along with its own reference; unbind may run only once.
 */
package com.elravan.cleanmaster.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elravan.cleanmaster.R;

public class VTodoViewHolder_ViewBinding implements Unbinder {
  private VTodoViewHolder target;

  public VTodoViewHolder_ViewBinding(VTodoViewHolder target, View source) {
    this.target = target;

    // chooseView is a plain View, so findRequiredView does no type check; the other four use
    // findRequiredViewAsType and fail if the view has another type.
    target.chooseView = Utils.findRequiredView(source, R.id.chooseView, "field 'chooseView'");
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iconView, "field 'imageView'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.subTitleView = Utils.findRequiredViewAsType(source, R.id.subTitleView, "field 'subTitleView'", TextView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TextView.class);
  }

  @Override
  public void unbind() {
    VTodoViewHolder target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chooseView = null;
    target.imageView = null;
    target.progressBar = null;
    target.subTitleView = null;
    target.titleView = null;
  }
}
