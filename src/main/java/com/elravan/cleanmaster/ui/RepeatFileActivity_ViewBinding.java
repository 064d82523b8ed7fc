/*
 * Connects RepeatFileActivity's view fields to the views in its layout through Butterknife. The
 * constructor looks up each id under a root view and stores the typed result in the matching
 * field. unbind drops the activity reference and nulls those fields; it works only once, because a
 * second call finds no target and throws.
 */
package com.elravan.cleanmaster.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.widget.NoDatasView;
import com.elravan.cleanmaster.widget.StateCheckImageView;

public class RepeatFileActivity_ViewBinding implements Unbinder {
  private RepeatFileActivity target;

  /**
   * Without an explicit root, the lookups search the window's decor view, so the content view must
   * already be set.
   */
  public RepeatFileActivity_ViewBinding(RepeatFileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RepeatFileActivity_ViewBinding(RepeatFileActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type makes Butterknife throw,
    // naming the quoted field.
    target.clean = Utils.findRequiredViewAsType(source, R.id.clean, "field 'clean'", Button.class);
    target.mNoDatasView = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'mNoDatasView'", NoDatasView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecyclerView'", RecyclerView.class);
    target.mStateCheckImageView = Utils.findRequiredViewAsType(source, R.id.check, "field 'mStateCheckImageView'", StateCheckImageView.class);
    target.mTvLength = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'mTvLength'", TextView.class);
    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    RepeatFileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clean = null;
    target.mNoDatasView = null;
    target.mRecyclerView = null;
    target.mStateCheckImageView = null;
    target.mTvLength = null;
    target.mTvNumber = null;
  }
}
