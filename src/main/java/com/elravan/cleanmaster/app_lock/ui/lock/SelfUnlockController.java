/*
 * Unlock controller whose showLock uses the same rule as its parent: it shows lock type 1 when
 * useDefault is set, otherwise the last valid lock type.
 */
package com.elravan.cleanmaster.app_lock.ui.lock;

import com.elravan.cleanmaster.app_lock.ui.BaseUnlockActivity;

public class SelfUnlockController extends UnlockController {

    public SelfUnlockController(BaseUnlockActivity activity, OnUnLockStateChangeListener listener) {
        super(activity, listener);
    }

    @Override
    public void showLock(boolean useDefault) {
        if (useDefault) {
            showLockType(1);
        } else {
            showLockType(getLastValidLockType());
        }
    }
}
