/*
 * Fingerprint lock screen. resume starts authentication through the shared FingerprintLock
 * service, and the delegate's callbacks turn each outcome into tip text, view states and
 * animations. A match shows the success tip and plays an unlock animation, and success is reported
 * to the listener only after that animation ends. A failed try shakes the fingerprint view and
 * shows the reason in the error colour. Error codes are mapped to tip strings, a permission
 * request or a security-settings intent. pause and release hand the service back.
 */
package com.elravan.cleanmaster.app_lock.ui.lock;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;

import butterknife.BindView;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.app_lock.fingerprint.FingerprintLock;
import com.elravan.cleanmaster.app_lock.fingerprint.FingerprintLockService;
import com.elravan.cleanmaster.app_lock.fingerprint.OnFingerprintTryOverMaxTimesListener;
import com.elravan.cleanmaster.widget.CustomLottieView;
import com.elravan.kit.base.BaseActivity;

public class FingerprintLockView extends BaseLockView {

    @BindView(R.id.fingerprintView)
    CustomLottieView fingerprintView;
    /**
     * Separate from the base class's unlock listener and set through setListener. It is told only
     * when the error code equals the unknown-error string id.
     */
    private @Nullable OnFingerprintTryOverMaxTimesListener listener;

    @Override
    public void setActive() {
        Log.e("dd","");
    }

    @Override
    public void setFreeze() {
        Log.e("dd","");
    }

    public FingerprintLockView(ViewGroup viewGroup,
                               TextView mLockNoticeView, TextView mLockTipView,
                               boolean createMode,
                               @Nullable OnUnLockStateChangeListener listener) {
        super(viewGroup, mLockNoticeView, mLockTipView, createMode, R.layout.include_fingerprint,
                listener);
    }

    @Override
    protected void initView() {
        // Runs from the base constructor, so it only sets the starting tip.
        updateTip(R.string.app_lock_valid_fingerprint);
    }

    /**
     * Gets the service from the FingerprintLock singleton on each call and registers a new
     * delegate. The delegate's callbacks are the only path by which results reach this view.
     */
    public void resume() {
        FingerprintLockService service =
                FingerprintLock.getInstance(getContext()).getFingerprintLockService();

        service.enroll(getContext(), new FingerprintLockService.AuthenticationDelegate() {
            @Override
            public void onAuthenticating(CancellationSignal cancellationSignal) {
                Log.e("dd","");
            }

            @Override
            public void onResolutionRequired(int failedErrorCode) {

                // The first case compares against a string resource id, so that failure arrives
                // under the same id as its message. It is shown like a failed try (shake, error
                // colour) and then reported as too many attempts. Cancellation shows nothing.
                switch (failedErrorCode) {
                    case R.string.applock_fingerprint_error_unknown:
                        onAuthenticationFailed(
                                getString(failedErrorCode)
                        );
                        // Notify fingerprint over max times
                        if (listener != null) listener.onFingerprintTryOverMaxTime();
                        break;
                    case FingerprintLock.ERROR_CODE_CANCEL:
                        // Do nothing
                        break;
                    // The default branch runs in this order: the settings hook, a permission
                    // request when that is the cause, then a neutral tip. For example, the
                    // missing-hardware code shows applock_fingerprint_error_hardware.
                    default:
                        updateActionSettings(failedErrorCode);
                        handleInitialErrorPrompt(failedErrorCode);
                        updateTip(getDescriptionResIdForError(failedErrorCode));
                }
            }

            @Override
            public void onAuthenticationHelp(int helpMessageId, CharSequence helpString) {
                // The platform's help text fills the placeholder of the format string.
                updateTip(String.format(
                        getString(R.string.applock_description_unlock_fingerprint_help),
                        helpString
                ));
            }

            @Override
            public void onAuthenticationSuccess(
                    FingerprintManagerCompat.AuthenticationResult result) {

                // Clearing selected and setting activated moves the view out of the failure look
                // that onAuthenticationFailed set.
                fingerprintView.setSelected(false);
                fingerprintView.setActivated(true);
                updateSuccessTip(R.string.unlock_success);
                playSuccessAnimation();
            }

            @Override
            public void onAuthenticationFailed(String failedReason) {

                // The selected state marks the failure look and stays until a success clears it.
                fingerprintView.setSelected(true);
                playShakeAnimation(fingerprintView);
                updateErrorTip(failedReason);
            }
        });
    }

    public void updateActionSettings(int failedErrorCode) {
        Log.e("dd","");
    }

    /**
     * Releases the singleton through the application context; this step is skipped if getInstance
     * returns null.
     */
    public void pause() {
        FingerprintLock instance = FingerprintLock.getInstance(getContext());
        if (instance != null)
            instance.release(getContext());
    }

    protected void handleInitialErrorPrompt(int errorCode) {
        BaseActivity baseActivity = getActivity();

        if (baseActivity != null) {
            // Only the permission-required code triggers a request. The answer comes back to the
            // activity's permission-result callback under REQUEST_CODE_FINGERPRINT_PERMISSION.
            if (errorCode == FingerprintLock.ERROR_CODE_FINGERPRINTS_PERMISSION_REQUIRED) {
                ActivityCompat.requestPermissions(baseActivity,
                        new String[]{Manifest.permission.USE_FINGERPRINT},
                        FingerprintLock.REQUEST_CODE_FINGERPRINT_PERMISSION);
            }
        }
    }

    public void playSuccessAnimation() {
        // Loads the unlock animation asset. onSuccess waits for its end, so the success tip shows
        // before the listener is told.
        fingerprintView.setAnimation("fingerprint_unlock.json");
        fingerprintView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                onSuccess();
            }

            // From API 26 on, the animation end is delivered through this two-argument form. It
            // does not forward to the one-argument form, so each end yields one onSuccess call.
            @Override
            public void onAnimationEnd(Animator animation, boolean isReverse) {
                onSuccess();
            }
        });
        fingerprintView.playAnimation();
    }

    /**
     * Click handler that keeps the error code it was built with, so the settings screen it opens
     * matches that error.
     */
    class SettingsClickListener implements View.OnClickListener {

        final int errorCode;

        SettingsClickListener(int errorCode) {
            this.errorCode = errorCode;
        }

        @Override
        public void onClick(View v) {
            handleActionSettingsClicked(errorCode);
        }
    }

    /**
     * Does nothing when there is no activity or getSettingsIntent returns null.
     */
    protected void handleActionSettingsClicked(int failedErrorCode) {
        BaseActivity baseActivity = getActivity();
        Intent settingsIntent = getSettingsIntent(failedErrorCode);
        if (baseActivity != null && settingsIntent != null) {
            baseActivity.startActivity(settingsIntent);
        }
    }

    public Intent getSettingsIntent(int failedErrorCode) {
        Intent intent = null;
        switch (failedErrorCode) {
            case FingerprintLock.ERROR_CODE_FINGERPRINTS_MISSING_HARDWARE:
            case FingerprintLock.ERROR_CODE_FINGERPRINTS_PERMISSION_REQUIRED:
            // These three codes share the security settings screen; every other code yields null.
            case FingerprintLock.ERROR_CODE_FINGERPRINTS_EMPTY:
                // Show security settings
                intent = new Intent(Settings.ACTION_SECURITY_SETTINGS);
                break;
        }
        return intent;
    }

    @Override
    public void release() {
        // Frees the animation view first, then releases the fingerprint session through pause.
        if (fingerprintView != null) fingerprintView.release();
        pause();
    }

    public void setListener(@Nullable OnFingerprintTryOverMaxTimesListener listener) {
        this.listener = listener;
    }

    /**
     * Unmapped codes fall back to the unknown-error string, which is the same id the delegate
     * treats as too many attempts.
     */
    protected int getDescriptionResIdForError(int errMsgId) {
        switch (errMsgId) {
            case FingerprintLock.ERROR_CODE_FINGERPRINTS_MISSING_HARDWARE:
                return R.string.applock_fingerprint_error_hardware;
            case FingerprintLock.ERROR_CODE_FINGERPRINTS_PERMISSION_REQUIRED:
                return R.string.applock_fingerprint_error_permission;
            case FingerprintLock.ERROR_CODE_FINGERPRINTS_EMPTY:
                return R.string.applock_fingerprint_error_none;
            case FingerprintLock.ERROR_CODE_FINGERPRINTS_NOT_LOCALLY_ENROLLED:
                return R.string.applock_fingerprint_error_not_enrolled;
            default:
                return R.string.applock_fingerprint_error_unknown;
        }
    }
}
