/*
 * Drives each app-lock job end to end under Robolectric. Each job starts from the Toolbox entry
 * (tapToolboxAppLock) or from an intent the app fires itself, and follows the chain of screens by
 * taking each next started intent and starting its activity. All seven tests share the helpers
 * from the static import of AppLockTests, such as start, next, typePin, drawPattern and idle.
 * setUp calls reset before every test and tearDown calls restore after it, and l3 calls reset
 * again in mid-test to read stored choices back. Stored results are checked through MmkvUtil keys,
 * while permissions, fingerprint hardware and toasts are set or read through Robolectric shadows.
 */
package com.elravan.cleanmaster.applock;

import static com.elravan.cleanmaster.applock.AppLockTests.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Process;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.app_lock.AppLockConstants;
import com.elravan.cleanmaster.app_lock.LockPatternUtils;
import com.elravan.cleanmaster.app_lock.db.LockAppInfoMgr;
import com.elravan.cleanmaster.app_lock.ui.AppLockActivity;
import com.elravan.cleanmaster.app_lock.ui.AppLockCreatePasswordActivity;
import com.elravan.cleanmaster.app_lock.ui.AppLockGuideActivity;
import com.elravan.cleanmaster.app_lock.ui.AppLockSelfUnlockActivity;
import com.elravan.cleanmaster.app_lock.ui.AppLockSettingActivity;
import com.elravan.cleanmaster.app_lock.ui.AppLockUnlockActivity;
import com.elravan.cleanmaster.app_lock.ui.PasswordQuestionActivity;
import com.elravan.cleanmaster.app_lock.ui.lock.LockTypeController;
import com.elravan.cleanmaster.app_lock.widget.LockPatternView;
import com.elravan.cleanmaster.notification.ForegroundService;
import com.elravan.cleanmaster.ui.OverlaysActivity;
import com.elravan.cleanmaster.ui.UsageDataAccessActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.z048.common.utils.MmkvUtil;

import io.reactivex.rxjava3.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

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
        restore();
    }

    @Test
    public void l1_toolboxRowOpensGuideUntilBothPermissionsAreGranted() {
        // With the overlay permission off, the Toolbox entry opens the guide instead of lock
        // creation, and the guide's counter reads "1".
        ShadowSettings.setCanDrawOverlays(false);
        AppLockGuideActivity guide = start(AppLockGuideActivity.class, tapToolboxAppLock());
        assertEquals("1", text(guide, R.id.countView));
        guide.findViewById(R.id.btnFixNow).performClick();
        Intent overlays = next(guide);
        assertEquals(OverlaysActivity.class.getName(), overlays.getComponent().getClassName());
        // The overlay screen receives, in the "clasz" extra, the class to open once the permission
        // is granted.
        assertEquals(AppLockCreatePasswordActivity.class.getName(), overlays.getStringExtra("clasz"));

        ShadowSettings.setCanDrawOverlays(true);
        // Granting the permission in the shadow does not close the guide by itself; posting this
        // event and then idling the main looper is what makes the guide finish.
        LiveEventBus.get("overlays_permission_granted").post(true);
        idle();
        assertTrue(guide.isFinishing());

        Intent create = tapToolboxAppLock();
        // With the overlay permission granted, the Toolbox entry goes straight to lock creation,
        // and "completeToTarget" names the screen to open after it.
        assertEquals(AppLockCreatePasswordActivity.class.getName(), create.getComponent().getClassName());
        assertEquals(AppLockActivity.class.getName(), create.getStringExtra("completeToTarget"));

        // Usage access missing: its guide opens the lock creation once access is granted.
        Application app = RuntimeEnvironment.getApplication();
        AppOpsManager appOps = app.getSystemService(AppOpsManager.class);
        // MODE_IGNORED for usage stats brings the guide back, and its button now leads to the
        // usage access screen.
        appOps.setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        guide = start(AppLockGuideActivity.class, tapToolboxAppLock());
        guide.findViewById(R.id.btnFixNow).performClick();
        ActivityController<UsageDataAccessActivity> usage = open(UsageDataAccessActivity.class, next(guide));
        appOps.setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        // Access is granted while the usage screen is in the background, and the screen is then
        // stopped, restarted and resumed, as when the user comes back from system settings; after
        // that the guide finishes and the usage screen starts lock creation.
        usage.pause().stop().restart().start().resume();
        idle();
        assertTrue(guide.isFinishing());
        AppLockCreatePasswordActivity created = start(AppLockCreatePasswordActivity.class, next(usage.get()));
        // The menu button is clicked before the PIN is typed; l2 instead draws a pattern on the
        // screen as it first appears.
        created.findViewById(R.id.menuView).performClick();
        // The same code is entered twice, once to set it and once to confirm it.
        typePin(created, "2580");
        typePin(created, "2580");
        assertEquals(AppLockActivity.class.getName(), next(created).getStringExtra("completeToTarget"));
    }

    @Test
    public void l2_createPatternLockThenSecurityQuestion() {
        ShadowSettings.setCanDrawOverlays(true);
        AppLockCreatePasswordActivity create = start(AppLockCreatePasswordActivity.class, tapToolboxAppLock());
        // The pattern over cells 0, 1, 2 and 5 is drawn twice, to set it and to confirm it.
        drawPattern(create, 0, 1, 2, 5);
        drawPattern(create, 0, 1, 2, 5);
        // Finishing creation turns app lock on, stores false under "is_lock" and starts
        // ForegroundService.
        assertTrue(MmkvUtil.getBoolean("app_lock_state"));
        assertFalse(MmkvUtil.getBoolean("is_lock", true));
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(ForegroundService.class.getName(), service.getComponent().getClassName());
        PasswordQuestionActivity question = start(PasswordQuestionActivity.class, next(create));
        ((TextView) question.findViewById(R.id.edit_anwser)).setText("seven");
        question.findViewById(R.id.btnSure).performClick();
        assertEquals(AppLockActivity.class.getName(), next(question).getComponent().getClassName());
        // The stored pattern and answer are also checked directly through LockPatternUtils and
        // AppLockConstants, not only through the screens.
        assertTrue(new LockPatternUtils(create).checkPattern(cells(0, 1, 2, 5)));
        assertTrue(AppLockConstants.checkAnswerQuestion("seven", create));
    }

    @Test
    public void l3_chooseAppsInThreeSectionsAndTogglingPersists() throws Exception {
        // Chat is installed with false and the other two apps with true; the first listing puts
        // Chat under Installed apps, Calendar under System apps and Messages under Protected apps.
        installApp("com.example.chat", "Chat", false);
        installApp("com.android.mms", "Messages", true);
        installApp("com.android.calendar", "Calendar", true);
        pinLockCreated("1234");
        AppLockSelfUnlockActivity unlock = start(AppLockSelfUnlockActivity.class, tapToolboxAppLock());
        typePin(unlock, "1234");
        AppLockActivity apps = start(AppLockActivity.class, next(unlock));
        // Rows are read from view holders, which exist only after the list has been laid out, so
        // layout runs again after each change.
        layout(apps);
        assertEquals("Protected apps|Messages|Installed apps|Chat|System apps|Calendar", rows(apps));
        assertEquals("1 apps protected", text(apps, R.id.numberOfProtectedAppsView));

        // Clicking a row toggles its protection; after idling and a new layout, Chat sits under
        // Protected apps after Messages.
        row(apps, "Chat").performClick();
        idle();
        layout(apps);
        assertEquals("Protected apps|Messages|Chat|Installed apps|System apps|Calendar", rows(apps));
        // Unprotecting Messages moves it out of Protected apps to the end of System apps, after
        // Calendar.
        row(apps, "Messages").performClick();
        idle();
        layout(apps);
        assertEquals("Protected apps|Chat|Installed apps|System apps|Calendar|Messages", rows(apps));

        reset(); // a new process reads the stored choice
        // An explicit intent opens the list without unlocking first, so the rows shown can only
        // come from the stored choice.
        AppLockActivity again = start(AppLockActivity.class, new Intent(unlock, AppLockActivity.class));
        layout(again);
        assertEquals("Protected apps|Chat|Installed apps|System apps|Calendar|Messages", rows(again));
    }

    @Test
    public void l4_selfUnlockWithPinPatternOrFingerprint() {
        pinLockCreated("1234");
        AppLockSelfUnlockActivity pin = start(AppLockSelfUnlockActivity.class, tapToolboxAppLock());
        // A wrong PIN shows "Unlock failed" and starts nothing; the right PIN then opens the app
        // list and finishes the unlock screen.
        typePin(pin, "4321");
        assertEquals("Unlock failed", text(pin, R.id.lock_tip));
        assertNull(next(pin));
        typePin(pin, "1234");
        assertEquals(AppLockActivity.class.getName(), next(pin).getComponent().getClassName());
        assertTrue(pin.isFinishing());

        // A pattern is saved and LOCK_TYPE_SORTKEY is set to 2, after which a new unlock screen
        // accepts that pattern.
        new LockPatternUtils(pin).saveLockPattern(cells(0, 4, 8, 7));
        MmkvUtil.put("LOCK_TYPE_SORTKEY", 2);
        AppLockSelfUnlockActivity pattern = start(AppLockSelfUnlockActivity.class, tapToolboxAppLock());
        drawPattern(pattern, 0, 4, 8, 7);
        assertEquals(AppLockActivity.class.getName(), next(pattern).getComponent().getClassName());

        MmkvUtil.put("LOCK_TYPE_SORTKEY", 3);
        // With LOCK_TYPE_SORTKEY at 3 and a fingerprint device set up, the unlock screen shows
        // fingerprintView once it is visible.
        ShadowFingerprintManager fingerprints = fingerprintDevice();
        AppLockSelfUnlockActivity finger = start(AppLockSelfUnlockActivity.class, tapToolboxAppLock());
        shown(finger);
        assertNotNull(finger.findViewById(R.id.fingerprintView));
        // Choosing "PIN" from the menu removes the fingerprint view, and choosing "Fingerprint"
        // brings it back before authentication succeeds.
        chooseFromMenu(finger, "PIN");
        assertNull(finger.findViewById(R.id.fingerprintView));
        chooseFromMenu(finger, "Fingerprint");
        fingerprints.authenticationSucceeds();
        // The main looper is run two seconds ahead so that work queued to run later after the
        // successful authentication is done before the next intent is read.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(AppLockActivity.class.getName(), next(finger).getComponent().getClassName());
    }

    @Test
    public void l5_lockScreenOverLockedAppLetsItThroughUntilRelockTime() {
        // Relock time of 60 000 ms with time-based relocking turned on.
        MmkvUtil.put("lock_apart_milliseconds", 60_000L);
        MmkvUtil.put("lock_auto_screen_time", true);
        // foreground(ticks, package) brings a package to the front for the watcher driven by ticks
        // and yields the lock screen intent it starts, or null when none is started.
        TestScheduler ticks = watchLockedApp("com.example.chat", "1234");
        Intent lock = foreground(ticks, "com.example.chat");
        assertEquals(AppLockUnlockActivity.class.getName(), lock.getComponent().getClassName());
        assertEquals("com.example.chat", lock.getStringExtra("lock_package_name"));
        ActivityController<AppLockUnlockActivity> screen = open(AppLockUnlockActivity.class, lock);
        // The unlock screen registers its receiver for FINISH_UNLOCK_THIS_APP with
        // RECEIVER_NOT_EXPORTED.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream().anyMatch(r -> (r.flags & Context.RECEIVER_NOT_EXPORTED) != 0
                && r.intentFilter.hasAction(AppLockUnlockActivity.FINISH_UNLOCK_THIS_APP))); // Android 14 wants the flag
        // The right PIN closes the lock screen, yet the app stays in the locked list: unlocking
        // lets it through without removing its protection.
        typePin(screen.get(), "1234");
        assertTrue(screen.get().isFinishing());
        screen.pause().stop();
        assertTrue(LockAppInfoMgr.getInstance().isLockedPackageName("com.example.chat"));

        // Within the 60 000 ms window, going home and back to the chat app does not bring the lock
        // back.
        assertNull(foreground(ticks, "com.android.launcher"));
        assertNull(foreground(ticks, "com.example.chat"));

        MmkvUtil.put("lock_curr_milliseconds", System.currentTimeMillis() - 60_000); // the unlock was a minute ago
        // With lock_curr_milliseconds 60 000 ms in the past and a 60 000 ms window, the window has
        // run out, so the next return to the chat app starts the lock screen again.
        assertNull(foreground(ticks, "com.android.launcher"));
        assertEquals(AppLockUnlockActivity.class.getName(), foreground(ticks, "com.example.chat").getComponent().getClassName());
    }

    @Test
    public void l6_forgotPasswordResetsThePinThroughTheQuestion() {
        pinLockCreated("1234");
        // The question is stored by its key, and the question screen then shows its text, "What is
        // your favorite song?".
        AppLockConstants.saveQuestion("FAVORITE_SONG");
        AppLockConstants.saveAnswer("Yesterday", RuntimeEnvironment.getApplication());
        AppLockSelfUnlockActivity unlock = start(AppLockSelfUnlockActivity.class, tapToolboxAppLock());
        chooseFromMenu(unlock, "Forgot password?");
        PasswordQuestionActivity question = start(PasswordQuestionActivity.class, next(unlock));
        assertEquals("What is your favorite song?", text(question, R.id.tv_selected_question));
        ((TextView) question.findViewById(R.id.edit_anwser)).setText("Let it be");
        // A wrong answer makes tv_password_error visible and leaves the screen open for another
        // try.
        question.findViewById(R.id.btnSure).performClick();
        assertEquals(View.VISIBLE, question.findViewById(R.id.tv_password_error).getVisibility());
        ((TextView) question.findViewById(R.id.edit_anwser)).setText("Yesterday");
        question.findViewById(R.id.btnSure).performClick();
        // The right answer leads to lock creation, where the new PIN is set and confirmed;
        // creation then finishes with RESULT_OK.
        AppLockCreatePasswordActivity reset = start(AppLockCreatePasswordActivity.class, next(question));
        typePin(reset, "5678");
        typePin(reset, "5678");
        assertEquals(Activity.RESULT_OK, shadowOf(reset).getResultCode());
        assertTrue(reset.isFinishing());

        // The first unlock screen, still open, now rejects the old PIN and accepts the new one.
        typePin(unlock, "1234");
        assertEquals("Unlock failed", text(unlock, R.id.lock_tip));
        typePin(unlock, "5678");
        assertEquals(AppLockActivity.class.getName(), next(unlock).getComponent().getClassName());
    }

    @Test
    public void l7_lockSettingsPersistAndTakeEffect() {
        pinLockCreated("1234");
        ShadowFingerprintManager fingerprints = fingerprintDevice();
        Application app = RuntimeEnvironment.getApplication();
        AppLockSelfUnlockActivity unlock = start(AppLockSelfUnlockActivity.class, tapToolboxAppLock());
        // A fingerprint device is set up, so PIN entry is chosen from the menu before typing.
        chooseFromMenu(unlock, "PIN");
        typePin(unlock, "1234");
        AppLockActivity apps = start(AppLockActivity.class, next(unlock));
        apps.findViewById(R.id.settingView).performClick();
        AppLockSettingActivity settings = start(AppLockSettingActivity.class, next(apps));

        Switch onOff = settings.findViewById(R.id.switch_compat);
        // The first click turns app lock off, shows "App Lock is off" and sends the service the
        // "stop_app_lock" action; the second click turns it on again with "watch_lock" true.
        onOff.performClick();
        assertFalse(MmkvUtil.getBoolean("app_lock_state"));
        assertEquals("App Lock is off", text(settings, R.id.lock_tip));
        assertEquals("stop_app_lock", lastStartedService().getAction());
        onOff.performClick();
        assertTrue(MmkvUtil.getBoolean("app_lock_state"));
        assertTrue(lastStartedService().getBooleanExtra("watch_lock", false));

        ((Switch) settings.findViewById(R.id.lock_screen_switch)).performClick();
        // The lock screen switch stores true under "lock_auto_screen".
        assertTrue(MmkvUtil.getBoolean("lock_auto_screen"));

        // Before any choice, "Immediately" is both the only marked row in the dialog and the
        // summary text.
        assertEquals("Immediately", markedRelockTime(settings));
        assertEquals("Immediately", text(settings, R.id.lock_time));
        // Choosing "1 minute" stores 60 000 ms, turns time-based relocking on, and updates both
        // the summary and the mark.
        relockTimeRow(settings, "1 minute").performClick();
        idle();
        assertEquals(60_000L, MmkvUtil.getLong("lock_apart_milliseconds", 0));
        assertTrue(MmkvUtil.getBoolean("lock_auto_screen_time"));
        assertEquals("1 minute", text(settings, R.id.lock_time));
        assertEquals("1 minute", markedRelockTime(settings));
        // The dialog is dismissed so that relockTimeRow does not find it still showing.
        ShadowDialog.getLatestDialog().dismiss();

        ((Switch) settings.findViewById(R.id.unlock_method_fingerprint_switch)).performClick();
        // Turning the fingerprint switch off stores false under "LockSetupFingerprint", and a new
        // unlock screen then shows the number code view.
        assertFalse(MmkvUtil.getBoolean("LockSetupFingerprint", true));
        assertNotNull(start(AppLockSelfUnlockActivity.class, new Intent(app, AppLockSelfUnlockActivity.class))
                .findViewById(R.id.numberCodeView));

        ((Switch) settings.findViewById(R.id.switch_path_compat)).performClick();
        // With "lock_is_hide_line" true, pattern creation draws no path while a finger moves
        // across two dots.
        assertTrue(MmkvUtil.getBoolean("lock_is_hide_line"));
        settings.findViewById(R.id.unlock_method_pattern).performClick();
        ShadowActivity.IntentForResult createPattern = shadowOf(settings).getNextStartedActivityForResult();
        AppLockCreatePasswordActivity create = start(AppLockCreatePasswordActivity.class, createPattern.intent);
        assertEquals(0, drawnPathsWhileDrawing(create));
        drawPattern(create, 0, 3, 6, 7);
        drawPattern(create, 0, 3, 6, 7);
        // The creation result is handed back to the settings screen as its activity result, after
        // which the last valid lock type is 2 and the pattern row is selected.
        shadowOf(settings).receiveResult(createPattern.intent, shadowOf(create).getResultCode(), shadowOf(create).getResultIntent());
        assertEquals(2, LockTypeController.getLastValidLockType());
        assertTrue(settings.findViewById(R.id.unlock_method_pattern).isSelected());
        ((Switch) settings.findViewById(R.id.switch_path_compat)).performClick();
        // With the line shown again, the unlock screen draws exactly one path for the same two-dot
        // gesture.
        assertEquals(1, drawnPathsWhileDrawing(start(AppLockSelfUnlockActivity.class, new Intent(app, AppLockSelfUnlockActivity.class))));

        // Selecting the number row sets the last valid lock type to 3 and moves the selection off
        // the pattern row.
        settings.findViewById(R.id.unlock_method_number).performClick();
        assertEquals(3, LockTypeController.getLastValidLockType());
        assertTrue(settings.findViewById(R.id.unlock_method_number).isSelected());
        assertFalse(settings.findViewById(R.id.unlock_method_pattern).isSelected());

        settings.findViewById(R.id.update_unlock_password).performClick();
        ShadowActivity.IntentForResult change = shadowOf(settings).getNextStartedActivityForResult();
        AppLockCreatePasswordActivity newPin = start(AppLockCreatePasswordActivity.class, change.intent);
        typePin(newPin, "2468");
        typePin(newPin, "2468");
        shadowOf(settings).receiveResult(change.intent, shadowOf(newPin).getResultCode(), shadowOf(newPin).getResultIntent());
        // Handing the creation result back makes the settings screen show the "Password reset"
        // toast.
        assertEquals("Password reset", ShadowToast.getTextOfLatestToast());

        settings.findViewById(R.id.update_password_question).performClick();
        Intent question = next(settings);
        assertEquals(PasswordQuestionActivity.class.getName(), question.getComponent().getClassName());
        // The question screen is opened with a "lockType" extra of 0.
        assertEquals(0, question.getIntExtra("lockType", -1));
    }

    /**
     * Drains Robolectric's queue of started services and returns the last one, or null when the
     * queue is empty; each call sees only services started since the previous drain.
     */
    private static Intent lastStartedService() {
        Intent last = null;
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) last = i;
        return last;
    }

    /** Opens the relock-time dialog from its row; returns the row of the given label. */
    private static View relockTimeRow(AppLockSettingActivity settings, String label) {
        // The dialog is opened only when none is showing, so the repeated calls from
        // markedRelockTime reuse one dialog.
        if (ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing()) {
            settings.findViewById(R.id.lock_when).performClick();
            idle();
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        // The dialog window is measured and laid out at 800 by up to 1600 px so its RecyclerView
        // binds rows; a row that was not laid out has no view holder, and the loop below would
        // then fail on it.
        root.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 800, 1600);
        RecyclerView list = dialog.findViewById(R.id.recycler_view);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (label.contentEquals(((TextView) row.findViewById(R.id.item_time)).getText())) return row;
        }
        throw new AssertionError("no relock time " + label);
    }

    private static String markedRelockTime(AppLockSettingActivity settings) {
        String marked = null;
        // Checks all eight labels, and assertNull fails if more than one row shows the mark; the
        // result is null when no row is marked.
        for (String label : new String[]{"15 seconds", "30 seconds", "1 minute", "3 minutes", "5 minutes", "10 minutes", "30 minutes", "Immediately"}) {
            if (relockTimeRow(settings, label).findViewById(R.id.iv_select_status).getVisibility() == View.VISIBLE) {
                assertNull(marked);
                marked = label;
            }
        }
        return marked;
    }

    /** Paths the pattern view draws while a finger is on its top-left and middle-left dots. */
    private static int drawnPathsWhileDrawing(Activity activity) {
        // Laid out at 900 by 900 px; on a 3 by 3 grid of 300 px cells the dot centres lie at 150,
        // 450 and 750, so (150, 150) is the top-left dot and (150, 450) the middle-left one.
        LockPatternView view = activity.findViewById(R.id.lock_pattern_view);
        view.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 900, 900);
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 150, 150, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1, MotionEvent.ACTION_MOVE, 150, 450, 0));
        Canvas canvas = new Canvas(Bitmap.createBitmap(900, 900, Bitmap.Config.ARGB_8888));
        // Drawn while the finger is still down, so any path in progress is on the canvas.
        view.draw(canvas);
        // Cancelling ends the gesture so it does not carry over into later drawing on the same
        // view.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 2, MotionEvent.ACTION_CANCEL, 150, 450, 0));
        // The legacy canvas shadow records every path drawn with a paint; the count is 0 when the
        // line is hidden.
        return ((ShadowLegacyCanvas) Shadow.extract(canvas)).getPathPaintHistoryCount();
    }

    private static View row(AppLockActivity activity, String name) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            TextView title = row.findViewById(R.id.tv_title);
            // Rows without a tv_title view are skipped; if no title matches, the search fails with
            // an AssertionError.
            if (title != null && name.contentEquals(title.getText())) return row;
        }
        throw new AssertionError("no row " + name);
    }
}
