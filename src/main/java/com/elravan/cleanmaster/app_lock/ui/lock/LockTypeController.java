/*
 * Owns a lock screen's host container and its shared notice and tip views, and switches between
 * fingerprint, pattern and PIN lock views, building only the one requested. showLockType clears
 * the container and releases the previous view before building the new one, and records the type
 * so that asking for the same type again does nothing. The chosen type can be saved to and read
 * from MMKV so a subclass's showLock can reopen it. resume and pause reach only the fingerprint
 * view; release frees every built view and drops the activity references.
 */
package com.elravan.cleanmaster.app_lock.ui.lock;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.app_lock.fingerprint.OnFingerprintTryOverMaxTimesListener;
import com.z048.common.utils.MmkvUtil;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public abstract class LockTypeController {
    /**
     * Checked by lint on parameters only and not kept at runtime. These numbers are also
     * persisted, so changing them would misread stored lock types.
     */
    @Target(ElementType.PARAMETER)
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            LockType.PATTERN, LockType.PIN, LockType.FINGERPRINT, LockType.FORGOT_PASSWORD
    })
    public @interface LockType {
        int PATTERN = 2;
        int PIN = 3;
        int FINGERPRINT = 1;
        int FORGOT_PASSWORD = 4;
    }

    private final     boolean                  createMode;
    private @Nullable FingerprintLockView      fingerprintLockView;
    private @Nullable PatternLockView          patternLockView;
    private @Nullable PinLockView              pinLockView;
    protected @Nullable BaseLockView           currentLockView;
    ViewGroup                                  viewGroup;
    public         TextView                        mLockNoticeView;
    public         TextView                        mLockTipView;
    /**
     * Starts at 0, which matches no LockType, so the first showLockType call always builds a view.
     */
    private        int                             mLockType;
    Activity           activity;
    private final   @Nullable OnUnLockStateChangeListener listener;

    public LockTypeController(Activity activity, boolean create, @Nullable OnUnLockStateChangeListener listener) {
        this.activity = activity;
        this.createMode = create;
        // The activity's content view, with these ids, must already be set, or these fields stay
        // null.
        this.viewGroup = activity.findViewById(R.id.lockTypeLayout);
        this.mLockNoticeView = activity.findViewById(R.id.lock_notice);
        this.mLockTipView = activity.findViewById(R.id.lock_tip);
        this.listener = listener;
    }

    private void initFingerprint() {
        fingerprintLockView = new FingerprintLockView(viewGroup, mLockNoticeView, mLockTipView,
                createMode, listener);
    }

    /**
     * Only reaches a fingerprint view that already exists. A fingerprint view built by a later
     * showLockType call does not get this listener.
     */
    public void setOnFingerprintTryOverMaxTimesListener(OnFingerprintTryOverMaxTimesListener listener) {
        if (fingerprintLockView != null) {
            fingerprintLockView.setListener(listener);
        }
    }

    private void initPattern() {
        this.patternLockView = new PatternLockView(viewGroup, mLockNoticeView, mLockTipView,
                createMode, listener);
        this.currentLockView = patternLockView;

    }

    private void initPin() {
        this.pinLockView =
                new PinLockView(viewGroup, mLockNoticeView, mLockTipView, createMode, listener);
        this.currentLockView = pinLockView;

    }

    public void showLockType(@LockType int lockType) {
        // Example: asking for PIN while PATTERN is shown removes the pattern views, releases the
        // pattern view, inflates PIN and sets mLockType to 3; asking for PIN again does nothing.
        // FORGOT_PASSWORD clears the container and builds nothing, yet it is still recorded.
        if (this.mLockType != lockType) {
            releaseCurrentLockType();
            if (lockType == LockType.FINGERPRINT) {
                initFingerprint();
            } else if (lockType == LockType.PATTERN) {
                initPattern();
            } else if (lockType == LockType.PIN) {
                initPin();
            }
            this.mLockType = lockType;
        }
    }

    private void releaseCurrentLockType() {
        // mLockType still holds the outgoing type here, and it chooses which view to release.
        viewGroup.removeAllViews();
        if (mLockType == LockType.FINGERPRINT) {
            if (fingerprintLockView != null) fingerprintLockView.release();
        } else if (mLockType == LockType.PATTERN) {
            if (patternLockView != null) patternLockView.release();
        } else if (mLockType == LockType.PIN) {
            if (pinLockView != null) pinLockView.release();
        }
    }

    public abstract void showLock(boolean recoveryLast);

    /**
     * Returns -1 when no type was ever saved. The value is stored, not per instance, so every
     * controller reads the same one.
     */
    public static int getLastValidLockType() {
        int lastValidLockType =
                MmkvUtil.getInt("LOCK_TYPE_SORTKEY",
                        -1);
        return lastValidLockType;
    }

    public static void updateLastLockType(@LockType int lockType) {
        MmkvUtil.put("LOCK_TYPE_SORTKEY",
                lockType);
    }

    /**
     * Releases every view that was built, not only the current one. The references are then
     * nulled, so a later showLockType would fail on the null container.
     */
    public void release() {
        if (pinLockView != null) pinLockView.release();
        if (fingerprintLockView != null) fingerprintLockView.release();
        if (patternLockView != null) patternLockView.release();
        this.activity = null;
        this.viewGroup = null;
        this.mLockTipView = null;
        this.mLockNoticeView = null;
    }

    /**
     * Pattern and PIN views have no resume or pause hook here, so only the fingerprint view is
     * restarted or stopped.
     */
    public void resume() {
        if (fingerprintLockView != null) {
            fingerprintLockView.resume();
        }
    }

    public void pause() {
        if (fingerprintLockView != null) {
            fingerprintLockView.pause();
        }
    }

    public abstract void setActive();

    public abstract void setFreeze();
}
