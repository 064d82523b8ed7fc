/*
 * Shared Robolectric fixture for the tool tests. Before each test it makes Lottie tasks run
 * inline; unless a subclass opts out through fromMainScreen, it also clears process-wide
 * notification state, grants usage access, builds MainActivity and fakes memory info. The Rx io
 * and main-thread schedulers go to the trampoline either way, and closeApp undoes the scheduler
 * and Lottie changes. Opened activities are kept in the static screens list, so tests reach the
 * top one through screen() and teardown destroys them newest first. Helpers install fake packages,
 * sizes, usage stats and notifications through Robolectric shadows.
 */
package com.elravan.cleanmaster.tools;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.os.storage.StorageManager;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieTask;
import com.elravan.cleanmaster.Config;
import com.elravan.cleanmaster.MainActivity;
import com.elravan.cleanmaster.utils.NotificationMgr;
import com.elravan.kit.bean.item.ItemData;

import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowUsageStatsManager;
import org.robolectric.shadows.StorageVolumeBuilder;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executor;

/**
 * The app from its main screen, then 4 GB of RAM (1 GB free), usage access and Rx on the test
 * thread. Screens are closed after each test, as the user leaves them.
 */
abstract class ToolsTestBase {
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * 86,400,000 ms; the L suffix makes the product a long.
     */
    static final long DAY = 24 * 3600_000L;
    /**
     * Stays null when fromMainScreen returns false.
     */
    MainActivity main;
    /** The screens opened, the last one last. */
    static final List<ActivityController<?>> screens = new ArrayList<>();

    /** Whether each test starts from the app's main screen. */
    boolean fromMainScreen() {
        return true;
    }

    /**
     * Captured at class load so closeApp can restore the executor that startApp replaces.
     */
    private static final Executor LOTTIE_EXECUTOR = LottieTask.EXECUTOR;

    @Before
    public void startApp() {
        LottieTask.EXECUTOR = Runnable::run; // animations load at once, ready to play when shown
        // Opting out skips the notification reset, usage access, main screen and memory info; only
        // the scheduler swap remains.
        if (!fromMainScreen()) {
            RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
            RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
            return;
        }
        // The notification builders and settings are kept for the process; each test is a new process.
        ReflectionHelpers.setField(NotificationMgr.get(), "mainBuilder", null);
        ReflectionHelpers.setField(NotificationMgr.get(), "interceptBuilder", null);
        Config.get().setNotificationSetting(null);
        // Granted before MainActivity is built, so its setup already sees the grant.
        usageAccess(AppOpsManager.MODE_ALLOWED);
        ShadowEnvironment.addExternalDir("sdcard"); // Environment.isExternalStorageManager() reads the first
        // setup() takes the activity through creation to resumed; as the first entry it is index
        // 0, read back as main.
        screens.add(Robolectric.buildActivity(MainActivity.class).setup());
        main = (MainActivity) screens.get(0).get();
        idle();
        // 4L << 30 is 4,294,967,296 bytes in all and 1L << 30 available; set once the main screen
        // is up, so it applies to what tests open next.
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 4L << 30;
        memory.availMem = 1L << 30;
        shadowOf(app.getSystemService(ActivityManager.class)).setMemoryInfo(memory);
        // Swapped after the main screen's setup, so that startup ran on the real schedulers.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
    }

    /**
     * Sets the usage-stats op for this app's own uid and package.
     */
    void usageAccess(int mode) {
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), app.getPackageName(), mode);
    }

    @After
    public void closeApp() {
        // Newest first, each taken through pause, stop and destroy.
        for (int i = screens.size() - 1; i >= 0; i--) screens.get(i).pause().stop().destroy();
        screens.clear();
        // Restores the default scheduler handlers for the next test.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        LottieTask.EXECUTOR = LOTTIE_EXECUTOR;
    }

    static ActivityController<?> screen() {
        // Throws IndexOutOfBoundsException when no screen is open.
        return screens.get(screens.size() - 1);
    }

    static void idle() {
        // Runs every task already queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the entry titled titleRes of a list, as its row does, and opens the screen it starts. */
    <T extends Activity> T open(List<ItemData> items, int titleRes) {
        // Compares the resolved string with each title; the first match wins.
        for (ItemData item : items) {
            if (app.getString(titleRes).equals(item.getTitle())) {
                ItemData.click(main, item);
                // The click's started intent is taken from the shadow and built as a real screen
                // by start().
                return start(shadowOf(main).getNextStartedActivity());
            }
        }
        throw new AssertionError("no entry " + app.getString(titleRes));
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T start(Intent intent) {
        try {
            // The class comes from the intent's explicit component; an intent without one throws
            // NullPointerException here.
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            screens.add(Robolectric.buildActivity(cls, intent).setup());
            idle();
            return (T) screen().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The intent a notification's tap on an item starts (its PendingIntent, immutable or not). */
    Intent tapped(int requestCode, Class<?> screen) {
        // FLAG_NO_CREATE only looks up an existing PendingIntent; the immutable lookup comes
        // first, then the one without that flag.
        PendingIntent tap = PendingIntent.getActivity(app, requestCode, new Intent(app, screen),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        if (tap == null) {
            tap = PendingIntent.getActivity(app, requestCode, new Intent(app, screen), PendingIntent.FLAG_NO_CREATE);
        }
        // If neither lookup finds one, tap is null and this call fails.
        return shadowOf(tap).getSavedIntent();
    }

    /** The row views of a list, laid out on a 1080x1920 screen. */
    static List<View> rows(RecyclerView list) {
        // Exact 1080x1920 specs, then layout, so the RecyclerView attaches its rows; only rows
        // that fit on that screen become children.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }

    static String text(Activity activity, int id) {
        // Throws ClassCastException if the id is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** A user app with a launcher activity, requesting the given permissions. */
    PackageInfo install(String packageName, String label, int uid, String... permissions) {
        return install(packageInfo(packageName, label, uid, permissions));
    }

    /**
     * Sets only package name, label, uid and requested permissions; flags stay 0, so it is a user
     * app unless the caller sets FLAG_SYSTEM.
     */
    static PackageInfo packageInfo(String packageName, String label, int uid, String... permissions) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.requestedPermissions = permissions;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.uid = uid;
        return info;
    }

    PackageInfo install(PackageInfo info) {
        shadowOf(app.getPackageManager()).installPackage(info);
        // The launcher activity is named after the package plus ".Main" and gets a MAIN/LAUNCHER
        // filter, so launcher queries find the package.
        ComponentName launcher = new ComponentName(info.packageName, info.packageName + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, filter);
        return info;
    }

    /** Installs a user app with its launcher activity and its size on a storage volume. */
    void installWithSize(String packageName, String label, int uid, long bytes) {
        install(packageName, label, uid);
        StorageManager storage = app.getSystemService(StorageManager.class);
        // Adds the primary volume only once; later calls reuse the first volume's UUID.
        if (storage.getStorageVolumes().isEmpty()) {
            shadowOf(storage).addStorageVolume(new StorageVolumeBuilder("primary", app.getExternalFilesDir(null),
                    "Internal", Process.myUserHandle(), Environment.MEDIA_MOUNTED).build());
        }
        // Only codeBytes is set; every other size stays 0.
        StorageStats stats = ReflectionHelpers.callConstructor(StorageStats.class);
        ReflectionHelpers.setField(stats, "codeBytes", bytes);
        shadowOf(app.getSystemService(StorageStatsManager.class)).addStorageStats(
                UUID.fromString(storage.getStorageVolumes().get(0).getUuid()), packageName, Process.myUserHandle(), stats);
    }

    /** A notification of packageName as the listener is handed it. */
    static StatusBarNotification posted(String packageName, int id, String title, String text, long when) {
        Notification notification = new Notification();
        notification.extras.putCharSequence(Notification.EXTRA_TITLE, title);
        notification.extras.putCharSequence(Notification.EXTRA_TEXT, text);
        // The uid 10100 and initial pid 0 are fixed for every notification; tag and override group
        // key are null.
        return new StatusBarNotification(packageName, packageName, id, null, 10100, 0, notification,
                Process.myUserHandle(), null, when);
    }

    /** Foreground use of a package, last used at the end of the reported span [first, last]. */
    void used(String packageName, long first, long last, long foregroundMs, int launches) {
        // The last use is the end of the span.
        used(packageName, first, last, last, foregroundMs, launches);
    }

    void used(String packageName, long first, long last, long lastUsed, long foregroundMs, int launches) {
        UsageStats stats = ShadowUsageStatsManager.UsageStatsBuilder.newBuilder().setPackageName(packageName)
                .setFirstTimeStamp(first).setLastTimeStamp(last).setLastTimeUsed(lastUsed)
                .setTotalTimeInForeground(foregroundMs).build();
        // The launch count goes straight into the field; the other values come from the builder.
        ReflectionHelpers.setField(stats, "mLaunchCount", launches);
        // Registered under INTERVAL_BEST.
        shadowOf(app.getSystemService(UsageStatsManager.class)).addUsageStats(UsageStatsManager.INTERVAL_BEST, stats);
    }
}
