/*
 * Links DataMonitorViewHolder's annotated fields, including the public progress bar, to the views
 * of an inflated row, and nulls them again on unbind. Binding must happen before setData uses the
 * fields.
 */
package com.elravan.cleanmaster.ui.home.data_monitoring;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elravan.cleanmaster.R;

public class DataMonitorViewHolder_ViewBinding implements Unbinder {
  private DataMonitorViewHolder target;

  public DataMonitorViewHolder_ViewBinding(DataMonitorViewHolder target, View source) {
    this.target = target;

    target.ionView = Utils.findRequiredViewAsType(source, R.id.iconView, "field 'ionView'", ImageView.class);
    // Each lookup throws if the id is missing or the view has the wrong class, so a layout
    // mismatch shows up at bind time.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mTvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'mTvSize'", TextView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.nameView, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    DataMonitorViewHolder target = this.target;
    // The target is cleared before the fields are, so a second unbind throws rather than running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ionView = null;
    target.mProgressBar = null;
    target.mTvSize = null;
    target.textView = null;
  }
}
