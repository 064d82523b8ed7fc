/*
 * Shows this app's own unlock screen and, once unlocking succeeds, sends the user on according to
 * the "lock_from" intent extra. initData reads the locked package and the origin, titles the
 * screen, then gives a SelfUnlockController a listener whose success branch picks the next step;
 * failure only calls unLockFail. backView is found in initView and written in initData, so
 * initData depends on initView having run first.
 */
package com.elravan.cleanmaster.app_lock.ui;

import android.content.Context;
import android.content.Intent;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.app_lock.db.LockAppInfoMgr;
import com.elravan.cleanmaster.app_lock.ui.lock.OnUnLockStateChangeListener;
import com.elravan.cleanmaster.app_lock.ui.lock.SelfUnlockController;
import com.elravan.cleanmaster.ui.LockboxActivity;
import com.elravan.cleanmaster.widget.BackTitleView;
import com.elravan.kit.base.BaseApplication;
import com.z048.common.utils.MmkvUtil;

public class AppLockSelfUnlockActivity extends BaseUnlockActivity {
    private LockAppInfoMgr mManager;
    private String pkgName;
    private BackTitleView backView;
    private String actionFrom;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_gesture_self_unlock;
    }

    @Override
    public int getStatusColor() {
        return R.color.colorPrimaryDark;
    }

    @Override
    public boolean isStatusDark() {
        return !isNightMode();
    }

    @Override
    public void initView() {
        super.initView();
        BaseApplication.getInstance().getLifecycleCallbacks()
                .finishTarget(AppLockGuideActivity.class);
        backView = findViewById(R.id.backView);
    }

    @Override
    public void initData() {
        mManager = LockAppInfoMgr.getInstance();
        // Without extras the package falls back to this app's own and the origin to the main
        // app-lock screen, so a bare start() behaves like opening from the main screen.
        pkgName = getIntent().getStringExtra("lock_package_name");
        if (pkgName == null) pkgName = getPackageName();
        actionFrom = getIntent().getStringExtra("lock_from");
        if (actionFrom == null) actionFrom = "lock_from_lock_main_activity";
        if (isFromLockBox()) {
            backView.setText(getString(R.string.stongbox));
        } else {
            backView.setText(getString(R.string.home_app_lock));
        }
        // lockTypeController and supportFingerprint are inherited; showLock is only called after
        // this listener is in place.
        lockTypeController = new SelfUnlockController(this, new OnUnLockStateChangeListener() {
            @Override
            public void onUnLockSuccess() {
                unLockSuccess();
                // An origin matching none of the five values leaves the activity open after a
                // successful unlock.
                if (actionFrom.equals("lock_from_lock_main_activity")) {
                    toAppLockMain();
                } else if (actionFrom.equals("lock_from_finish")) {
                    // Stores the unlock time and package, then just closes, returning to whatever
                    // was underneath.
                    MmkvUtil.put("lock_curr_milliseconds", System.currentTimeMillis());
                    MmkvUtil.put("last_load_package_name", pkgName);
                    finish();
                } else if (actionFrom.equals("lock_from_setting")) {
                    startActivity(new Intent(AppLockSelfUnlockActivity.this,
                            AppLockSettingActivity.class));
                    overridePendingTransition(android.R.anim.fade_in,
                            android.R.anim.fade_out);
                    finish();
                } else if (actionFrom.equals("lock_from_unlock")) {
                    // Marks the package unlocked and broadcasts "finish_unlock_this_app" so any
                    // receiver of that action can close itself.
                    mManager.setIsUnLockThisApp(pkgName, true);
                    mManager.unlockCommApplication(pkgName);
                    AppLockSelfUnlockActivity.this.sendBroadcast(new Intent("finish_unlock_this_app"));
                    finish();
                } else if ("lock_from_box".equals(actionFrom)) {
                    startActivity(new Intent(AppLockSelfUnlockActivity.this,
                            LockboxActivity.class));
                    overridePendingTransition(android.R.anim.fade_in,
                            android.R.anim.fade_out);
                    finish();
                }
            }

            @Override
            public void onUnLockFail() {
                unLockFail();
            }
        });
        lockTypeController.showLock(supportFingerprint);
    }

    public void toAppLockMain() {
        // A lock-box origin returns to the lock box, anything else to the app-lock list; the fade
        // animation replaces the default transition.
        Intent intent = isFromLockBox() ? new Intent(this, LockboxActivity.class)
                : new Intent(this, AppLockActivity.class);
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in,
                android.R.anim.fade_out);
        finish();
    }

    private boolean isFromLockBox() {
        return "lock_from_box".equals(actionFrom);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, AppLockSelfUnlockActivity.class));
    }
}
