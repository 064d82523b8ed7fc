package com.elravan.cleanmaster.app_lock.entity;

import com.elravan.cleanmaster.R;

/**
 * Steps of drawing a new pattern: draw, confirm, done. Each step has its header text and whether
 * the pattern view takes input in it. CHOICE_TOO_SHORT's header takes the minimum dot count.
 */
public enum LockStage {
    INTRODUCTION(R.string.password_gestrue_tips, true),
    HELP_SCREEN(R.string.password_gestrue_tips, false),
    CHOICE_TOO_SHORT(R.string.lock_recording_incorrect_too_short, true),
    FIRST_CHOICE_VALID(R.string.lock_need_to_confirm, false),
    NEED_TO_CONFIRM(R.string.lock_need_to_confirm, true),
    CONFIRM_WRONG(R.string.lock_need_to_unlock_wrong, true),
    CHOICE_CONFIRMED(R.string.create_pin_success, false);

    public final int headerMessage;
    public final boolean patternEnabled;

    LockStage(int headerMessage, boolean patternEnabled) {
        this.headerMessage = headerMessage;
        this.patternEnabled = patternEnabled;
    }
}
