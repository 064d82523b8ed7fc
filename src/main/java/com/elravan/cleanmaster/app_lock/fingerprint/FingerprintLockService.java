package com.elravan.cleanmaster.app_lock.fingerprint;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;

import androidx.core.content.ContextCompat;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;

import com.elravan.cleanmaster.R;
import com.z048.common.utils.Logger;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;

/**
 * Fingerprint scans over FingerprintManagerCompat. Enrolment in the app lock is a keystore key
 * (alias R.string.applock_fingerprint_alias) that only a fingerprint scan unlocks; it becomes void
 * when the device's fingerprints change.
 * <p>
 * Problems reach onResolutionRequired as the FingerprintLock codes: 1 no hardware, 2 permission
 * missing, 3 no fingerprint on the device, 4 not enrolled here, 5 scan cancelled. Any other scan
 * error (e.g. too many attempts) comes as R.string.applock_fingerprint_error_unknown.
 */
public class FingerprintLockService {
    private static final String KEY_STORE = "AndroidKeyStore";
    private static final String TRANSFORMATION = KeyProperties.KEY_ALGORITHM_AES + "/"
            + KeyProperties.BLOCK_MODE_CBC + "/" + KeyProperties.ENCRYPTION_PADDING_PKCS7;

    private CancellationSignal cancellationSignal;

    public interface AuthenticationDelegate {
        void onResolutionRequired(int errorCode);

        void onAuthenticationHelp(int helpCode, CharSequence helpString);

        void onAuthenticationSuccess(FingerprintManagerCompat.AuthenticationResult result);

        void onAuthenticationFailed(String failedReason);

        void onAuthenticating(CancellationSignal cancellationSignal);
    }

    /**
     * True when fingerprints can be used and the app lock key is in place and still valid.
     */
    public boolean isEnrolled(Context context) {
        return availability(context) == 0 && initCipher(context, false) != null;
    }

    /**
     * Scans with the existing key; without one the delegate gets code 4.
     */
    public void authenticate(Context context, AuthenticationDelegate delegate) {
        scan(context, delegate, false);
    }

    /**
     * Creates the key when it is missing or void, then scans.
     */
    public void enroll(Context context, AuthenticationDelegate delegate) {
        scan(context, delegate, true);
    }

    public void cancelPendingAuthentications() {
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
    }

    private void scan(Context context, AuthenticationDelegate delegate, boolean enroll) {
        int error = availability(context);
        if (error != 0) {
            delegate.onResolutionRequired(error);
            return;
        }
        Cipher cipher = initCipher(context, enroll);
        if (cipher == null) {
            delegate.onResolutionRequired(FingerprintLock.ERROR_CODE_FINGERPRINTS_NOT_LOCALLY_ENROLLED);
            return;
        }
        cancelPendingAuthentications();
        cancellationSignal = new CancellationSignal();
        delegate.onAuthenticating(cancellationSignal);
        FingerprintManagerCompat.from(context).authenticate(new FingerprintManagerCompat.CryptoObject(cipher), 0,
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

    /**
     * A cipher over the app lock key, or null when there is no valid key. With create, a missing
     * or void key is made anew.
     */
    private Cipher initCipher(Context context, boolean create) {
        String alias = context.getString(R.string.applock_fingerprint_alias);
        try {
            KeyStore keyStore = KeyStore.getInstance(KEY_STORE);
            keyStore.load(null);
            if (create && !keyStore.containsAlias(alias)) {
                KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEY_STORE);
                generator.init(new KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT)
                        .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                        .setUserAuthenticationRequired(true)
                        .build());
                generator.generateKey();
            }
            Key key = keyStore.getKey(alias, null);
            if (key == null) return null;
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            try {
                cipher.init(Cipher.ENCRYPT_MODE, key);
                return cipher;
            } catch (KeyPermanentlyInvalidatedException e) {
                // Fingerprints were added or removed since enrolment.
                keyStore.deleteEntry(alias);
                return create ? initCipher(context, true) : null;
            }
        } catch (GeneralSecurityException | IOException e) {
            Logger.e("FingerprintLockService key %s: %s", alias, e);
            return null;
        }
    }
}
