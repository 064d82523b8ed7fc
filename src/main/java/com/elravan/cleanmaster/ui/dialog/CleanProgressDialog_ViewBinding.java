/*
 * Looks up the four views of a CleanProgressDialog by id, stores them in its fields, and nulls
 * them again on unbind. The one-argument constructor searches from the dialog window's decor view,
 * so the dialog's content must already be set when it runs.
 */
package com.elravan.cleanmaster.ui.dialog;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elravan.cleanmaster.R;

public class CleanProgressDialog_ViewBinding implements Unbinder {
  private CleanProgressDialog target;

  public CleanProgressDialog_ViewBinding(CleanProgressDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public CleanProgressDialog_ViewBinding(CleanProgressDialog target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type, and names the field in
    // the message.
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'progressBar'", ProgressBar.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    // The field top comes from R.id.textView, and progressBar comes from R.id.bar.
    target.top = Utils.findRequiredViewAsType(source, R.id.textView, "field 'top'", TextView.class);
  }

  @Override
  public void unbind() {
    CleanProgressDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progress = null;
    target.progressBar = null;
    target.status = null;
    target.top = null;
  }
}
