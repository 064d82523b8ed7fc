/*
 * A no-data view specialised with TemplateView as its ad type: it reports a fixed icon width from
 * a dimension resource, does not load ads and supplies no ad view.
 */
package com.elravan.cleanmaster.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.elravan.cleanmaster.R;

public class NoDatasView extends BaseNoDataView<TemplateView> {

  public NoDatasView(Context context) {
    super(context);
  }

  public NoDatasView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public NoDatasView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public int cleanSuccessfulIconWidth() {
    return getResources().getDimensionPixelOffset(R.dimen.dp_320);
  }

  /**
   * On activity destroy it removes itself as a lifecycle observer; the context must be a
   * FragmentActivity.
   */
  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  public void destroy() {
    ((FragmentActivity) getContext()).getLifecycle().removeObserver(this);
  }

  @Override
  public void loadNativeAds() {
  }

  @Override
  public TemplateView createAdView() {
    // Returns null, so no ad view is created.
    return null;
  }
}
