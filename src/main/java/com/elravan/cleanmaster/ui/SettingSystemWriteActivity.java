/*
 * Asks the user to grant the write-system-settings permission and then opens the activity whose
 * class name was passed in. start() puts the name in the intent and initView resolves it with
 * Class.forName. Tapping the button shows an interstitial, then opens the permission request and
 * polls once a second. onRestart checks again when the user comes back. Whichever check sees the
 * grant first calls startToTarget, which the isDoFinish flag limits to one run. Tapping the
 * background or pressing back also sets the flag, which ends the polling.
 */
package com.elravan.cleanmaster.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.elravan.cleanmaster.Ad_class;
import com.elravan.cleanmaster.R;
import com.elravan.kit.base.BaseActivity;
import com.elravan.kit.base.BaseApplication;
import com.z048.common.utils.Logger;
import com.z048.common.utils.PermissionsUtils;
import com.z048.common.utils.StringUtil;
import com.z048.common.utils.TextColor;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Predicate;

import java.util.concurrent.TimeUnit;

public class SettingSystemWriteActivity extends BaseActivity {
    @BindView(R.id.textView)
    TextView textView;
    /**
     * Stays null when the extra is empty or the class cannot be found. The poll path then finishes
     * without launching anything.
     */
    private Class clasz;
    /**
     * Set once the screen is leaving. It stops the poll predicate and makes later startToTarget
     * calls return early.
     */
    private boolean isDoFinish;
    /**
     * Kept so that a new request disposes the previous poll, and so that onDestroy can end it.
     */
    private Disposable pollDisposable;

    @Override
    public boolean isStatusDark() {
        return !isNightMode();
    }

    @Override
    public void initView() {
        // The key must match the one written in start().
        String cls = getIntent().getStringExtra("clasz");
        if (!TextUtils.isEmpty(cls)) {
            try {
                clasz = Class.forName(cls);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void initData() {
        // The alert text has a placeholder that is filled with the manage_setting_system string,
        // drawn in colorPrimary. The rest is drawn in darker_gray.
        textView.setText(StringUtil.createMultiColorCharSequencePlaceholder(getResources(), R.string.systemsetting_access_alert, android.R.color.darker_gray, new TextColor(R.string.manage_setting_system, R.color.colorPrimary)));

    }

    /**
     * cls must be a fully qualified class name, such as
     * com.elravan.cleanmaster.ui.SensitivePermissionsActivity, because initView resolves it with
     * Class.forName.
     */
    public static void start(Context context, String cls) {
        Intent it = new Intent(context, SettingSystemWriteActivity.class);
        it.putExtra("clasz", cls);
        context.startActivity(it);
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs when the user returns, for example from the system settings screen. It only
        // launches the target when a class was resolved.
        if (PermissionsUtils.isSettingsSystemCanWrite(this))
            if (clasz != null) {
                startToTarget();
            }
    }

    private void startToTarget() {
        if (isDoFinish) return; // the poll and onRestart may both see the grant
        isDoFinish = true;
        if (clasz != null) {
            Intent intent = new Intent(this, clasz);
            // If the target is already in the task, the activities above it are cleared instead of
            // stacking a second copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        // Finishes even when no class was resolved.
        finish();
    }

    @OnClick({R.id.rootView, R.id.btnOperator})
    public void onClicked(View view) {
        // Both clicks act only inside the interstitial callback.
        Ad_class.showInterstitial(this, new Ad_class.onLisoner() {
            @Override
            public void click() {


                if (view.getId() == R.id.rootView) {
                    // Set before finishing so that a running poll completes on its next tick.
                    isDoFinish = true;
                    finish();
                } else if (view.getId() == R.id.btnOperator) {

                    try {
                        // Any failure while requesting shows a toast and closes the screen.
                        // Polling is then never started.
                        PermissionsUtils.requestSettingSystemWrite(SettingSystemWriteActivity.this, 201);

                        checkStatAccessPermission();
                    } catch (Throwable e) {
                        Toast.makeText(BaseApplication.getInstance(), BaseApplication.getInstance().getString(R.string.android_unknow_not_support), Toast.LENGTH_SHORT).show();
                        finish();

                    }


                }

            }
        });

    }

    @Override
    public void onBackPressed() {
        // Stops the poll before the normal back handling.
        isDoFinish = true;
        super.onBackPressed();
    }

    // Polls every second until the permission is granted or the screen is closed
    private void checkStatAccessPermission() {
        // Replaces any earlier poll, so repeated taps never leave two polls running.
        if (pollDisposable != null) pollDisposable.dispose();
        // The first tick arrives after 1 second. observeOn moves the predicate and the subscriber
        // to the main thread. takeUntil still delivers the tick that satisfied the predicate, so
        // on a grant onAccessChecked sees that final tick and launches the target.
        pollDisposable = Observable.interval(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).takeUntil(new Predicate<Long>() {
            @Override
            public boolean test(Long aLong) throws Exception {
                boolean isDone = PermissionsUtils.isSettingsSystemCanWrite(SettingSystemWriteActivity.this) || isDoFinish;
                Logger.e("isDone>>>" + isDone);
                return isDone;
            }
        }).subscribe(aLong -> {
            onAccessChecked(aLong);
        });
    }

    public void onAccessChecked(Long aLong) {
        // Checks again because the poll may have stopped only because isDoFinish was set. In that
        // case a granted permission still reaches startToTarget, which returns early.
        boolean isSettingsSystemCanWrite = PermissionsUtils.isSettingsSystemCanWrite(SettingSystemWriteActivity.this);
        if (isSettingsSystemCanWrite) {
            //success
            startToTarget();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Asks Ad_class to load an ad whenever the screen pauses.
        Ad_class.loadAd(this);
    }

    @Override
    public void onDestroy() {
        // Disposed before super so that no further tick runs against a destroyed activity.
        if (pollDisposable != null) pollDisposable.dispose();
        super.onDestroy();
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_usage_data_access;
    }

    @Override
    public int getStatusColor() {
        return R.color.colorPrimaryDark;
    }
}
