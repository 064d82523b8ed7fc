/*
 * Fills the six view fields of a SonicDustRemovalActivity from a root view and nulls them again on
 * unbind. The activity wires its own click listeners in initData, so none are set here. The
 * one-argument form uses the window's decor view as root. Each lookup throws if its id is missing
 * or the view is of another class, so the layout must hold all six.
 */
package com.elravan.cleanmaster.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.widget.BackTitleView;
import com.elravan.cleanmaster.widget.CleanCompeletedView;
import com.elravan.cleanmaster.widget.CustomLottieView;

public class SonicDustRemovalActivity_ViewBinding implements Unbinder {
    private SonicDustRemovalActivity target;

    public SonicDustRemovalActivity_ViewBinding(SonicDustRemovalActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SonicDustRemovalActivity_ViewBinding(SonicDustRemovalActivity target, View source) {
        this.target = target;

        target.backView = Utils.findRequiredViewAsType(source, R.id.back, "field 'backView'", BackTitleView.class);
        target.cleanCompeletedView = Utils.findRequiredViewAsType(source, R.id.clean_compeleted, "field 'cleanCompeletedView'", CleanCompeletedView.class);
        target.mBt = Utils.findRequiredViewAsType(source, R.id.bt, "field 'mBt'", Button.class);
        target.mClLottie = Utils.findRequiredViewAsType(source, R.id.lottie_layout, "field 'mClLottie'", ConstraintLayout.class);
        target.mCustomLottieView = Utils.findRequiredViewAsType(source, R.id.lottie, "field 'mCustomLottieView'", CustomLottieView.class);
        target.mTv = Utils.findRequiredViewAsType(source, R.id.textView36, "field 'mTv'", TextView.class);
    }

    @Override
    public void unbind() {
        SonicDustRemovalActivity target = this.target;
        // Unbinding twice throws. The target reference is dropped before the fields are nulled, so
        // the activity's views must not be used after unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backView = null;
        target.cleanCompeletedView = null;
        target.mBt = null;
        target.mClLottie = null;
        target.mCustomLottieView = null;
        target.mTv = null;
    }
}
