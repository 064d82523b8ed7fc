/*
 * Fills MoreAppSingleView's three view fields by looking up their ids under a source view, and
 * clears them again on unbind.
 */
package com.elravan.cleanmaster.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elravan.cleanmaster.R;

public class MoreAppSingleView_ViewBinding implements Unbinder {
  private MoreAppSingleView target;

  public MoreAppSingleView_ViewBinding(MoreAppSingleView target) {
    this(target, target);
  }

  public MoreAppSingleView_ViewBinding(MoreAppSingleView target, View source) {
    this.target = target;

    // The required lookup fails if the id is missing or the view has a different type, naming the
    // field in the message.
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    MoreAppSingleView target = this.target;
    // A second unbind throws, because the target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvIcon = null;
    target.mTvContent = null;
    target.mTvTitle = null;
  }
}
