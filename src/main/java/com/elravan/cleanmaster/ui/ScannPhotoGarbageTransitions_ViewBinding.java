/*
 * Connects a ScannPhotoGarbageTransitions to its inflated layout. The constructor looks up five
 * views by id in the source view and stores them in the target's fields. unbind nulls those same
 * fields and drops the target, so the null checks in the transition can detect a cleared binding.
 */
package com.elravan.cleanmaster.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.widget.AutoIncreaseProTextView;

public class ScannPhotoGarbageTransitions_ViewBinding implements Unbinder {
    private ScannPhotoGarbageTransitions target;

    /**
     * Each findRequiredViewAsType call throws if the id is absent from source or the view has
     * another type. The description string names the field in that error.
     */
    public ScannPhotoGarbageTransitions_ViewBinding(ScannPhotoGarbageTransitions target, View source) {
        this.target = target;

        target.mAutoIncreaseProTextView = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mAutoIncreaseProTextView'", AutoIncreaseProTextView.class);
        target.mBg = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mBg'", ImageView.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadingView'", LottieAnimationView.class);
        target.mTvProSub = Utils.findRequiredViewAsType(source, R.id.progress_sub, "field 'mTvProSub'", TextView.class);
        target.mTvSub = Utils.findRequiredViewAsType(source, R.id.textView29, "field 'mTvSub'", TextView.class);
    }

    @Override
    public void unbind() {
        ScannPhotoGarbageTransitions target = this.target;
        // A second unbind throws, because the first call set the target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, auoIncreasePro, stopLottie and onOptionClicked see null and skip their work.
        target.mAutoIncreaseProTextView = null;
        target.mBg = null;
        target.mLoadingView = null;
        target.mTvProSub = null;
        target.mTvSub = null;
    }
}
