/*
 * ButterKnife binding for SettingViewHolder: the constructor finds the icon and title views in the
 * row and assigns them to the holder, and unbind sets them back to null.
 */
package com.elravan.cleanmaster.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elravan.cleanmaster.R;

public class SettingViewHolder_ViewBinding implements Unbinder {
  private SettingViewHolder target;

  public SettingViewHolder_ViewBinding(SettingViewHolder target, View source) {
    this.target = target;

    // A required lookup throws if the layout lacks the id or the view has another type.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingViewHolder target = this.target;
    // target is set to null by the first unbind, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.title = null;
  }
}
