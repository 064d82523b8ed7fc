/*
 * Adds AllFilesAccessActivity's click handlers on top of the bindings the base guide binding makes
 * in the super constructor, and undoes both on unbind.
 */
package com.elravan.cleanmaster.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elravan.cleanmaster.R;

/**
 * Routes taps on the root view and the operator button to onClicked.
 */
public class AllFilesAccessActivity_ViewBinding extends PermissionGuideActivity_ViewBinding {
  private AllFilesAccessActivity target;

  /**
   * The clicked views are kept so that unbind can remove their listeners.
   */
  private View rootView;

  private View btnOperator;

  public AllFilesAccessActivity_ViewBinding(AllFilesAccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AllFilesAccessActivity_ViewBinding(final AllFilesAccessActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rootView, "method 'onClicked'");
    rootView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap does not call onClicked
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOperator, "method 'onClicked'");
    btnOperator = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    rootView.setOnClickListener(null);
    rootView = null;
    btnOperator.setOnClickListener(null);
    btnOperator = null;

    // This class's own listeners and fields are cleared first, then the base binding releases its
    // part.
    super.unbind();
  }
}
