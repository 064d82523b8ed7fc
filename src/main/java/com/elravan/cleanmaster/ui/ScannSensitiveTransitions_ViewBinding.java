/*
 * Connects a ScannSensitiveTransitions to its layout. The single animation field is filled by id
 * from the source view and is nulled again on unbind.
 */
package com.elravan.cleanmaster.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.widget.CustomLottieView;

public class ScannSensitiveTransitions_ViewBinding implements Unbinder {
    private ScannSensitiveTransitions target;

    public ScannSensitiveTransitions_ViewBinding(ScannSensitiveTransitions target, View source) {
        this.target = target;

        // Throws if the lottie id is missing from source or is not a CustomLottieView.
        target.mCustomLottieView = Utils.findRequiredViewAsType(source, R.id.lottie, "field 'mCustomLottieView'", CustomLottieView.class);
    }

    @Override
    public void unbind() {
        ScannSensitiveTransitions target = this.target;
        // A second unbind throws, because the target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCustomLottieView = null;
    }
}
