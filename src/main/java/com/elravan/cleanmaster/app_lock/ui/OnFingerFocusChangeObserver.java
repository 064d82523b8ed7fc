/*
 * Lets the unlock-type menu ask whether fingerprint unlock is active.
 */
package com.elravan.cleanmaster.app_lock.ui;

public interface OnFingerFocusChangeObserver {
    boolean currentFingerFocus();
}
