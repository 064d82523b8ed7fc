/*
 * Receives a lock view's result: unlock succeeded, or an attempt failed.
 */
package com.elravan.cleanmaster.app_lock.ui.lock;

public interface OnUnLockStateChangeListener {

    void onUnLockSuccess();

    void onUnLockFail();
}
