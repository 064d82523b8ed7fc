/*
 * Links AppReportViewHolder's annotated fields to views in the inflated row and clears them again
 * on unbind. The constructor must run before setData reads the fields, and unbind may run only
 * once per binding.
 */
package com.elravan.cleanmaster.ui.home.app_report;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elravan.cleanmaster.R;

public class AppReportViewHolder_ViewBinding implements Unbinder {
  private AppReportViewHolder target;

  public AppReportViewHolder_ViewBinding(AppReportViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from the layout or the view has another
    // type, so a layout change fails at bind time rather than in setData.
    target.ionView = Utils.findRequiredViewAsType(source, R.id.iconView, "field 'ionView'", ImageView.class);
    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvNumber'", TextView.class);
    target.mTvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'mTvSize'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'mTvTime'", TextView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.nameView, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    AppReportViewHolder target = this.target;
    // Clearing target first makes a second unbind call throw instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ionView = null;
    target.mTvNumber = null;
    target.mTvSize = null;
    target.mTvTime = null;
    target.textView = null;
  }
}
