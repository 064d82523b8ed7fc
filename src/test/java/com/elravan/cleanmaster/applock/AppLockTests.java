package com.elravan.cleanmaster.applock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieTask;
import com.elravan.cleanmaster.MainActivity;
import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.app_lock.db.LockAppInfoMgr;
import com.elravan.cleanmaster.app_lock.fingerprint.FingerprintLock;
import com.elravan.cleanmaster.app_lock.ui.AppLockActivity;
import com.elravan.cleanmaster.app_lock.ui.lock.UnlockController;
import com.elravan.cleanmaster.app_lock.widget.LockPatternView;
import com.elravan.cleanmaster.notification.ForegroundService;
import com.z048.common.utils.AESUtils;
import com.z048.common.utils.MmkvUtil;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.schedulers.TestScheduler;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

/** Shared steps of the app-lock tests. */
final class AppLockTests {
    private AppLockTests() {
    }

    /** The app-lock singletons outlive a test in Robolectric's sandbox: start each test afresh. */
    static void reset() throws Exception {
        Constructor<LockAppInfoMgr> ctor = LockAppInfoMgr.class.getDeclaredConstructor();
        ctor.setAccessible(true);
        setStatic(LockAppInfoMgr.class, "instance", ctor.newInstance());
        setStatic(UnlockController.class, "freezeSecond", 0);
        setStatic(UnlockController.class, "freezeRunnable", null);
        setStatic(FingerprintLock.class, "instance", null);
        setStatic(ForegroundService.class, "sAppForeground", false);
        setStatic(ForegroundService.class, "sLockShownFor", null);
        LottieTask.EXECUTOR = Runnable::run;
        ShadowEnvironment.addExternalDir("emulated"); // the status notification shows storage figures
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    private static final Executor LOTTIE_EXECUTOR = LottieTask.EXECUTOR;

    /** Screens a test opened; closed after it, as AppCompat would recreate them on a later day/night change. */
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    /** Leaves the shared sandbox as other tests expect it. */
    static void restore() {
        for (ActivityController<?> controller : OPENED) controller.close();
        OPENED.clear();
        RxJavaPlugins.reset();
        LottieTask.EXECUTOR = LOTTIE_EXECUTOR;
    }

    private static void setStatic(Class<?> cls, String name, Object value) throws Exception {
        Field f = cls.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    /** Installs a launcher app in the shadow package manager. */
    static void installApp(String pkg, String label, boolean system) {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        pm.installPackage(info);
        ComponentName launcher = new ComponentName(pkg, pkg + ".Main");
        pm.addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(launcher, filter);
    }

    /** Starts the app, opens the Toolbox tab and taps its "App Lock" row; returns the started intent. */
    static Intent tapToolboxAppLock() {
        MainActivity main = open(MainActivity.class, null).get();
        idle();
        main.getTabLayout().findViewHolderForAdapterPosition(2).itemView.performClick();
        idle();
        RecyclerView list = main.getTabLayout().getCurrentFragment().getView().findViewById(R.id.list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        String title = main.getString(R.string.home_app_lock);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (title.contentEquals(((TextView) row.findViewById(R.id.title)).getText())) {
                row.performClick();
                return shadowOf(main).getNextStartedActivity();
            }
        }
        throw new AssertionError("no app lock row");
    }

    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        T activity = open(cls, intent).get();
        idle();
        return activity;
    }

    /** Builds and shows a screen that restore() closes. */
    static <T extends Activity> ActivityController<T> open(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        OPENED.add(controller);
        return controller;
    }

    /** Robolectric's window manager never shows a window (so no animation runs); shows it as a device's does. */
    static void shown(Activity activity) {
        activity.getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
        idle();
    }

    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Taps the PIN pad keys of the lock view shown in the activity. */
    static void typePin(Activity activity, String pin) {
        int[] ids = {R.id.number0, R.id.number1, R.id.number2, R.id.number3, R.id.number4,
                R.id.number5, R.id.number6, R.id.number7, R.id.number8, R.id.number9};
        for (char c : pin.toCharArray()) {
            View key = activity.findViewById(ids[c - '0']);
            assertTrue(key.isEnabled());
            key.performClick();
        }
        idle();
    }

    /** Draws a pattern through the given cells (row*3+column) on the activity's pattern view. */
    static void drawPattern(Activity activity, int... cells) {
        LockPatternView view = activity.findViewById(R.id.lock_pattern_view);
        view.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 900, 900);
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            float x = 150 + 300 * (cells[i] % 3), y = 150 + 300 * (cells[i] / 3);
            MotionEvent e = MotionEvent.obtain(t, t + i, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0);
            view.dispatchTouchEvent(e);
            e.recycle();
        }
        MotionEvent up = MotionEvent.obtain(t, t + cells.length, MotionEvent.ACTION_UP, 0, 0, 0);
        view.dispatchTouchEvent(up);
        up.recycle();
        idle();
    }

    /** The state a finished L2 leaves: a PIN lock (type 3), the lock on, no guide any more. */
    static void pinLockCreated(String pin) {
        Context context = RuntimeEnvironment.getApplication();
        MmkvUtil.put("lock_number_pwd", AESUtils.encrypt(pin, context.getPackageName()));
        MmkvUtil.put("LOCK_TYPE_SORTKEY", 3);
        MmkvUtil.put("app_lock_state", true);
        MmkvUtil.put("is_lock", false);
        ShadowSettings.setCanDrawOverlays(true);
    }

    /** The lock (PIN) is on with pkg locked; the app's foreground service watches, its ticks driven by the result. */
    static TestScheduler watchLockedApp(String pkg, String pin) {
        installApp(pkg, pkg, false);
        pinLockCreated(pin);
        LockAppInfoMgr.getInstance().lockCommApplication(pkg);
        Application app = RuntimeEnvironment.getApplication();
        TestScheduler ticks = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> ticks);
        ForegroundService.startAppLockService();
        Robolectric.buildService(ForegroundService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        return ticks;
    }

    /** pkg comes to the foreground and the service has its next look; returns the screen it started, if any. */
    static Intent foreground(TestScheduler ticks, String pkg) {
        Application app = RuntimeEnvironment.getApplication();
        ShadowUsageStatsManager events = Shadow.extract(app.getSystemService(UsageStatsManager.class));
        long now = System.currentTimeMillis(); // the service reads the wall clock, which Robolectric leaves running
        events.addEvent(pkg, now, UsageEvents.Event.MOVE_TO_FOREGROUND);
        while (System.currentTimeMillis() <= now) Thread.yield();
        ticks.advanceTimeBy(500, TimeUnit.MILLISECONDS);
        idle();
        return shadowOf(app).getNextStartedActivity();
    }

    /** A device with a fingerprint sensor and one enrolled fingerprint; returns its manager. */
    static ShadowFingerprintManager fingerprintDevice() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        shadowOf(app).grantPermissions(Manifest.permission.USE_FINGERPRINT);
        ShadowFingerprintManager fingerprints = Shadow.extract(app.getSystemService(FingerprintManager.class));
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setDefaultFingerprints(1);
        return fingerprints;
    }

    /** Lays the activity's window out on a 1080x1920 screen, so lists bind their rows. */
    static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** Opens the unlock screen's menu and picks the entry with this label. */
    static void chooseFromMenu(Activity activity, String label) {
        activity.findViewById(R.id.btn_more).performClick();
        layout(activity);
        ViewGroup parent = activity.findViewById(R.id.parent);
        RecyclerView list = parent.getChildAt(parent.getChildCount() - 1).findViewById(R.id.list);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View item = list.findViewHolderForAdapterPosition(i).itemView;
            if (label.contentEquals(((TextView) item.findViewById(R.id.name)).getText())) {
                item.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no menu entry " + label);
    }

    /** The titles of the lock list's rows, sections and apps, joined by "|". */
    static String rows(AppLockActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            TextView title = row.findViewById(R.id.tv_title) != null ? row.findViewById(R.id.tv_title) : row.findViewById(R.id.title);
            sb.append(i == 0 ? "" : "|").append(title.getText());
        }
        return sb.toString();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Pattern cells by number (row*3+column). */
    static List<LockPatternView.Cell> cells(int... numbers) {
        List<LockPatternView.Cell> cells = new ArrayList<>();
        for (int n : numbers) cells.add(LockPatternView.Cell.of(n / 3, n % 3));
        return cells;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
