/*
 * Guides the user to grant the draw-over-other-apps permission, then opens the activity named in
 * the "clasz" extra. The button opens the system overlay settings and starts a one-second poll.
 * When the user returns, the poll and onRestart both check the permission and may call
 * startToTarget, whose isDoFinish guard lets it run once. Each tap first goes through an
 * interstitial, and the tap's action runs in that callback.
 */
package com.elravan.cleanmaster.ui;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import butterknife.OnClick;

import com.elravan.cleanmaster.Ad_class;
import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.app_lock.ui.AppLockActivity;
import com.elravan.cleanmaster.utils.DeviceUtil;
import com.elravan.kit.base.BaseApplication;
import com.jeremyliao.liveeventbus.LiveEventBus;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Predicate;

import java.util.concurrent.TimeUnit;

public class OverlaysActivity extends PermissionGuideActivity {



    @Override
    public void notifyNotification() {
        Log.e("ff","");
    }

    @Override
    public void initView() {
        super.initView();
        // These assignments follow super.initView, so they override the ids it read from the
        // intent, and they must be set before initData builds the description from them.
        descriptionId = R.string.overlay_alert_for_app_lock;
        nameId = R.string.overlays;
    }

    /**
     * The target class travels by name. PermissionGuideActivity.initView resolves it with
     * Class.forName, and if that fails clasz stays null and no navigation happens.
     */
    public static void start(Context context,String cls){
        Intent intent = new Intent(context,OverlaysActivity.class);
        intent.putExtra("clasz",cls);
        context.startActivity(intent);
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back from the settings page restarts this activity, so the permission is also
        // checked here, independently of the poll.
        if (DeviceUtil.isCanDrawOverlaysEnable(BaseApplication.getInstance())&& clasz!=null) {
            startToTarget();
        }
    }

    @Override
    public void startToTarget() {
        if (isDoFinish) return; // the poll and onRestart may both see the grant
        isDoFinish = true;
        // The grant is announced on the bus before launching. CLEAR_TOP removes any activities
        // above an existing instance of the target, and the target receives AppLockActivity's
        // class name under "completeToTarget".
        LiveEventBus.get("overlays_permission_granted").post(true);
        Intent intent = new Intent(OverlaysActivity.this,clasz);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("completeToTarget", AppLockActivity.class.getName());
        startActivity(intent);
        finish();
    }

    @OnClick({R.id.rootView, R.id.btnOperator})
    public void onClicked(View view) {
        Ad_class.showInterstitial(OverlaysActivity.this, new Ad_class.onLisoner() {
            @Override
            public void click() {
                if (view.getId() == R.id.rootView) {
                    isDoFinish = true;
                    finish();
                } else if (view.getId() == R.id.btnOperator) {
                    try {
                        // The settings page is opened with request code 101. Any Throwable from
                        // opening it or starting the poll shows a toast and closes this screen.
                        DeviceUtil.startOverlaysPage(OverlaysActivity.this, 101);
                        checkStatAccessPermission();
                    } catch (Throwable e) {
                        Toast.makeText(BaseApplication.getInstance(), BaseApplication.getInstance().getString(R.string.android_unknow_not_support), Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }
            }
        });
    }


    private void checkStatAccessPermission() {
        // takeUntil passes on the tick where the predicate first holds and then completes, so
        // onPermissionTick still receives that final tick. A poll ended by isDoFinish alone stops
        // without navigating, because the tick handler rechecks the permission.
        Observable.interval(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).takeUntil(new Predicate<Long>() {
            @Override
            public boolean test(Long aLong) throws Exception {
                return DeviceUtil.isCanDrawOverlaysEnable(BaseApplication.getInstance()) || isDoFinish;
            }
        }).subscribe(this::onPermissionTick);
    }

    /**
     * Runs on the main thread.
     */
    public void onPermissionTick(Long aLong) {
        // The check is repeated because the tick that ends the poll may have been triggered by
        // isDoFinish rather than by the grant.
        if (DeviceUtil.isCanDrawOverlaysEnable(BaseApplication.getInstance()) && clasz != null) {
            startToTarget();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Ad_class.loadAd(this);
    }
}
