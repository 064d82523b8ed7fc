package com.elravan.cleanmaster.app_lock.ui.lock;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.widget.CustomLottieView;

/**
 * findRequiredViewAsType throws if fingerprintView is missing or has another type. The caller
 * supplies the source view root.
 */
public class FingerprintLockView_ViewBinding implements Unbinder {
    private FingerprintLockView target;

    @UiThread
    public FingerprintLockView_ViewBinding(FingerprintLockView target, View source) {
        this.target = target;

        target.fingerprintView =
                Utils.findRequiredViewAsType(source, R.id.fingerprintView, "field 'fingerprintView'",
                        CustomLottieView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FingerprintLockView target = this.target;
        // Because target is nulled on the first call, a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fingerprintView = null;
    }
}
