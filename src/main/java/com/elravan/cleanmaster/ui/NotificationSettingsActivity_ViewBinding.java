/*
 * Fills the seven view fields of a NotificationSettingsActivity from its layout and nulls them
 * again on unbind. With one argument the lookup searches the window's decor view. Each lookup
 * throws, naming the field, when the id is absent or the view is not of the requested type, so
 * these ids must match the layout.
 */
package com.elravan.cleanmaster.ui;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elravan.cleanmaster.R;
import com.elravan.kit.widget.VRecyclerView;

/**
 * Binds the notification settings' switches, keyword input and app list.
 */
public class NotificationSettingsActivity_ViewBinding implements Unbinder {
  private NotificationSettingsActivity target;

  public NotificationSettingsActivity_ViewBinding(NotificationSettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NotificationSettingsActivity_ViewBinding(NotificationSettingsActivity target, View source) {
    this.target = target;

    // switchView holds the install switch and switch_compat the uninstall switch; the id names do
    // not say which is which.
    target.mSwitchInstall = Utils.findRequiredViewAsType(source, R.id.switchView, "field 'mSwitchInstall'", CompoundButton.class);
    target.mSwitchUninstall = Utils.findRequiredViewAsType(source, R.id.switch_compat, "field 'mSwitchUninstall'", CompoundButton.class);
    target.mSwitchIntercept = Utils.findRequiredViewAsType(source, R.id.turnon, "field 'mSwitchIntercept'", CompoundButton.class);
    target.mEtKeyword = Utils.findRequiredViewAsType(source, R.id.et, "field 'mEtKeyword'", EditText.class);
    target.mAddKeyword = Utils.findRequiredViewAsType(source, R.id.add, "field 'mAddKeyword'", View.class);
    target.mKeywordsLayout = Utils.findRequiredViewAsType(source, R.id.flow, "field 'mKeywordsLayout'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", VRecyclerView.class);
  }

  @Override
  public void unbind() {
    NotificationSettingsActivity target = this.target;
    // A second unbind() throws here rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwitchInstall = null;
    target.mSwitchUninstall = null;
    target.mSwitchIntercept = null;
    target.mEtKeyword = null;
    target.mAddKeyword = null;
    target.mKeywordsLayout = null;
    target.mRecyclerView = null;
  }
}
