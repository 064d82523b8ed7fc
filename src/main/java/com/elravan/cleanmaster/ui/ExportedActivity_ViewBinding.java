/*
 * Looks up the four views of the exported-APK screen by id in the given root (the decor view by
 * default) and stores them in the activity's fields. Unbind nulls all four and throws if called
 * twice.
 */
package com.elravan.cleanmaster.ui;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.widget.NoDatasView;

public class ExportedActivity_ViewBinding implements Unbinder {
  private ExportedActivity target;

  public ExportedActivity_ViewBinding(ExportedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExportedActivity_ViewBinding(ExportedActivity target, View source) {
    this.target = target;

    // The ids do not match the field names everywhere, for example R.id.list fills mRecyclerView
    // and R.id.nodata fills mNoDatasView.
    target.mBtDelete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'mBtDelete'", Button.class);
    target.mBtShare = Utils.findRequiredViewAsType(source, R.id.share, "field 'mBtShare'", Button.class);
    target.mNoDatasView = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'mNoDatasView'", NoDatasView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Local copy, because the field is nulled before the views are cleared.
    ExportedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtDelete = null;
    target.mBtShare = null;
    target.mNoDatasView = null;
    target.mRecyclerView = null;
  }
}
