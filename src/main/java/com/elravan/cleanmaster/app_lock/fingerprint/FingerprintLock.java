/*
 * Runs fingerprint unlock through FingerprintLockService and applies a timed block after too many
 * failures. The time of the last success and the start of the block are kept in MMKV, while the
 * attempt counter lives only in memory. attemptFingerprintUnlock first checks the block, then
 * authenticates and passes each result on to an UnlockDelegate. isUnlockRequired compares the
 * stored success time with a caller's period. release cancels pending authentication and drops the
 * instance.
 */
package com.elravan.cleanmaster.app_lock.fingerprint;

import android.content.Context;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;

import com.elravan.cleanmaster.R;
import com.z048.common.utils.MmkvUtil;

import java.util.concurrent.TimeUnit;

public class FingerprintLock {

    /**
     * Created on the first getInstance; release sets it to null so the next call builds a new one.
     */
    private static FingerprintLock instance;

    /**
     * Holds the application context, so the instance does not keep the caller's activity alive.
     */
    protected Context context;

    private static final String PREF_UNLOCK_FAILURE_TIME = "pin__unlock_failure_time";
    private static final String PREF_UNLOCK_SUCCESS_TIME = "pin__unlock_success_time";

    public static final int REQUEST_CODE_FINGERPRINT_PERMISSION = 9373;

    public static final int ERROR_CODE_FINGERPRINTS_MISSING_HARDWARE = 1;
    public static final int ERROR_CODE_FINGERPRINTS_PERMISSION_REQUIRED = 2;
    public static final int ERROR_CODE_FINGERPRINTS_EMPTY = 3;
    public static final int ERROR_CODE_FINGERPRINTS_NOT_LOCALLY_ENROLLED = 4;
    public static final int ERROR_CODE_CANCEL = 5;
    public static final int ERROR_CODE_SDK_VERSION_MINIMUM = 6;
    /**
     * Starts at 1 and is reset to 1; a block starts once it goes above applock__max_retry_count.
     * With a maximum of 5, the fifth failed match takes it to 6 and sets the block time.
     */
    protected int unlockAttemptsCount = 1;

    FingerprintLockService fingerprintLockService = new FingerprintLockService();

    protected FingerprintLock(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * The context is used only when the instance is first created.
     */
    public static FingerprintLock getInstance(Context context) {
        if (instance == null) {
            instance = new FingerprintLock(context);
        }

        return instance;
    }

    public static boolean isEnrolled(Context context) {
        return getInstance(context).fingerprintLockService.isEnrolled(context);
    }

    /**
     * Returns false when no fingerprint is enrolled. Otherwise it returns true once more than
     * unlockPeriodMs has passed since the last success: with a period of 30000 and a success 40 s
     * ago, 30000 < 40000 gives true. A success time of 0 makes almost any period count as elapsed.
     */
    public static boolean isUnlockRequired(Context context, long unlockPeriodMs) {
        if (!isEnrolled(context)) return false;

        long now = System.currentTimeMillis();

        long unlockTimeMs = getUnlockSuccessTime(context);

        return unlockPeriodMs < (now - unlockTimeMs);
    }

    public void attemptFingerprintUnlock(final UnlockDelegate unlockDelegate) {
        if (!handleFailureBlocking(unlockDelegate)) {
            fingerprintLockService.authenticate(context, new FingerprintLockService.AuthenticationDelegate() {

                @Override
                public void onResolutionRequired(int errorCode) {
                    unlockDelegate.onResolutionRequired(errorCode);
                }

                @Override
                public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                    unlockDelegate.onAuthenticationHelp(helpCode, String.valueOf(helpString));
                }

                @Override
                public void onAuthenticationSuccess(FingerprintManagerCompat.AuthenticationResult result) {
                    FingerprintLock.this.onUnlockSuccessful(unlockDelegate);
                }

                @Override
                public void onAuthenticationFailed(String message) {
                    FingerprintLock.this.handleUnlockFailure(message, unlockDelegate);
                }

                @Override
                public void onAuthenticating(CancellationSignal cancellationSignal) {

                }

            });
        }
    }

    /**
     * Returns true and reports the remaining time while the block lasts. Once the delay has passed
     * since the block start, it clears the counter and the stored time, so authentication can go
     * ahead.
     */
    private boolean handleFailureBlocking(UnlockDelegate unlockDelegate) {
        if (isUnlockFailureBlockEnabled()) {
            unlockAttemptsCount++;
            long now = System.currentTimeMillis();

            if (getFailureDelayMs() >= (now - getUnlockFailureBlockStart())) {
                String message = String.format(context.getString(R.string.applock_unlock_error_retry_limit_exceeded), formatTimeRemaining());
                if (unlockDelegate != null) {
                    unlockDelegate.onFailureLimitExceeded(message);
                }

                return true;
            } else {
                resetUnlockFailure();
            }
        }

        return false;
    }

    /**
     * Every failed match reports its message through onFailureLimitExceeded, not only the one that
     * crosses the limit.
     */
    protected void handleUnlockFailure(final String message, final UnlockDelegate unlockDelegate) {
        unlockAttemptsCount++;

        if (unlockDelegate != null) {
            unlockDelegate.onFailureLimitExceeded(message);
        }
        int maxAttempts = context.getResources().getInteger(R.integer.applock__max_retry_count);
        if (maxAttempts < unlockAttemptsCount) {
            onFailureExceedsLimit();
        }
    }

    protected void onFailureExceedsLimit() {
        long now = System.currentTimeMillis();
        MmkvUtil.put(PREF_UNLOCK_FAILURE_TIME, now);
    }

    public boolean isUnlockFailureBlockEnabled() {
        int maxAttempts = context.getResources().getInteger(R.integer.applock__max_retry_count);
        if (maxAttempts < unlockAttemptsCount) {
            return true;
        }
        long now = System.currentTimeMillis();
        // With no block recorded the start is 0, so the elapsed time is far above the delay and
        // this returns false.
        return (now - getUnlockFailureBlockStart() < getFailureDelayMs());
    }

    protected long getUnlockFailureBlockStart() {
        return MmkvUtil.getLong(PREF_UNLOCK_FAILURE_TIME,0);
    }

    protected void onUnlockSuccessful(UnlockDelegate unlockDelegate) {
        MmkvUtil.put(PREF_UNLOCK_SUCCESS_TIME, System.currentTimeMillis());
        resetUnlockFailure();

        if (unlockDelegate != null) {
            unlockDelegate.onUnlockSuccessful();
        }
    }


    protected static long getUnlockSuccessTime(Context ctx) {
        return MmkvUtil.getLong(PREF_UNLOCK_SUCCESS_TIME,0);
    }

    /**
     * A success time of 0 makes isUnlockRequired return true for any ordinary period.
     */
    public void setAuthenticationRequired() {
        MmkvUtil.put(PREF_UNLOCK_SUCCESS_TIME,0);
    }

    protected void resetUnlockFailure() {
        unlockAttemptsCount = 1;
        MmkvUtil.put(PREF_UNLOCK_FAILURE_TIME,0);
    }

    /**
     * Splits the remaining block time into whole minutes and leftover seconds: 150000 ms gives "2
     * minutes, 30 seconds", and 45000 ms gives "45 seconds".
     */
    protected String formatTimeRemaining() {
        long now = System.currentTimeMillis();
        long mSec = getFailureDelayMs() - (now - getUnlockFailureBlockStart());
        long SS = (TimeUnit.MILLISECONDS.toSeconds(mSec) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(mSec)));

        if (TimeUnit.MILLISECONDS.toMinutes(mSec) < 1)
            return String.format("%d seconds", SS);
        else
            return String.format("%d minutes, %d seconds", TimeUnit.MILLISECONDS.toMinutes(mSec), SS);
    }

    /**
     * The resource value is in minutes; 5 becomes 300000 ms.
     */
    protected long getFailureDelayMs() {
        int min = context.getResources().getInteger(R.integer.applock__failure_retry_delay);
        return TimeUnit.MINUTES.toMillis(min);
    }

    public FingerprintLockService getFingerprintLockService() {
        return fingerprintLockService;
    }


    /**
     * Cancels any scan in progress and clears the instance, so later getInstance calls start with
     * a new counter.
     */
    public void release(Context context) {
        if (getFingerprintLockService() != null) {
            getFingerprintLockService().cancelPendingAuthentications();
        }
        instance = null;
    }
    /**
     * Receives unlock results; onFailureLimitExceeded carries both single-failure messages and
     * block messages.
     */
    public interface UnlockDelegate {
        public void onUnlockSuccessful();

        public void onFailureLimitExceeded(String message);

        public void onResolutionRequired(int errorCode);

        public void onAuthenticationHelp(int helpCode, String helpString);
    }
}
