/*
 * Assigns HomeNewFragment's seven view fields from its inflated layout, each looked up as
 * required, and unbind sets them all back to null.
 */
package com.elravan.cleanmaster.home;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elravan.cleanmaster.R;

public class HomeNewFragment_ViewBinding implements Unbinder {
  private HomeNewFragment target;

  /**
   * source is the fragment's root view; a missing id or a view of the wrong type makes the lookup
   * throw, so the layout must keep all seven views.
   */
  public HomeNewFragment_ViewBinding(HomeNewFragment target, View source) {
    this.target = target;

    target.protectDays = Utils.findRequiredViewAsType(source, R.id.protect_days, "field 'protectDays'", TextView.class);
    target.ram = Utils.findRequiredViewAsType(source, R.id.ram, "field 'ram'", TextView.class);
    target.pbRam = Utils.findRequiredViewAsType(source, R.id.pbRam, "field 'pbRam'", ProgressBar.class);
    target.rom = Utils.findRequiredViewAsType(source, R.id.rom, "field 'rom'", TextView.class);
    target.pbRom = Utils.findRequiredViewAsType(source, R.id.pbRom, "field 'pbRom'", ProgressBar.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", RecyclerView.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeNewFragment target = this.target;
    // Bindings can be cleared only once: target becomes null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, so anything still updating them has to stop
    // first.
    target.protectDays = null;
    target.ram = null;
    target.pbRam = null;
    target.rom = null;
    target.pbRom = null;
    target.gridView = null;
    target.list = null;
  }
}
