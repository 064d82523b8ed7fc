package com.elravan.cleanmaster.applock;

import static com.elravan.cleanmaster.applock.AppLockTests.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.app_lock.ui.AppLockActivity;
import com.elravan.cleanmaster.app_lock.ui.AppLockCreatePasswordActivity;
import com.elravan.cleanmaster.app_lock.AppLockConstants;
import com.elravan.cleanmaster.app_lock.LockPatternUtils;
import com.elravan.cleanmaster.app_lock.db.LockAppInfoMgr;
import com.elravan.cleanmaster.app_lock.ui.AppLockUnlockActivity;
import com.elravan.cleanmaster.app_lock.ui.AppLockGuideActivity;
import com.elravan.cleanmaster.app_lock.ui.AppLockSelfUnlockActivity;
import com.elravan.cleanmaster.app_lock.widget.LockPatternView;
import com.elravan.cleanmaster.app_lock.ui.PasswordQuestionActivity;
import com.elravan.cleanmaster.notification.ForegroundService;
import com.elravan.cleanmaster.ui.OverlaysActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.z048.common.utils.MmkvUtil;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/** The app-lock jobs L1–L7, each from the Toolbox row or the screen the app itself opens. */
@RunWith(RobolectricTestRunner.class)
public class AppLockJobsTest {

    @Before
    public void setUp() throws Exception {
        reset();
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    @Test
    public void l1_toolboxRowOpensGuideUntilBothPermissionsAreGranted() {
        ShadowSettings.setCanDrawOverlays(false);
        AppLockGuideActivity guide = start(AppLockGuideActivity.class, tapToolboxAppLock());
        assertEquals("1", ((TextView) guide.findViewById(R.id.countView)).getText().toString());
        guide.findViewById(R.id.btnFixNow).performClick();
        Intent overlays = next(guide);
        assertEquals(OverlaysActivity.class.getName(), overlays.getComponent().getClassName());
        assertEquals(AppLockCreatePasswordActivity.class.getName(), overlays.getStringExtra("clasz"));

        ShadowSettings.setCanDrawOverlays(true);
        LiveEventBus.get("overlays_permission_granted").post(true);
        idle();
        assertTrue(guide.isFinishing());

        Intent create = tapToolboxAppLock();
        assertEquals(AppLockCreatePasswordActivity.class.getName(), create.getComponent().getClassName());
        assertEquals(AppLockActivity.class.getName(), create.getStringExtra("completeToTarget"));
    }

    @Test
    public void l2_createPatternLockThenSecurityQuestion() {
        ShadowSettings.setCanDrawOverlays(true);
        AppLockCreatePasswordActivity create = start(AppLockCreatePasswordActivity.class, tapToolboxAppLock());
        drawPattern(create, 0, 1, 2, 5);
        drawPattern(create, 0, 1, 2, 5);
        assertTrue(MmkvUtil.getBoolean("app_lock_state"));
        assertFalse(MmkvUtil.getBoolean("is_lock", true));
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(ForegroundService.class.getName(), service.getComponent().getClassName());
        PasswordQuestionActivity question = start(PasswordQuestionActivity.class, next(create));
        ((TextView) question.findViewById(R.id.edit_anwser)).setText("seven");
        question.findViewById(R.id.btnSure).performClick();
        assertEquals(AppLockActivity.class.getName(), next(question).getComponent().getClassName());
    }

    @Test
    public void l3_chooseAppsInThreeSectionsAndTogglingPersists() throws Exception {
        installApp("com.example.chat", "Chat", false);
        installApp("com.android.mms", "Messages", true);
        installApp("com.android.calendar", "Calendar", true);
        pinLockCreated("1234");
        AppLockSelfUnlockActivity unlock = start(AppLockSelfUnlockActivity.class, tapToolboxAppLock());
        typePin(unlock, "1234");
        AppLockActivity apps = start(AppLockActivity.class, next(unlock));
        layout(apps);
        assertEquals("Protected apps|Messages|Installed apps|Chat|System apps|Calendar", rows(apps));
        assertEquals("1 apps protected", text(apps, R.id.numberOfProtectedAppsView));

        row(apps, "Chat").performClick();
        idle();
        layout(apps);
        assertEquals("Protected apps|Messages|Chat|Installed apps|System apps|Calendar", rows(apps));
        row(apps, "Messages").performClick();
        idle();
        layout(apps);
        assertEquals("Protected apps|Chat|Installed apps|System apps|Calendar|Messages", rows(apps));

        reset(); // a new process reads the stored choice
        AppLockActivity again = start(AppLockActivity.class, new Intent(unlock, AppLockActivity.class));
        layout(again);
        assertEquals("Protected apps|Chat|Installed apps|System apps|Calendar|Messages", rows(again));
    }

    @Test
    public void l4_selfUnlockWithPinPatternOrFingerprint() {
        pinLockCreated("1234");
        AppLockSelfUnlockActivity pin = start(AppLockSelfUnlockActivity.class, tapToolboxAppLock());
        typePin(pin, "4321");
        assertEquals("Unlock failed", text(pin, R.id.lock_tip));
        assertNull(next(pin));
        typePin(pin, "1234");
        assertEquals(AppLockActivity.class.getName(), next(pin).getComponent().getClassName());
        assertTrue(pin.isFinishing());

        new LockPatternUtils(pin).saveLockPattern(Arrays.asList(LockPatternView.Cell.of(0, 0),
                LockPatternView.Cell.of(1, 1), LockPatternView.Cell.of(2, 2), LockPatternView.Cell.of(2, 1)));
        MmkvUtil.put("LOCK_TYPE_SORTKEY", 2);
        AppLockSelfUnlockActivity pattern = start(AppLockSelfUnlockActivity.class, tapToolboxAppLock());
        drawPattern(pattern, 0, 4, 8, 7);
        assertEquals(AppLockActivity.class.getName(), next(pattern).getComponent().getClassName());

        MmkvUtil.put("LOCK_TYPE_SORTKEY", 3);
        ShadowFingerprintManager fingerprints = fingerprintDevice();
        AppLockSelfUnlockActivity finger = start(AppLockSelfUnlockActivity.class, tapToolboxAppLock());
        assertNotNull(finger.findViewById(R.id.fingerprintView));
        chooseFromMenu(finger, "PIN");
        assertNull(finger.findViewById(R.id.fingerprintView));
        chooseFromMenu(finger, "Fingerprint");
        fingerprints.authenticationSucceeds();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(AppLockActivity.class.getName(), next(finger).getComponent().getClassName());
    }

    @Test
    public void l5_lockScreenOverLockedAppLetsItThroughUntilRelockTime() {
        installApp("com.example.chat", "Chat", false);
        pinLockCreated("1234");
        LockAppInfoMgr.getInstance().getAllCommLockInfos();
        LockAppInfoMgr.getInstance().lockCommApplication("com.example.chat");
        MmkvUtil.put("lock_apart_milliseconds", 60_000L);
        MmkvUtil.put("lock_auto_screen_time", true);
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.addExternalDir("emulated");
        TestScheduler ticks = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> ticks);
        ForegroundService.startAppLockService();
        Robolectric.buildService(ForegroundService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);

        foreground(ticks, "com.example.chat");
        Intent lock = shadowOf(app).getNextStartedActivity();
        assertEquals(AppLockUnlockActivity.class.getName(), lock.getComponent().getClassName());
        assertEquals("com.example.chat", lock.getStringExtra("lock_package_name"));
        ActivityController<AppLockUnlockActivity> screen = Robolectric.buildActivity(AppLockUnlockActivity.class, lock).setup();
        typePin(screen.get(), "1234");
        assertTrue(screen.get().isFinishing());
        screen.pause().stop().destroy();
        assertTrue(LockAppInfoMgr.getInstance().isLockedPackageName("com.example.chat"));

        foreground(ticks, "com.android.launcher");
        foreground(ticks, "com.example.chat");
        assertNull(shadowOf(app).getNextStartedActivity());

        MmkvUtil.put("lock_curr_milliseconds", System.currentTimeMillis() - 60_000); // the unlock was a minute ago
        foreground(ticks, "com.android.launcher");
        foreground(ticks, "com.example.chat");
        assertEquals(AppLockUnlockActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** The package comes to the foreground, and the service's next look at usage events sees it. */
    static void foreground(TestScheduler ticks, String pkg) {
        UsageStatsManager usage = RuntimeEnvironment.getApplication().getSystemService(UsageStatsManager.class);
        ShadowUsageStatsManager events = Shadow.extract(usage);
        long now = System.currentTimeMillis(); // the service reads the wall clock, which Robolectric leaves running
        events.addEvent(pkg, now, UsageEvents.Event.MOVE_TO_FOREGROUND);
        while (System.currentTimeMillis() <= now) Thread.yield();
        ticks.advanceTimeBy(500, TimeUnit.MILLISECONDS);
        idle();
    }

    @Test
    public void l6_forgotPasswordResetsThePinThroughTheQuestion() {
        pinLockCreated("1234");
        AppLockConstants.saveQuestion("FAVORITE_SONG");
        AppLockConstants.saveAnswer("Yesterday", RuntimeEnvironment.getApplication());
        AppLockSelfUnlockActivity unlock = start(AppLockSelfUnlockActivity.class, tapToolboxAppLock());
        chooseFromMenu(unlock, "Forgot password?");
        PasswordQuestionActivity question = start(PasswordQuestionActivity.class, next(unlock));
        assertEquals("What is your favorite song?", text(question, R.id.tv_selected_question));
        ((TextView) question.findViewById(R.id.edit_anwser)).setText("Let it be");
        question.findViewById(R.id.btnSure).performClick();
        assertEquals(View.VISIBLE, question.findViewById(R.id.tv_password_error).getVisibility());
        ((TextView) question.findViewById(R.id.edit_anwser)).setText("Yesterday");
        question.findViewById(R.id.btnSure).performClick();
        AppLockCreatePasswordActivity reset = start(AppLockCreatePasswordActivity.class, next(question));
        typePin(reset, "5678");
        typePin(reset, "5678");
        assertEquals(Activity.RESULT_OK, shadowOf(reset).getResultCode());
        assertTrue(reset.isFinishing());

        typePin(unlock, "1234");
        assertEquals("Unlock failed", text(unlock, R.id.lock_tip));
        typePin(unlock, "5678");
        assertEquals(AppLockActivity.class.getName(), next(unlock).getComponent().getClassName());
    }

    private static String rows(AppLockActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            TextView title = row.findViewById(R.id.tv_title) != null ? row.findViewById(R.id.tv_title) : row.findViewById(R.id.title);
            sb.append(i == 0 ? "" : "|").append(title.getText());
        }
        return sb.toString();
    }

    private static View row(AppLockActivity activity, String name) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            TextView title = row.findViewById(R.id.tv_title);
            if (title != null && name.contentEquals(title.getText())) return row;
        }
        throw new AssertionError("no row " + name);
    }
}
