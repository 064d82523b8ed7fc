/*
 * Looks up HomeListViewHolder's four views in the row view and assigns them to its fields. unbind
 * sets all four back to null and can run only once.
 */
package com.elravan.cleanmaster.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elravan.cleanmaster.R;

/**
 * icon and title must be in the layout; the subtitle and tag views are optional.
 */
public class HomeListViewHolder_ViewBinding implements Unbinder {
  private HomeListViewHolder target;

  public HomeListViewHolder_ViewBinding(HomeListViewHolder target, View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // An optional lookup leaves the field null when the layout has no such id, which is why the
    // holder checks subTitle and tag for null before using them.
    target.subTitle = Utils.findOptionalViewAsType(source, R.id.content, "field 'subTitle'", TextView.class);
    target.tag = Utils.findOptionalViewAsType(source, R.id.label, "field 'tag'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeListViewHolder target = this.target;
    // The first unbind sets target to null, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.title = null;
    target.subTitle = null;
    target.tag = null;
  }
}
