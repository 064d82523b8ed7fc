/*
 * Progress callback for scanning and cleaning; only onScanProgress must be implemented, while the
 * clean callbacks default to a log call and isBreak defaults to false.
 */
package com.elravan.cleanmaster.entity;

import android.util.Log;

public interface OnProgressListener {
    void onScanProgress(float progress);

    default void onCleanTotalLengthProgress(long progress) {
        Log.e("ff", "");
    }

    default void onCleanCountProgress(int progress) {
        Log.e("ff", "");
    }

    default void onCleanByLengthProgress(long progress) {
        Log.e("ff", "");
    }

    default boolean isBreak() {
        return false;
    }
}
