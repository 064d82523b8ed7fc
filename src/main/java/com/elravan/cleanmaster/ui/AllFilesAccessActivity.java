/*
 * Sends the user to the system page for all-files access and then forwards to the screen named by
 * the "clasz" extra. Two paths detect the grant: onRestart when the user comes back, and a
 * one-second poll started together with the settings page. Both end in startToTarget, which acts
 * only once. isDoFinish, a flag from the base guide activity, stops the poll once this screen
 * finishes or is destroyed.
 */
package com.elravan.cleanmaster.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import butterknife.OnClick;

import com.elravan.cleanmaster.Ad_class;
import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.utils.CustomNotificationBuilder;
import com.elravan.cleanmaster.utils.MainRemoteViews;
import com.elravan.cleanmaster.utils.NotificationMgr;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import java.util.concurrent.TimeUnit;

/**
 * Guide to all-files access (Android 11+ storage, asked for by PermissionChecker through
 * BaseApplication.requestManageExternalPermissions). Once the grant is seen, on return from the
 * settings page or by the one-second poll, the status notification's buttons are refreshed and
 * the class named in "clasz" opens.
 */
public class AllFilesAccessActivity extends PermissionGuideActivity {
    /**
     * Guards startToTarget so that onRestart and the poll cannot both open the target screen and
     * refresh the notification.
     */
    private boolean isStarted;

    /**
     * clasz: class name of the screen to open after the grant.
     */
    public static void start(Activity activity, String clasz) {
        activity.startActivity(new Intent(activity, AllFilesAccessActivity.class)
                .putExtra("clasz", clasz)
                .putExtra("descriptionId", R.string.usage_access_alert)
                .putExtra("nameId", R.string.manage_external_storage));
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_all_file_access;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (Environment.isExternalStorageManager()) startToTarget();
    }

    @Override
    public void startToTarget() {
        if (isStarted) return;
        isStarted = true;
        // Set before finish so that the poll's takeUntil check sees it and ends the stream.
        isDoFinish = true;
        notifyNotification();
        // With no target class, only the guide closes.
        if (clasz != null) startActivity(new Intent(this, clasz));
        finish();
    }

    /**
     * The notification's buttons open the cleaner directly once storage access is held.
     */
    @Override
    public void notifyNotification() {
        CustomNotificationBuilder builder = NotificationMgr.get().getMainBuilder();
        if (builder != null) {
            ((MainRemoteViews) builder.getRemoteViews()).setIntents();
            builder.notifyNotification();
        }
    }

    @OnClick({R.id.rootView, R.id.btnOperator})
    public void onClicked(View view) {
        // Every tap first goes through the interstitial, and the chosen action runs in the
        // callback handed to it.
        Ad_class.showInterstitial(this, () -> {
            if (view.getId() == R.id.rootView) {
                isDoFinish = true;
                finish();
            } else if (view.getId() == R.id.btnOperator) {
                // If no activity handles this settings action, startActivity throws, and the guide
                // closes with a toast.
                try {
                    startActivity(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                            Uri.parse("package:" + getPackageName())));
                    // The poll starts only after the settings page has launched, so a failed
                    // launch never polls.
                    pollPermission();
                } catch (Throwable e) {
                    Toast.makeText(this, R.string.android_unknow_not_support, Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        });
    }

    /**
     * Checks the grant every second on the main thread. takeUntil completes after the first tick
     * whose predicate is true, but that tick still reaches subscribe. This is why the subscriber
     * checks isDoFinish again before forwarding.
     */
    private void pollPermission() {
        Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .takeUntil(tick -> isDoFinish || Environment.isExternalStorageManager())
                .subscribe(tick -> {
                    if (!isDoFinish && Environment.isExternalStorageManager()) startToTarget();
                });
    }

    @Override
    protected void onDestroy() {
        // Stops a poll that is still running when the screen goes away without a grant.
        isDoFinish = true;
        super.onDestroy();
    }
}
