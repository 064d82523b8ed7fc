/*
 * Binds PowerSaverActivity's twelve view fields with ButterKnife. Each id is looked up under a
 * root view and cast where the field has a concrete type, and unbind sets every field back to
 * null.
 */
package com.elravan.cleanmaster.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.widget.CharingGradientView;
import com.elravan.cleanmaster.widget.CustomLottieView;

public class PowerSaverActivity_ViewBinding implements Unbinder {
  private PowerSaverActivity target;

  /**
   * Uses the window decor view as root, so the layout must already be set on the window.
   */
  public PowerSaverActivity_ViewBinding(PowerSaverActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PowerSaverActivity_ViewBinding(PowerSaverActivity target, View source) {
    this.target = target;

    // The buttons and the logo are plain View lookups with no cast. A missing id fails here, and
    // the message carries the field name.
    target.btFreeUp = Utils.findRequiredView(source, R.id.bt_freeup, "field 'btFreeUp'");
    target.btReport = Utils.findRequiredView(source, R.id.bt_go, "field 'btReport'");
    target.btSvaing = Utils.findRequiredView(source, R.id.bt_saving, "field 'btSvaing'");
    target.charingGradientView = Utils.findRequiredViewAsType(source, R.id.charing_progerss, "field 'charingGradientView'", CharingGradientView.class);
    target.charingstats = Utils.findRequiredViewAsType(source, R.id.charingstats, "field 'charingstats'", TextView.class);
    target.health = Utils.findRequiredViewAsType(source, R.id.health, "field 'health'", TextView.class);
    target.logo = Utils.findRequiredView(source, R.id.logo, "field 'logo'");
    target.lottieView = Utils.findRequiredViewAsType(source, R.id.lottie, "field 'lottieView'", CustomLottieView.class);
    target.lvl = Utils.findRequiredViewAsType(source, R.id.level, "field 'lvl'", TextView.class);
    target.rongliang = Utils.findRequiredViewAsType(source, R.id.rongliang, "field 'rongliang'", TextView.class);
    target.temperature = Utils.findRequiredViewAsType(source, R.id.temperature, "field 'temperature'", TextView.class);
    target.voltage = Utils.findRequiredViewAsType(source, R.id.voltage, "field 'voltage'", TextView.class);
  }

  @Override
  public void unbind() {
    PowerSaverActivity target = this.target;
    // A second unbind throws. target is cleared first so this object no longer holds the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btFreeUp = null;
    target.btReport = null;
    target.btSvaing = null;
    target.charingGradientView = null;
    target.charingstats = null;
    target.health = null;
    target.logo = null;
    target.lottieView = null;
    target.lvl = null;
    target.rongliang = null;
    target.temperature = null;
    target.voltage = null;
  }
}
