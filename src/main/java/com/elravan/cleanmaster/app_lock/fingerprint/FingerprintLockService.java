package com.elravan.cleanmaster.app_lock.fingerprint;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;

import androidx.core.content.ContextCompat;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;

import com.elravan.cleanmaster.R;

/**
 * Fingerprint scans over FingerprintManagerCompat, with the fingerprints enrolled on the device.
 * <p>
 * Problems reach onResolutionRequired as the FingerprintLock codes: 1 no hardware, 2 permission
 * missing, 3 no fingerprint on the device, 5 scan cancelled. Any other scan error (e.g. too many
 * attempts) comes as R.string.applock_fingerprint_error_unknown.
 */
public class FingerprintLockService {
    private CancellationSignal cancellationSignal;

    public interface AuthenticationDelegate {
        void onResolutionRequired(int errorCode);

        void onAuthenticationHelp(int helpCode, CharSequence helpString);

        void onAuthenticationSuccess(FingerprintManagerCompat.AuthenticationResult result);

        void onAuthenticationFailed(String failedReason);

        void onAuthenticating(CancellationSignal cancellationSignal);
    }

    /**
     * True when the device has fingerprint hardware with at least one fingerprint, and the app may
     * use it.
     */
    public boolean isEnrolled(Context context) {
        return availability(context) == 0;
    }

    public void authenticate(Context context, AuthenticationDelegate delegate) {
        scan(context, delegate);
    }

    /**
     * Starts the scan the fingerprint lock view waits on.
     */
    public void enroll(Context context, AuthenticationDelegate delegate) {
        scan(context, delegate);
    }

    public void cancelPendingAuthentications() {
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
    }

    private void scan(Context context, AuthenticationDelegate delegate) {
        int error = availability(context);
        if (error != 0) {
            delegate.onResolutionRequired(error);
            return;
        }
        cancelPendingAuthentications();
        cancellationSignal = new CancellationSignal();
        delegate.onAuthenticating(cancellationSignal);
        FingerprintManagerCompat.from(context).authenticate(null, 0,
                cancellationSignal, new FingerprintManagerCompat.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationError(int errMsgId, CharSequence errString) {
                        delegate.onResolutionRequired(errMsgId == FingerprintManager.FINGERPRINT_ERROR_CANCELED
                                ? FingerprintLock.ERROR_CODE_CANCEL : R.string.applock_fingerprint_error_unknown);
                    }

                    @Override
                    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
                        delegate.onAuthenticationHelp(helpMsgId, helpString);
                    }

                    @Override
                    public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
                        delegate.onAuthenticationSuccess(result);
                    }

                    @Override
                    public void onAuthenticationFailed() {
                        delegate.onAuthenticationFailed(context.getString(R.string.applock_fingerprint_error_unknown));
                    }
                }, null);
    }

    /**
     * 0 when a scan can start, else the code of what is missing.
     */
    private int availability(Context context) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
            return FingerprintLock.ERROR_CODE_FINGERPRINTS_PERMISSION_REQUIRED;
        }
        FingerprintManagerCompat manager = FingerprintManagerCompat.from(context);
        if (!manager.isHardwareDetected()) return FingerprintLock.ERROR_CODE_FINGERPRINTS_MISSING_HARDWARE;
        if (!manager.hasEnrolledFingerprints()) return FingerprintLock.ERROR_CODE_FINGERPRINTS_EMPTY;
        return 0;
    }
}
