package com.elravan.cleanmaster.notification;

import android.app.Activity;
import android.app.Notification;
import android.app.Service;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.elravan.cleanmaster.Constant;
import com.elravan.cleanmaster.app_lock.db.LockAppInfoMgr;
import com.elravan.cleanmaster.app_lock.ui.AppLockUnlockActivity;
import com.elravan.cleanmaster.utils.CustomNotificationBuilder;
import com.elravan.cleanmaster.utils.MainRemoteViews;
import com.elravan.cleanmaster.utils.NotificationMgr;
import com.elravan.kit.base.BaseApplication;
import com.z048.common.utils.MmkvUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * The app's long-running service. It keeps the main status notification up (NotificationMgr main
 * builder, MainRemoteViews), posts the install/uninstall notifications when a package is added or
 * removed, removes an install notification whose close button sent "notification_cancelled", and,
 * while the app lock is on ("app_lock_state"), watches which app is in the foreground: a locked
 * app gets the unlock screen (AppLockUnlockActivity). An app unlocked there (written by the unlock
 * screen as "last_load_package_name" at "lock_curr_milliseconds") is locked again once the user
 * has left it: at once, or after "lock_apart_milliseconds" when "lock_auto_screen_time" is on, and
 * at screen off when "lock_auto_screen" is on.
 */
public class ForegroundService extends Service {
    private static final String EXTRA_WATCH_LOCK = "watch_lock";
    private static final String ACTION_STOP_APP_LOCK = "stop_app_lock";
    private static final String ACTION_NOTIFICATION_CANCELLED = "notification_cancelled";
    private static final long WATCH_INTERVAL_MS = 500L;

    /**
     * An activity of this app is visible: the foreground then is this app, which is never locked.
     */
    private static volatile boolean sAppForeground;
    /**
     * The package whose unlock screen was started and is not dismissed yet.
     */
    private static String sLockShownFor;

    private Disposable mWatch;
    private long mLastQueryTime;
    private String mForegroundPackage = "";

    /**
     * Starts the service (and its notification). watchLock: watch for locked apps even before the
     * stored lock state says so; otherwise the watch runs when "app_lock_state" is on.
     */
    public static void start(boolean watchLock) {
        Context context = BaseApplication.getInstance();
        ContextCompat.startForegroundService(context,
                new Intent(context, ForegroundService.class).putExtra(EXTRA_WATCH_LOCK, watchLock));
    }

    public static void startAppLockService() {
        start(true);
    }

    public static void stopAppLockService() {
        Context context = BaseApplication.getInstance();
        context.startService(new Intent(context, ForegroundService.class).setAction(ACTION_STOP_APP_LOCK));
    }

    public static void onAppForeground(Activity activity) {
        sAppForeground = true;
    }

    /**
     * The user left the app: a dismissed unlock screen may be needed again, and the notification's
     * buttons and figures follow permissions granted meanwhile.
     */
    public static void onAppBackground(Activity activity) {
        sAppForeground = false;
        sLockShownFor = null;
        CustomNotificationBuilder builder = NotificationMgr.get().getMainBuilder();
        if (builder != null) {
            MainRemoteViews views = (MainRemoteViews) builder.getRemoteViews();
            views.setIntents();
            views.query(System.currentTimeMillis());
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Notification notification = NotificationMgr.get().getMainBuilder(this, NotificationMgr.ID_MAIN).buildToolBar();
        startForeground(NotificationMgr.ID_MAIN, notification);
        IntentFilter packages = new IntentFilter();
        packages.addAction(Intent.ACTION_PACKAGE_ADDED);
        packages.addAction(Intent.ACTION_PACKAGE_REMOVED);
        packages.addDataScheme("package");
        register(packages);
        IntentFilter others = new IntentFilter(ACTION_NOTIFICATION_CANCELLED);
        others.addAction(Intent.ACTION_SCREEN_OFF);
        register(others);
    }

    private void register(IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(mReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mReceiver, filter);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_STOP_APP_LOCK.equals(intent.getAction())) {
            stopWatch();
        } else if ((intent != null && intent.getBooleanExtra(EXTRA_WATCH_LOCK, false))
                || MmkvUtil.getBoolean("app_lock_state", false)) {
            startWatch();
        }
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Started only; nothing binds to it.
        return null;
    }

    @Override
    public void onDestroy() {
        stopWatch();
        unregisterReceiver(mReceiver);
        super.onDestroy();
    }

    private void startWatch() {
        if (mWatch != null) return;
        mLastQueryTime = System.currentTimeMillis() - WATCH_INTERVAL_MS;
        mWatch = Observable.interval(0, WATCH_INTERVAL_MS, TimeUnit.MILLISECONDS, Schedulers.io())
                .filter(tick -> !sAppForeground)
                .map(tick -> queryForegroundPackage())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onForegroundPackage);
    }

    private void stopWatch() {
        if (mWatch == null) return;
        mWatch.dispose();
        mWatch = null;
    }

    /**
     * The package of the last activity another app brought to the foreground since the previous
     * query; the earlier answer while nothing new happened ("" before any).
     */
    String queryForegroundPackage() {
        UsageStatsManager usageStats = (UsageStatsManager) getSystemService(USAGE_STATS_SERVICE);
        long now = System.currentTimeMillis();
        UsageEvents events = usageStats.queryEvents(mLastQueryTime, now);
        mLastQueryTime = now;
        UsageEvents.Event event = new UsageEvents.Event();
        while (events != null && events.hasNextEvent()) {
            events.getNextEvent(event);
            if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND
                    && !getPackageName().equals(event.getPackageName())) {
                mForegroundPackage = event.getPackageName();
            }
        }
        return mForegroundPackage;
    }

    void onForegroundPackage(String packageName) {
        if (packageName.isEmpty()) return;
        relockIfLeft(packageName);
        if (packageName.equals(sLockShownFor)) return;
        sLockShownFor = null;
        LockAppInfoMgr lockInfo = LockAppInfoMgr.getInstance();
        if (lockInfo.isLockedPackageName(packageName) && !lockInfo.isSetUnLock(packageName)
                && !packageName.equals(MmkvUtil.getString("last_load_package_name", ""))) {
            sLockShownFor = packageName;
            startActivity(new Intent(this, AppLockUnlockActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra("lock_package_name", packageName)
                    .putExtra("lock_from", "lock_from_finish"));
        }
    }

    private void relockIfLeft(String foregroundPackage) {
        String unlocked = MmkvUtil.getString("last_load_package_name", "");
        if (TextUtils.isEmpty(unlocked) || unlocked.equals(foregroundPackage)) return;
        if (MmkvUtil.getBoolean("lock_auto_screen_time", false)
                && System.currentTimeMillis() - MmkvUtil.getLong("lock_curr_milliseconds", 0L)
                < MmkvUtil.getLong("lock_apart_milliseconds", 0L)) return;
        relock(unlocked);
    }

    private void relock(String packageName) {
        MmkvUtil.remove("last_load_package_name");
    }

    private void onPackageChanged(Intent intent) {
        if (intent.getData() == null || intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) return;
        LockAppInfoMgr.getInstance().clearCommLockInfos();
        String packageName = intent.getData().getSchemeSpecificPart();
        if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
            if (MmkvUtil.getBoolean(Constant.KEY_NOTIFICATION_STATE_INSTALL, true)) {
                NotificationMgr.createInstallNotification(this, NotificationMgr.ID_INSTALL, packageName,
                        appName(packageName)).notifyInstall();
            }
        } else if (MmkvUtil.getBoolean(Constant.KEY_NOTIFICATION_STATE_UNINSTALL, true)) {
            NotificationMgr.createUninstallNotification(this, NotificationMgr.ID_UNINSTALL, packageName).notifyUninstall();
        }
    }

    private String appName(String packageName) {
        PackageManager pm = getPackageManager();
        try {
            return pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)).toString();
        } catch (PackageManager.NameNotFoundException e) {
            return packageName;
        }
    }

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = String.valueOf(intent.getAction());
            if (ACTION_NOTIFICATION_CANCELLED.equals(action)) {
                NotificationManagerCompat.from(context).cancel(intent.getIntExtra("notify_id", 0));
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                sLockShownFor = null;
                String unlocked = MmkvUtil.getString("last_load_package_name", "");
                if (MmkvUtil.getBoolean("lock_auto_screen", false) && !TextUtils.isEmpty(unlocked)) {
                    relock(unlocked);
                }
            } else {
                onPackageChanged(intent);
            }
        }
    };
}
