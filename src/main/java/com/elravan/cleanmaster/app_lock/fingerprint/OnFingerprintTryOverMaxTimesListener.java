/*
 * Callback interface with one method that takes no arguments.
 */
package com.elravan.cleanmaster.app_lock.fingerprint;

public interface OnFingerprintTryOverMaxTimesListener {

    void onFingerprintTryOverMaxTime();
}
