/*
 * Shared base for unlock screens. It decides whether fingerprint is available, offers a menu to
 * switch between fingerprint, the two other unlock types and the security question, and counts
 * failed attempts. Subclasses create lockTypeController in initView after calling super.initView.
 * This class then drives the controller through resume, pause and release across the lifecycle,
 * and swaps it back to the last saved type when fingerprint tries run out. currentIsFingerPrint
 * tracks which type is active and is exposed to the menu through currentFingerFocus.
 */
package com.elravan.cleanmaster.app_lock.ui;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.app_lock.AppLockConstants;
import com.elravan.cleanmaster.app_lock.fingerprint.OnFingerprintTryOverMaxTimesListener;
import com.elravan.cleanmaster.app_lock.ui.lock.LockTypeController;
import com.elravan.cleanmaster.entity.mediacollecter.FileSort;
import com.elravan.cleanmaster.widget.IFileSortChanged;
import com.elravan.cleanmaster.widget.UnLockTypeSortView;
import com.elravan.kit.base.BaseActivity;
import com.elravan.kit.base.BaseApplication;
import com.z048.common.utils.FingerprintHelper;
import com.z048.common.utils.MmkvUtil;

public abstract class BaseUnlockActivity extends BaseActivity implements OnFingerFocusChangeObserver, OnFingerprintTryOverMaxTimesListener {

    @BindView(R.id.btn_more)
    ImageView mIconMore;

    @BindView(R.id.parent)
    ViewGroup rootView;

    LockTypeController lockTypeController;

    /**
     * Failed attempts since the last success or freeze; it stays between 0 and 4 between calls.
     */
    private int unlockFailTimes;
    private boolean currentIsFingerPrint;

    protected boolean supportFingerprint = false;

    @Override
    public boolean currentFingerFocus() {
        return currentIsFingerPrint;
    }

    @Override
    public void initView() {
        // Fingerprint is offered only on API 23 and above, when the device supports it and the
        // "LockSetupFingerprint" setting, which defaults to true, is on. Below 23 both flags stay
        // false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            supportFingerprint = FingerprintHelper.isSupportFingerprint(getApplicationContext()) && MmkvUtil.getBoolean("LockSetupFingerprint", true);
            currentIsFingerPrint = supportFingerprint;
        }

        // With neither fingerprint nor a saved security answer there is nothing to switch to, so
        // the menu icon is hidden.
        if (!supportFingerprint && !AppLockConstants.isSetAnswer()) {
            mIconMore.setVisibility(View.GONE);
        } else {
            mIconMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UnLockTypeSortView fileSortView = new UnLockTypeSortView(BaseUnlockActivity.this, supportFingerprint);
                    fileSortView.setFingerFocusChangeObserver(BaseUnlockActivity.this);
                    fileSortView.setSortKey("LOCK_TYPE_SORTKEY");
                    fileSortView.setIFileSortChanged(LockTypeController.getLastValidLockType(), new IFileSortChanged() {
                        @Override
                        public void fileSortChanged(FileSort currentSort) {
                            if (currentSort != null) {
                                int tag = currentSort.getTag();
                                // Fingerprint (tag 1) is not saved with updateLastLockType, so
                                // getLastValidLockType keeps pointing at a non-fingerprint type
                                // that onFingerprintTryOverMaxTime can fall back to. Tag 1 also
                                // re-registers the try-limit listener and resumes the controller.
                                if (tag == 1) {
                                    //切换至指纹解锁
                                    currentIsFingerPrint = true;
                                    lockTypeController.showLockType(1);
                                    lockTypeController.setOnFingerprintTryOverMaxTimesListener(BaseUnlockActivity.this);
                                    lockTypeController.resume();
                                } else if (tag == 2) {
                                    //切换至图形解锁
                                    LockTypeController.updateLastLockType(2);
                                    lockTypeController.showLockType(2);
                                    currentIsFingerPrint = false;
                                } else if (tag == 3) {
                                    //切换至数字解锁
                                    LockTypeController.updateLastLockType(3);
                                    lockTypeController.showLockType(3);
                                    currentIsFingerPrint = false;
                                } else if (tag == 4) {
                                    // Tag 4 opens the security question screen with the saved lock
                                    // type, so a correct answer leads to recreating that type.
                                    PasswordQuestionActivity.start(BaseUnlockActivity.this, LockTypeController.getLastValidLockType());
                                }
                            }
                        }
                    });
                    // The menu is added as a full-size child of the root layout and shown on top
                    // of the lock.
                    rootView.addView(fileSortView, new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT));
                    fileSortView.show();
                }
            });
        }
    }

    @Override
    public void onFingerprintTryOverMaxTime() {
        if (isDestroyed() || lockTypeController == null) {
            return;
        }
        //指纹尝试次数超限，延迟返回至上次保留的解锁类型
        currentIsFingerPrint = false;
        BaseApplication.getInstance().postDelay(new Runnable() {
            @Override
            public void run() {
                if (!isDestroyed()) {
                    lockTypeController.showLockType(LockTypeController.getLastValidLockType());
                }
            }
        }, 1500L);
    }

    @Override
    protected void onStart() {
        // Re-registers the try-limit listener each time the screen becomes visible again.
        super.onStart();
        if (lockTypeController != null) {
            lockTypeController.setOnFingerprintTryOverMaxTimesListener(this);
        }
    }

    protected void unLockSuccess() {
        unlockFailTimes = 0;
    }

    protected void unLockFail() {
        // Example: four failures leave the count at 4. The fifth makes it 5, which resets it to 0
        // and freezes the controller, so the next freeze needs five more failures.
        unlockFailTimes++;
        if (unlockFailTimes >= 5) {
            unlockFailTimes = 0;
            lockTypeController.setFreeze();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (lockTypeController != null) {
            lockTypeController.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (lockTypeController != null) {
            lockTypeController.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the controller after the base activity's own teardown.
        if (lockTypeController != null) {
            lockTypeController.release();
        }
    }
}
