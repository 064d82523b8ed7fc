package com.elravan.cleanmaster.app_lock.widget;

import java.util.List;

/**
 * Listener of a LockPatternView that hands finished patterns on, and shows each new try in
 * normal colours even while the last one is still shown as wrong.
 */
public class LockPatternViewPattern implements LockPatternView.OnPatternListener {
    private final LockPatternView mLockPatternView;
    private onPatternListener mPatternListener;

    public LockPatternViewPattern(LockPatternView lockPatternView) {
        mLockPatternView = lockPatternView;
    }

    public void setPatternListener(onPatternListener patternListener) {
        mPatternListener = patternListener;
    }

    @Override
    public void onPatternStart() {
        mLockPatternView.setDisplayMode(LockPatternView.DisplayMode.CORRECT);
    }

    @Override
    public void onPatternDetected(List<LockPatternView.Cell> pattern) {
        if (mPatternListener != null) mPatternListener.onPatternDetected(pattern);
    }

    public interface onPatternListener {
        void onPatternDetected(List<LockPatternView.Cell> pattern);
    }
}
