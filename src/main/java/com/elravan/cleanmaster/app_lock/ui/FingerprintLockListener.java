/*
 * Shared listener that saves the fingerprint switch state under "LockSetupFingerprint"; the
 * private constructor leaves INSTANCE as the only instance.
 */
package com.elravan.cleanmaster.app_lock.ui;

import android.widget.CompoundButton;

import com.z048.common.utils.MmkvUtil;

public final class FingerprintLockListener
        implements CompoundButton.OnCheckedChangeListener {
    public static final FingerprintLockListener INSTANCE=new FingerprintLockListener();

    private FingerprintLockListener() {
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean enable) {
        MmkvUtil.put("LockSetupFingerprint", enable);
    }
}
