package com.elravan.cleanmaster.shell;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;

import com.elravan.cleanmaster.Config;
import com.elravan.cleanmaster.MainActivity;
import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.utils.NotificationMgr;
import com.elravan.kit.bean.AccountConfig;

import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A fresh install (no usage, all-files or write-settings access yet) started as the user starts it
 * (launcher → consent → main screen) on a device with 4 GB of RAM (1 GB free) and 4 GB of storage
 * (1 GB free); Rx runs on the test thread.
 */
abstract class ShellTestBase {
    final Application app = RuntimeEnvironment.getApplication();
    final List<ActivityController<?>> screens = new ArrayList<>();
    MainActivity main;

    @Before
    public void freshInstall() {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaPlugins.setNewThreadSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        // Config and the notification builders live as long as the process, which outlasts a test.
        ReflectionHelpers.setField(NotificationMgr.get(), "mainBuilder", null);
        // ButterKnife takes @OnClick taps again once the main looper runs; a test may end before.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        forgetDayNightScreens();
        ReflectionHelpers.setField(Config.get(), "mRemoteConfig", null);
        ReflectionHelpers.setField(Config.get(), "mDeviceInfo", null);
        ReflectionHelpers.setField(AccountConfig.class, Config.get(), "mAccount", null);
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 4L << 30;
        memory.availMem = 1L << 30;
        shadowOf(app.getSystemService(ActivityManager.class)).setMemoryInfo(memory);
        for (String op : new String[]{AppOpsManager.OPSTR_GET_USAGE_STATS, AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                AppOpsManager.OPSTR_WRITE_SETTINGS}) {
            setMode(op, AppOpsManager.MODE_IGNORED);
        }
        ShadowEnvironment.addExternalDir("sdcard");
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1 << 18, 1 << 18);
    }

    @After
    public void closeApp() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            if (!screens.get(i).get().isDestroyed()) screens.get(i).pause().stop().destroy();
        }
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        forgetDayNightScreens();
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }

    /** A day/night change recreates every screen AppCompat knows, those of earlier tests too. */
    static void forgetDayNightScreens() {
        ((Collection<?>) ReflectionHelpers.getStaticField(AppCompatDelegate.class, "sActivityDelegates")).clear();
    }

    /** The user grants the special access op (usage access, write settings...). */
    void allow(String op) {
        setMode(op, AppOpsManager.MODE_ALLOWED);
    }

    private void setMode(String op, int mode) {
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(op, Process.myUid(), app.getPackageName(), mode);
    }

    /** The launcher activity, "try" on the consent view, then the main screen it starts. */
    MainActivity launch() {
        Activity welcome = show(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        welcome.findViewById(R.id.btnTry).performClick();
        return main = show(next());
    }

    /** Builds and shows the activity the intent names, as the system does for a started activity. */
    @SuppressWarnings("unchecked")
    <T extends Activity> T show(Intent intent) {
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
            screens.add(controller);
            idle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The next activity the app started (null when none). */
    Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    /** Asserts the next started activity is cls and returns its intent. */
    Intent started(Class<?> cls) {
        Intent intent = next();
        assertEquals(cls.getName(), intent == null ? null : intent.getComponent().getClassName());
        return intent;
    }

    /** Switches the main screen to tab pos as a tap on it does; the tab's view. */
    View tab(int pos) {
        main.getTabLayout().findViewHolderForAdapterPosition(pos).itemView.performClick();
        idle();
        return main.getTabLayout().getCurrentFragment().getView();
    }

    /** The rows of a list, laid out on a tall screen. */
    static List<View> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }

    static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (View row : rows(list)) titles.add(text(row, R.id.title));
        return titles;
    }

    /** Taps the row of a list titled titleRes. */
    void tap(RecyclerView list, int titleRes) {
        tap(list, app.getString(titleRes));
    }

    void tap(RecyclerView list, String title) {
        for (View row : rows(list)) {
            if (title.equals(text(row, R.id.title))) {
                row.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no row " + title + " in " + titles(list));
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
