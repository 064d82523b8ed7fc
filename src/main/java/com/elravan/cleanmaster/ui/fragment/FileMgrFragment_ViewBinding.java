/*
 * Wires FileMgrFragment's views from its root view. It assigns ten view fields and routes clicks
 * on search and safe_box to the fragment's onClick, keeping both clicked views so unbind can
 * detach their listeners. unbind nulls the fields and listeners and may run only once.
 */
package com.elravan.cleanmaster.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.widget.CategoriesView;
import com.elravan.cleanmaster.widget.PermissionGetView;

public class FileMgrFragment_ViewBinding implements Unbinder {
  private FileMgrFragment target;

  /**
   * These hold the two click sources; after construction they are used only to remove the
   * listeners in unbind.
   */
  private View view7f0a0280;
  private View viewSafeBox;

  public FileMgrFragment_ViewBinding(final FileMgrFragment target, View source) {
    this.target = target;

    View view;
    target.cicleShape = Utils.findRequiredView(source, R.id.shape, "field 'cicleShape'");
    target.mCategoriesView = Utils.findRequiredViewAsType(source, R.id.cardview, "field 'mCategoriesView'", CategoriesView.class);
    // The search view is looked up once and serves both the mIvSearach field and the click
    // binding, with castView checking that it is an ImageView.
    view = Utils.findRequiredView(source, R.id.search, "field 'mIvSearach' and method 'onClick'");
    target.mIvSearach = Utils.castView(view, R.id.search, "field 'mIvSearach'", ImageView.class);
    view7f0a0280 = view;
    // DebouncingOnClickListener ignores repeated clicks in quick succession, so a fast double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // safe_box has no field, so it is kept only in viewSafeBox so that its listener can be
    // removed.
    viewSafeBox = Utils.findRequiredView(source, R.id.safe_box, "method 'onClick'");
    viewSafeBox.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mPermission = Utils.findRequiredViewAsType(source, R.id.permissionview, "field 'mPermission'", PermissionGetView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvFree = Utils.findRequiredViewAsType(source, R.id.free_space, "field 'mTvFree'", TextView.class);
    target.mTvFreeUnit = Utils.findRequiredViewAsType(source, R.id.free_unit, "field 'mTvFreeUnit'", TextView.class);
    target.mTvLenght = Utils.findRequiredViewAsType(source, R.id.length, "field 'mTvLenght'", TextView.class);
    target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.total_space, "field 'mTvTotal'", TextView.class);
    target.mTvUnit = Utils.findRequiredViewAsType(source, R.id.unit, "field 'mTvUnit'", TextView.class);
  }

  @Override
  public void unbind() {
    FileMgrFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cicleShape = null;
    target.mCategoriesView = null;
    target.mIvSearach = null;
    target.mPermission = null;
    target.mRecyclerView = null;
    target.mTvFree = null;
    target.mTvFreeUnit = null;
    target.mTvLenght = null;
    target.mTvTotal = null;
    target.mTvUnit = null;

    // Removing the listeners stops these views from calling into the unbound fragment.
    view7f0a0280.setOnClickListener(null);
    view7f0a0280 = null;
    viewSafeBox.setOnClickListener(null);
    viewSafeBox = null;
  }
}
