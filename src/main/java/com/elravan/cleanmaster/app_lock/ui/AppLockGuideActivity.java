/*
 * Guides the user to grant usage access and the overlay permission for app lock, showing which are
 * granted and how many are still missing. The state is read again on resume and whenever a
 * usage-stats or overlays "granted" event arrives on LiveEventBus. Once both are granted, the
 * screen closes itself. The fix button sends the user to the screens for whatever is missing and
 * passes along the screen to open next: password creation when "is_lock" is true, otherwise
 * self-unlock. The forever observers are added in initView and removed in onDestroy.
 */
package com.elravan.cleanmaster.app_lock.ui;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import butterknife.BindView;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.ui.OverlaysActivity;
import com.elravan.cleanmaster.ui.UsageDataAccessActivity;
import com.elravan.cleanmaster.widget.BackTitleView;
import com.elravan.kit.base.BaseActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.z048.common.utils.MmkvUtil;
import com.z048.common.utils.PermissionsUtils;
import com.z048.common.utils.StringUtil;
import com.z048.common.utils.TextColor;

public class AppLockGuideActivity extends BaseActivity {

    @BindView(R.id.back)
    BackTitleView backTitleView;

    @BindView(R.id.usageStatsView)
    View usageStatsView;

    @BindView(R.id.overlaysView)
    View overlaysView;

    @BindView(R.id.effectUseView)
    TextView effectUseView;

    @BindView(R.id.btnFixNow)
    Button btnFixNow;

    @BindView(R.id.countView)
    TextView countView;

    /**
     * Cached by updatePermission; the button handler reads these instead of checking again.
     */
    private boolean usagePermission;
    private boolean overlaysPermission;

    @Override
    public int getStatusColor() {
        return R.color.color217;
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_app_lock_guide;
    }

    @Override
    public void initData() {
        Log.e("ss","");
    }

    @Override
    public void initView() {
        backTitleView.setWhiteStyle();
        effectUseView.setText(StringUtil.createMultiColorCharSequencePlaceholder(getResources(), R.string.effect_app_lock_to_use,
                R.color.color_white70, new TextColor(R.string.home_app_lock, android.R.color.white)));

        btnFixNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "is_lock" defaults to true, so the password-creation screen is chosen until that
                // screen's setup sets it to false.
                boolean isLock = MmkvUtil.getBoolean("is_lock", true);
                if (!usagePermission) {
                    if (!overlaysPermission) {
                        // Both missing: usage access comes first, and the overlays screen and then
                        // the lock screen are passed on as the next steps.
                        UsageDataAccessActivity.start(AppLockGuideActivity.this, OverlaysActivity.class.getName(), (isLock ? AppLockCreatePasswordActivity.class : AppLockSelfUnlockActivity.class).getName(), R.string.overlay_alert_for_app_lock, R.string.usage_access);
                    } else {
                        UsageDataAccessActivity.start(AppLockGuideActivity.this, (isLock ? AppLockCreatePasswordActivity.class : AppLockSelfUnlockActivity.class).getName(), R.string.overlay_alert_for_app_lock, R.string.usage_access);
                    }
                } else if (!overlaysPermission) {
                    OverlaysActivity.start(AppLockGuideActivity.this, (isLock ? AppLockCreatePasswordActivity.class : AppLockSelfUnlockActivity.class).getName());
                } else {
                    if (isLock)
                        AppLockCreatePasswordActivity.startToAppLockActivity(AppLockGuideActivity.this);
                    else{
                        AppLockSelfUnlockActivity.start(AppLockGuideActivity.this);
                    }
                    finish();
                }
            }
        });
        // observeForever is not tied to the lifecycle, so these events update the state even while
        // the screen is in the background, and they must be removed in onDestroy.
        LiveEventBus.get("usage_stats_permission_granted").observeForever(usageStatsObserver);
        LiveEventBus.get("overlays_permission_granted").observeForever(overlayObserver);
    }

    /**
     * Field initializers run when the activity is built, so both observers exist before initView
     * registers them.
     */
    private Observer<Object> usageStatsObserver = new Observer<Object>() {
        @Override
        public void onChanged(@Nullable Object v) {
            onUsageStatsGranted(v);
        }
    };

    private Observer<Object> overlayObserver = new Observer<Object>() {
        @Override
        public void onChanged(@Nullable Object v) {
            onOverlaysGranted(v);
        }
    };

    public void onUsageStatsGranted(Object obj) {
        updatePermission();
    }

    public void onOverlaysGranted(Object obj) {
        updatePermission();
    }

    @Override
    protected void onResume() {
        super.onResume();
        updatePermission();
    }

    private void updatePermission() {
        usagePermission = PermissionsUtils.checkUsagePermission(this);
        overlaysPermission = PermissionsUtils.isCanOverlays(this);
        usageStatsView.setActivated(usagePermission);
        overlaysView.setActivated(overlaysPermission);
        // Usage granted and overlays not gives 1; both granted gives 0.
        int count = (usagePermission ? 0 : 1) + (overlaysPermission ? 0 : 1);
        countView.setText(String.valueOf(count));
        // Closes the guide as soon as nothing is missing, without waiting for the button.
        if (count == 0) finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LiveEventBus.get("usage_stats_permission_granted").removeObserver(usageStatsObserver);
        LiveEventBus.get("overlays_permission_granted").removeObserver(overlayObserver);
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, AppLockGuideActivity.class);
        context.startActivity(starter);
    }

}
