// Stand-in for com.z048.common.utils.FingerprintHelper (outside code that cannot be had).
package com.z048.common.utils;

import android.content.Context;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

public class FingerprintHelper {

    /** Fingerprint hardware is present and at least one fingerprint is enrolled. */
    public static boolean isSupportFingerprint(Context context) {
        FingerprintManagerCompat manager = FingerprintManagerCompat.from(context);
        return manager.isHardwareDetected() && manager.hasEnrolledFingerprints();
    }
}
