package com.elravan.cleanmaster.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import butterknife.OnClick;

import com.elravan.cleanmaster.Ad_class;
import com.elravan.cleanmaster.R;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.z048.common.utils.PermissionsUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import java.util.concurrent.TimeUnit;

/**
 * Guide to the usage-access permission (UsageDataAccessActivity). Once the grant is seen (on
 * return from the settings page, or by the one-second poll started with it), the status
 * notification is refreshed, "usage_stats_permission_granted" is posted and the class named in
 * "clasz" opens; a second guide opened that way gets "nextClasz" as its own "clasz".
 */
public abstract class BaseUsageDataAccessActivity extends PermissionGuideActivity {
    static final String EXTRA_NEXT_CLASZ = "nextClasz";

    private boolean isStarted;

    public static void start(Context context, String clasz) {
        Intent intent = new Intent(context, UsageDataAccessActivity.class);
        intent.putExtra("clasz", clasz);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * With the texts to show: descriptionId is a format whose %s becomes the nameId text.
     */
    public static void start(Activity activity, String clasz, int descriptionId, int nameId) {
        activity.startActivity(createIntent(activity, clasz, descriptionId, nameId));
    }

    /**
     * Opens next after the grant and hands it clasz, e.g. the overlay guide that then opens clasz.
     */
    public static void start(Activity activity, String next, String clasz, int descriptionId, int nameId) {
        activity.startActivity(createIntent(activity, next, descriptionId, nameId).putExtra(EXTRA_NEXT_CLASZ, clasz));
    }

    private static Intent createIntent(Activity activity, String clasz, int descriptionId, int nameId) {
        return new Intent(activity, UsageDataAccessActivity.class)
                .putExtra("clasz", clasz)
                .putExtra("descriptionId", descriptionId)
                .putExtra("nameId", nameId);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (PermissionsUtils.checkUsagePermission(this)) startToTarget();
    }

    /**
     * Runs once, whether the poll or onRestart sees the grant first.
     */
    @Override
    public void startToTarget() {
        if (isStarted) return;
        isStarted = true;
        isDoFinish = true;
        notifyNotification();
        LiveEventBus.get("usage_stats_permission_granted").post(true);
        if (clasz != null) {
            Intent intent = new Intent(this, clasz);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            String next = getIntent().getStringExtra(EXTRA_NEXT_CLASZ);
            if (next != null) intent.putExtra("clasz", next);
            startActivity(intent);
        }
        finish();
    }

    @OnClick({R.id.rootView, R.id.btnOperator})
    public void onClicked(View view) {
        Ad_class.showInterstitial(this, () -> {
            if (view.getId() == R.id.rootView) {
                isDoFinish = true;
                finish();
            } else if (view.getId() == R.id.btnOperator) {
                try {
                    startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
                    pollPermission();
                } catch (Throwable e) {
                    Toast.makeText(this, R.string.android_unknow_not_support, Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        });
    }

    /**
     * Checks every second on the main thread until the grant is seen or the screen closes.
     */
    private void pollPermission() {
        Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .takeUntil(tick -> isDoFinish || PermissionsUtils.checkUsagePermission(this))
                .subscribe(tick -> {
                    if (!isDoFinish && PermissionsUtils.checkUsagePermission(this)) startToTarget();
                });
    }

    @Override
    public void onPause() {
        super.onPause();
        Ad_class.loadAd(this);
    }

    @Override
    protected void onDestroy() {
        isDoFinish = true;
        super.onDestroy();
    }
}
