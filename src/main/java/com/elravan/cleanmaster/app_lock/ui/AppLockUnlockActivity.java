/*
 * Lock screen shown over a protected app or over the main screen. It reads the locked package and
 * a caller tag from its intent, then builds an UnlockController whose callbacks feed the base
 * class's failure counter. On success it either returns to MainActivity or records the unlock and
 * broadcasts it. A receiver lets other parts of the app close this screen by sending
 * FINISH_UNLOCK_THIS_APP, and it is unregistered in onDestroy. Back handling depends on the same
 * caller tag.
 */
package com.elravan.cleanmaster.app_lock.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.Log;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;

import butterknife.BindView;

import com.elravan.cleanmaster.MainActivity;
import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.app_lock.LockUtil;
import com.elravan.cleanmaster.app_lock.ui.lock.OnUnLockStateChangeListener;
import com.elravan.cleanmaster.app_lock.ui.lock.UnlockController;
import com.z048.common.utils.MmkvUtil;

public class AppLockUnlockActivity extends BaseUnlockActivity{
    private GestureUnlockReceiver mGestureUnlockReceiver;
    /**
     * Public so other components can name the action that closes this screen.
     */
    public static final String FINISH_UNLOCK_THIS_APP = "finish_unlock_this_app";
    private String pkgName;
    private String actionFrom;
    @BindView(R.id.ad_parent)
    ViewGroup adParent;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_gesture_unlock;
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
        // super.initView must run first because it sets supportFingerprint, which showLock reads
        // at the end of this method.
        super.initView();
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.hide();
        }
        lockTypeController = new UnlockController(this, new OnUnLockStateChangeListener() {
            @Override
            public void onUnLockSuccess() {
                unLockSuccess();
                // The caller tag "lock_from_lock_main_activity" means the app itself was locked,
                // so success opens MainActivity. Any other tag means a locked package was being
                // guarded, so the unlock is recorded instead.
                if (actionFrom.equals("lock_from_lock_main_activity")) {
                    startActivity(new Intent(AppLockUnlockActivity.this, MainActivity.class));
                    finish();
                }else{
                    // Saves the unlock time and package in MMKV and also sends the same pair in
                    // the UNLOCK_ACTION broadcast, so both stored and broadcast readers see it.
                    MmkvUtil.put("lock_curr_milliseconds", System.currentTimeMillis());
                    MmkvUtil.put("last_load_package_name", pkgName);

                    //发送解锁广播
                    Intent intent = new Intent("UNLOCK_ACTION");
                    intent.putExtra("LOCK_SERVICE_LASTTIME", System.currentTimeMillis());
                    intent.putExtra("LOCK_SERVICE_LASTAPP", pkgName);
                    sendBroadcast(intent);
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

    @Override
    public void initData() {
        pkgName = getIntent().getStringExtra("lock_package_name");
        actionFrom = getIntent().getStringExtra("lock_from");
        mGestureUnlockReceiver = new GestureUnlockReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(FINISH_UNLOCK_THIS_APP);
        // Only this app can send FINISH_UNLOCK_THIS_APP to close this screen while it is registered.
        // It is unregistered in onDestroy.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mGestureUnlockReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mGestureUnlockReceiver, filter, getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
    }

    @Override
    public void onBackPressed() {
        // Back never reaches the default handler. "lock_from_finish" sends the user to the home
        // screen and a main-activity lock just closes. Any other caller opens MainActivity while
        // this screen stays in the task.
        if(actionFrom.equals("lock_from_finish")){
            LockUtil.goHome(this);
        }else if(actionFrom.equals("lock_from_lock_main_activity")){
            finish();
        }else{
            startActivity(new Intent(this, MainActivity.class));
        }
    }

    private class GestureUnlockReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Finishes the enclosing activity, not only the receiver.
            if(intent.getAction().equals(FINISH_UNLOCK_THIS_APP)){
                AppLockUnlockActivity.this.finish();
            }
        }
    }

    public void releaseAd(){
        Log.e("fff","");
    }

    @Override
    protected void onDestroy() {
        releaseAd();

        // Unregisters only if initData created the receiver, and does so before super.onDestroy
        // releases the lock controller.
        if(mGestureUnlockReceiver != null){
            unregisterReceiver(mGestureUnlockReceiver);
        }

        super.onDestroy();

    }

}
