/*
 * Connects a ScannRepeatsTransitions to its layout. The constructor fills the progress, animation
 * and subtitle fields from the source view by id. unbind nulls them and the stored target.
 */
package com.elravan.cleanmaster.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.widget.AutoIncreaseProTextView;
import com.elravan.cleanmaster.widget.CustomLottieView;

public class ScannRepeatsTransitions_ViewBinding implements Unbinder {
    private ScannRepeatsTransitions target;

    /**
     * Each lookup throws if the id is missing from source or the view has a different type.
     */
    public ScannRepeatsTransitions_ViewBinding(ScannRepeatsTransitions target, View source) {
        this.target = target;

        target.mAutoIncreaseProTextView = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mAutoIncreaseProTextView'", AutoIncreaseProTextView.class);
        target.mCustomLottieView = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mCustomLottieView'", CustomLottieView.class);
        target.mTvSub = Utils.findRequiredViewAsType(source, R.id.textView29, "field 'mTvSub'", TextView.class);
    }

    @Override
    public void unbind() {
        ScannRepeatsTransitions target = this.target;
        // Guards against a double unbind. The target is cleared right after, so the next call
        // fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The transition's null checks in setLottie and end depend on these assignments.
        target.mAutoIncreaseProTextView = null;
        target.mCustomLottieView = null;
        target.mTvSub = null;
    }
}
