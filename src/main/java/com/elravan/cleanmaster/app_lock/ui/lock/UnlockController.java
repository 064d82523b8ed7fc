/*
 * Unlock-mode controller that adds a 30-second freeze to LockTypeController's handling of lock
 * views. The freeze state is static. freezeSecond counts down once a second through a single
 * freezeRunnable posted on the application, and isFreeze lets lock views check it without holding
 * a controller. The runnable reaches the UI only through the static instance, which the newest
 * constructor sets and release clears, so after release the countdown keeps running but stops
 * updating views. When the count reaches zero the current lock view is reactivated and the
 * runnable is dropped.
 */
package com.elravan.cleanmaster.app_lock.ui.lock;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.app_lock.ui.BaseUnlockActivity;
import com.elravan.kit.base.BaseApplication;

public class UnlockController extends LockTypeController{

    private static Runnable freezeRunnable;

    private static int freezeSecond;

    static UnlockController instance;

    public UnlockController(BaseUnlockActivity activity, OnUnLockStateChangeListener listener) {
        super(activity, false, listener);
        instance = this;
    }

    @Override
    public void showLock(boolean useDefault) {
        if (useDefault) {
            showLockType(1);
        } else {
            showLockType(getLastValidLockType());
        }
    }

    /**
     * 冻结锁30秒
     */
    @Override
    public void setFreeze() {
        // Example: the immediate run below lowers 30 to 29 and shows 29. Each later tick, one
        // second apart, lowers it by one, and the tick that reaches 0 calls setActive about 29
        // seconds after this call.
        freezeSecond = 30;
        if(freezeRunnable == null) {
            freezeRunnable = new Runnable() {
                @Override
                public void run() {
                    freezeSecond--;
                    if (freezeSecond > 0) {
                        BaseApplication.getInstance().postDelay(freezeRunnable, 1000);
                        if (instance != null) {
                            instance.updateFreezeUi();
                        }
                    } else {
                        if (instance != null) {
                            instance.setActive();
                        }
                        freezeRunnable = null;
                    }
                }
            };
        }
        freezeRunnable.run();
        // Disables input on the current view after the first countdown tick has been run.
        if (currentLockView != null) {
            currentLockView.setFreeze();
        }
    }

    @Override
    public void setActive() {
        if (currentLockView != null) {
            currentLockView.setActive();
        }
    }

    @Override
    public void release() {
        super.release();
        if (instance != null) {
            instance = null;
        }
    }

    public void updateFreezeUi() {
        if (currentLockView != null) {
            currentLockView.setFreeze();
            currentLockView.updateErrorTip(activity.getString(R.string.lock_freezed,freezeSecond));
        }
    }

    /**
     * 锁是否处于冻结状态
     */
    public static boolean isFreeze() {
        return freezeSecond > 0;
    }
}
