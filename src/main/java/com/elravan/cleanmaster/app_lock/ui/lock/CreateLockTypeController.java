/*
 * Lock type controller for creating a password, always in create mode; showLock opens the last
 * saved lock type, or PATTERN when none is stored.
 */
package com.elravan.cleanmaster.app_lock.ui.lock;

import android.util.Log;

import com.elravan.cleanmaster.app_lock.ui.AppLockCreatePasswordActivity;

public class CreateLockTypeController extends LockTypeController {
    @Override
    public void setActive() {
        Log.e("dd","");
    }

    @Override
    public void setFreeze() {
        Log.e("dd","");
    }

    public CreateLockTypeController(AppLockCreatePasswordActivity activity,
                                    OnUnLockStateChangeListener listener) {
        super(activity, true, listener);
    }

    @Override
    public void showLock(boolean recoveryLast) {
        int lastValidLockType = getLastValidLockType();
        // getLastValidLockType returns -1 when nothing is stored. The PATTERN fallback is saved,
        // so later calls read 2 instead of -1.
        if (lastValidLockType == -1) {
            lastValidLockType = LockType.PATTERN;
            updateLastLockType(lastValidLockType);
        }
        showLockType(lastValidLockType);
    }
}
