/*
 * Checks the routing rules behind the shell jobs. The launcher asks for consent once, and later
 * starts go to MainActivity exactly once. Each noPermission code delivered to MainActivity opens a
 * guide with a matching target. Notification taps use immutable PendingIntents, and the usage push
 * carries its own code. A guide opens its target only once, whether it notices the grant through
 * polling on a TestScheduler or on the user's return, which returnTo replays.
 */
package com.elravan.cleanmaster.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.elravan.cleanmaster.MainActivity;
import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.app_lock.ui.AppLockCreatePasswordActivity;
import com.elravan.cleanmaster.notification.ForegroundService;
import com.elravan.cleanmaster.ui.AllFilesAccessActivity;
import com.elravan.cleanmaster.ui.AppUsageActivity;
import com.elravan.cleanmaster.ui.DataMonitoringActivity;
import com.elravan.cleanmaster.ui.FreeMemoryActivity;
import com.elravan.cleanmaster.ui.ManagerSoftwareActivity;
import com.elravan.cleanmaster.ui.OurGarbageCleanActivity;
import com.elravan.cleanmaster.ui.PowerSavingModeActivity;
import com.elravan.cleanmaster.ui.UsageDataAccessActivity;
import com.elravan.cleanmaster.utils.MainRemoteViews;
import com.elravan.cleanmaster.utils.NotificationMgr;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.TestScheduler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPendingIntent;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The rules the shell jobs rest on: the start's jumps, the permission guides and the notification taps. */
@RunWith(RobolectricTestRunner.class)
public class ShellRulesTest extends ShellTestBase {

    @Test
    public void consentIsAskedOnceAndLaterStartsOpenTheMainScreenOnce() {
        Activity welcome = show(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // Tapping iv toggles agreement: after the first tap Try is disabled, and a second tap
        // turns it back on.
        welcome.findViewById(R.id.iv).performClick();
        assertFalse(welcome.findViewById(R.id.btnTry).isEnabled());
        welcome.findViewById(R.id.iv).performClick();
        welcome.findViewById(R.id.btnTry).performClick();
        // Try opens MainActivity.
        started(MainActivity.class);
        // The next start skips the consent view and opens the main screen once.
        welcome = show(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // On the next start the consent view is not there: btnTry is absent.
        assertNull(welcome.findViewById(R.id.btnTry));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        started(MainActivity.class);
        // After five seconds of main-looper time MainActivity has started, and no second start
        // follows.
        assertNull(next());
    }

    @Test
    public void mainScreenRoutesEachNoPermissionTap() {
        launch();
        Class<?>[] targets = {OurGarbageCleanActivity.class, FreeMemoryActivity.class, ManagerSoftwareActivity.class,
                DataMonitoringActivity.class, AppUsageActivity.class};
        for (int type = 0; type < targets.length; type++) {
            // noPermission values 0–4 map in order to these targets: 0 goes through the all-files
            // guide, 1 to 4 through the usage guide, each with the target in "clasz"; newIntent
            // delivers each to the screen already on top.
            screens.get(screens.size() - 1).newIntent(new Intent(app, MainActivity.class).putExtra("noPermission", type));
            Class<?> guide = type == 0 ? AllFilesAccessActivity.class : UsageDataAccessActivity.class;
            assertEquals(targets[type].getName(), started(guide).getStringExtra("clasz"));
        }
    }

    @Test
    public void notificationTapsAreImmutableAndTheUsagePushRoutesToItsGuide() {
        launch();
        Robolectric.buildService(ForegroundService.class, shadowOf(app).getNextStartedService()).create();
        ((MainRemoteViews) NotificationMgr.get().getMainBuilder().getRemoteViews()).notifyPushAppUsage();
        PendingIntent push = shadowOf(app.getSystemService(NotificationManager.class))
                .getNotification(NotificationMgr.ID_APPUSAGE).contentIntent;
        // The usage push is posted under ID_APPUSAGE, and its tap carries noPermission 4, the
        // AppUsageActivity case above.
        assertEquals(4, shadowOf(push).getSavedIntent().getIntExtra("noPermission", -1));
        // Robolectric's private static list of every PendingIntent created so far, read by
        // reflection: at least six must exist, and each one must be immutable.
        List<PendingIntent> created = ReflectionHelpers.getStaticField(ShadowPendingIntent.class, "createdIntents");
        assertTrue(created.size() >= 6);
        for (PendingIntent intent : created) assertTrue(shadowOf(intent).isImmutable());
    }

    @Test
    public void guidesOpenTheirTargetOnceWhetherThePollOrTheReturnSeesTheGrant() {
        TestScheduler clock = new TestScheduler();
        // Polling waits on the test clock, so the return alone has to open the target.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        allow(AppOpsManager.OPSTR_GET_USAGE_STATS);
        // Usage access is granted but overlays are not, so app lock stops at the overlay guide.
        ShadowSettings.setCanDrawOverlays(false);
        launch();
        // App lock with usage access but no overlay: the guide opens the overlay guide.
        tap(tab(2).findViewById(R.id.list), R.string.home_app_lock);
        // The app-lock guide's Fix button leads on to the overlay guide.
        show(next()).findViewById(R.id.btnFixNow).performClick();
        Activity overlays = show(next());
        overlays.findViewById(R.id.btnOperator).performClick();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, next().getAction());
        ShadowSettings.setCanDrawOverlays(true);
        // Once overlays are allowed, coming back to the guide must open
        // AppLockCreatePasswordActivity.
        returnTo(overlays);
        started(AppLockCreatePasswordActivity.class);
        clock.advanceTimeBy(2, TimeUnit.SECONDS);
        idle();
        // Later poll ticks, and idle, must not start it a second time.
        assertNull(next());
        // Power saver's saving mode without the write-settings grant.
        tab(0);
        // Back on the home tab, power saver's list row is used.
        tap(main.getTabLayout().getCurrentFragment().getView().findViewById(R.id.list), R.string.power_saver);
        // Saving mode needs the write-settings grant, so the button opens that guide first.
        show(next()).findViewById(R.id.bt_saving).performClick();
        Activity write = show(next());
        write.findViewById(R.id.btnOperator).performClick();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, next().getAction());
        allow(AppOpsManager.OPSTR_WRITE_SETTINGS);
        returnTo(write);
        started(PowerSavingModeActivity.class);
        clock.advanceTimeBy(2, TimeUnit.SECONDS);
        idle();
        assertNull(next());
    }

    /** The user comes back to activity from a settings page. */
    void returnTo(Activity activity) {
        // Walks the screens from newest back and replays pause, stop, restart and resume on the
        // given activity's controller, as a return from another app would.
        for (int i = screens.size() - 1; i >= 0; i--) {
            if (screens.get(i).get() == activity) screens.get(i).pause().stop().restart().resume();
        }
    }
}
