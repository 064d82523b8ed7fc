/*
 * Fills PasswordQuestionActivity's eight view fields from its layout and clears them again. The
 * one-argument constructor searches the window's decor view; the two-argument one takes any root
 * view. Each lookup is required and typed, so a view that is missing from the layout or has
 * another type fails while binding.
 */
package com.elravan.cleanmaster.app_lock.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.app_lock.ui.lock.DropDownView;
import com.elravan.cleanmaster.widget.BackTitleView;

public class PasswordQuestionActivity_ViewBinding implements Unbinder {
  private PasswordQuestionActivity target;

  public PasswordQuestionActivity_ViewBinding(PasswordQuestionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PasswordQuestionActivity_ViewBinding(PasswordQuestionActivity target, View source) {
    this.target = target;

    target.btnSkip = Utils.findRequiredViewAsType(source, R.id.btnSkip, "field 'btnSkip'", Button.class);
    target.btnSure = Utils.findRequiredViewAsType(source, R.id.btnSure, "field 'btnSure'", Button.class);
    target.dropDownView = Utils.findRequiredViewAsType(source, R.id.dropdown_view, "field 'dropDownView'", DropDownView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_anwser, "field 'editText'", EditText.class);
    target.mTvPsdError = Utils.findRequiredViewAsType(source, R.id.tv_password_error, "field 'mTvPsdError'", TextView.class);
    target.mTvSelected = Utils.findRequiredViewAsType(source, R.id.tv_selected_question, "field 'mTvSelected'", TextView.class);
    target.mTvUnselect = Utils.findRequiredViewAsType(source, R.id.tv_select_question, "field 'mTvUnselect'", TextView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", BackTitleView.class);
  }

  @Override
  public void unbind() {
    PasswordQuestionActivity target = this.target;
    // A second unbind throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind every view field is null, so the activity must not touch these views again.
    target.btnSkip = null;
    target.btnSure = null;
    target.dropDownView = null;
    target.editText = null;
    target.mTvPsdError = null;
    target.mTvSelected = null;
    target.mTvUnselect = null;
    target.titleView = null;
  }
}
