/*
 * Robolectric tests that drive the app-lock screens as a user would and check what each step
 * shows, which screen it starts next and what ends up in MmkvUtil storage. Each test seeds its
 * starting state through AppLockTests helpers such as pinLockCreated or watchLockedApp, or through
 * direct MmkvUtil writes. It then opens screens with start, taps or draws with typePin and
 * drawPattern, and reads results with text, rows and next. The reset/restore pair around each test
 * keeps static singletons, Rx scheduler hooks and opened activities from leaking from one test
 * into the next.
 */
package com.elravan.cleanmaster.applock;

import static com.elravan.cleanmaster.applock.AppLockTests.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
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
import com.elravan.cleanmaster.app_lock.ui.AppLockSelfUnlockActivity;
import com.elravan.cleanmaster.app_lock.ui.AppLockSettingActivity;
import com.elravan.cleanmaster.app_lock.ui.AppLockUnlockActivity;
import com.elravan.cleanmaster.app_lock.ui.PasswordQuestionActivity;
import com.elravan.cleanmaster.notification.ForegroundService;
import com.z048.common.utils.MmkvUtil;

import io.reactivex.rxjava3.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** The rules the app-lock jobs rest on: the freeze, relock timing, the lock list after an install, the settings' status line, the pattern length, the question check. */
@RunWith(RobolectricTestRunner.class)
public class AppLockRulesTest {

    @Before
    public void setUp() throws Exception {
        // reset swaps in a fresh LockAppInfoMgr, zeroes the UnlockController freeze fields and
        // clears the ForegroundService statics, which otherwise survive between tests in one
        // sandbox. It also runs Rx io work on the trampoline scheduler, so background checks
        // finish inside the click that starts them.
        reset();
    }

    @After
    public void tearDown() {
        // restore closes every activity opened through open or start, resets RxJavaPlugins and
        // puts Lottie's executor back; without it those hooks stay installed for later tests.
        restore();
    }

    @Test
    public void fiveWrongTriesFreezeThePadForThirtySeconds() {
        // pinLockCreated stores the AES-encrypted PIN, lock type 3 and the lock-on flag, and
        // grants the overlay permission.
        pinLockCreated("1234");
        // tapToolboxAppLock goes through MainActivity's third tab and returns the intent its App
        // Lock row started; start asserts that the intent targets this class.
        AppLockSelfUnlockActivity unlock = start(AppLockSelfUnlockActivity.class, tapToolboxAppLock());
        // typePin asserts that each key is enabled before tapping it, so a freeze that came too
        // early would fail inside this loop.
        for (int i = 0; i < 4; i++) typePin(unlock, "0000");
        assertTrue(unlock.findViewById(R.id.number1).isEnabled());
        typePin(unlock, "0000");
        assertFalse(unlock.findViewById(R.id.number1).isEnabled());
        // idleMainLooper moves Robolectric's clock on by the given time and runs the delayed
        // countdown callbacks that fall due in that span.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("Too many attempts. Try again in 28 seconds.", text(unlock, R.id.lock_tip));
        // 1 s plus 29 s is 30 s in all, so the freeze is over and the normal prompt is back.
        ShadowLooper.idleMainLooper(29, TimeUnit.SECONDS);
        assertEquals("Enter your PIN", text(unlock, R.id.lock_tip));
        typePin(unlock, "1234");
        // next pops the most recently started intent, here the one the correct PIN started after
        // the freeze.
        assertEquals(AppLockActivity.class.getName(), next(unlock).getComponent().getClassName());

        // A pattern of fewer than four dots is no try at all.
        new LockPatternUtils(unlock).saveLockPattern(cells(0, 1, 2, 5));
        // Value 2 is what the create test passes as lockType to get the pattern screen; the
        // pattern saved just above is now the one to match.
        MmkvUtil.put("LOCK_TYPE_SORTKEY", 2);
        AppLockSelfUnlockActivity pattern = start(AppLockSelfUnlockActivity.class, new Intent(unlock, AppLockSelfUnlockActivity.class));
        // Cells 3, 4, 5 are the middle row (row*3+column). Five of these match the five wrong PINs
        // that froze the pad earlier, yet the next pattern is still accepted.
        for (int i = 0; i < 5; i++) drawPattern(pattern, 3, 4, 5);
        // 0, 1, 2, 5 is the top row and then the middle-right cell, the same cells as the saved
        // pattern.
        drawPattern(pattern, 0, 1, 2, 5);
        assertEquals(AppLockActivity.class.getName(), next(pattern).getComponent().getClassName());
    }

    @Test
    public void relockAtOnceOrAfterTheTimeAndOnScreenOff() {
        // watchLockedApp installs and locks the package, routes Rx io work to the returned
        // TestScheduler and starts ForegroundService, so each advance of the ticks is one polling
        // step of the service.
        TestScheduler ticks = watchLockedApp("com.example.chat", "1234");
        Application app = RuntimeEnvironment.getApplication();
        // Relock "immediately": leaving the unlocked app locks it.
        unlockedNow("com.example.chat");
        // foreground returns null when the service started no screen; unlockedNow has just marked
        // chat as unlocked, so entering it now is not blocked.
        assertNull(foreground(ticks, "com.example.chat"));
        // The launcher package is not locked, so switching to it only records that chat was left.
        assertNull(foreground(ticks, "com.android.launcher"));
        // With the default relock, coming back to chat after leaving it starts a lock screen.
        assertNotNull(foreground(ticks, "com.example.chat"));

        // Relock after 30 s: screen off keeps it open unless "lock on screen off" is on.
        MmkvUtil.put("lock_apart_milliseconds", 30_000L);
        // Together with the 30 000 ms interval set just above, this selects the timed relock;
        // unlockedNow then stamps the unlock at the current wall-clock time.
        MmkvUtil.put("lock_auto_screen_time", true);
        unlockedNow("com.example.chat");
        // The screen-off broadcast is sent while lock_auto_screen is still unset.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        assertNull(foreground(ticks, "com.android.launcher"));
        // Both checks fall inside the 30 s window, so neither leaving chat nor returning to it
        // starts a screen, even after the screen went off.
        assertNull(foreground(ticks, "com.example.chat"));
        // Once lock on screen off is set, the next screen-off ends the window early: returning to
        // chat starts AppLockUnlockActivity.
        MmkvUtil.put("lock_auto_screen", true);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        assertEquals(AppLockUnlockActivity.class.getName(), foreground(ticks, "com.example.chat").getComponent().getClassName());
    }

    @Test
    public void anAppInstalledWhileTheAppRunsIsOfferedInTheLockList() {
        // Chat is installed first, so it is already in the list when the list loads for the first
        // time.
        installApp("com.example.chat", "Chat", false);
        pinLockCreated("1234");
        Application app = RuntimeEnvironment.getApplication();
        // ForegroundService is created before the install broadcast, so the app is running when
        // the broadcast arrives.
        Robolectric.buildService(ForegroundService.class).create();
        AppLockSelfUnlockActivity unlock = start(AppLockSelfUnlockActivity.class, tapToolboxAppLock());
        typePin(unlock, "1234");
        // layout binds the list's rows in this first load, which happens before Maps exists.
        layout(start(AppLockActivity.class, next(unlock)));
        installApp("com.example.maps", "Maps", false);
        // The package: URI carries the new package name, as a real install broadcast does.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.maps")));
        idle();
        // A newly opened list must now show Maps next to Chat under Installed apps. Nothing is
        // locked, so there is no Protected section.
        AppLockActivity apps = start(AppLockActivity.class, new Intent(app, AppLockActivity.class));
        layout(apps);
        assertEquals("Installed apps|Chat|Maps|System apps", rows(apps));
    }

    @Test
    public void oneTapUnlocksAFavouriteWithTwoLauncherEntries() {
        // A favourite, locked by default, with a second launcher entry.
        installApp("com.android.contacts", "Contacts", false);
        Application app = RuntimeEnvironment.getApplication();
        ComponentName second = new ComponentName("com.android.contacts", "com.android.contacts.Dialer");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(second);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(second, launcher);
        AppLockActivity apps = start(AppLockActivity.class, new Intent(app, AppLockActivity.class));
        layout(apps);
        // Both entries show under Protected apps. Row 0 is the section title, so position 1 is the
        // first Contacts row.
        assertEquals("Protected apps|Contacts|Contacts|Installed apps|System apps", rows(apps));
        ((RecyclerView) apps.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(1).itemView.performClick();
        // idle runs the work the click posted to the main looper before the list is laid out
        // again.
        idle();
        layout(apps);
        assertEquals("Installed apps|Contacts|Contacts|System apps", rows(apps));
        // The lock is removed for the package in LockAppInfoMgr, not only from the row.
        assertFalse(LockAppInfoMgr.getInstance().isLockedPackageName("com.android.contacts"));
    }

    @Test
    public void lockSettingsOpenWithTheLineTheSwitchShows() {
        pinLockCreated("1234");
        AppLockSelfUnlockActivity unlock = start(AppLockSelfUnlockActivity.class, tapToolboxAppLock());
        typePin(unlock, "1234");
        AppLockActivity apps = start(AppLockActivity.class, next(unlock));
        apps.findViewById(R.id.settingView).performClick();
        // The settings intent is kept so that a second screen can be opened from it after the
        // switch is flipped.
        Intent settings = next(apps);
        ((Switch) start(AppLockSettingActivity.class, settings).findViewById(R.id.switch_compat)).performClick();
        // A new instance reads the saved state, so its switch and its status line must both show
        // the lock as off.
        AppLockSettingActivity again = start(AppLockSettingActivity.class, settings);
        assertFalse(((Switch) again.findViewById(R.id.switch_compat)).isChecked());
        assertEquals("App Lock is off", text(again, R.id.lock_tip));
    }

    /** What the lock screen stores on a successful unlock. */
    private static void unlockedNow(String pkg) {
        // The wall-clock time is stored because the service compares against
        // System.currentTimeMillis, which foreground also uses when it posts events.
        MmkvUtil.put("lock_curr_milliseconds", System.currentTimeMillis());
        MmkvUtil.put("last_load_package_name", pkg);
    }

    @Test
    public void newPatternNeedsFourDotsAndTheSameConfirmation() {
        // lockType 2 opens the pattern form of the create screen.
        AppLockCreatePasswordActivity create = start(AppLockCreatePasswordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AppLockCreatePasswordActivity.class).putExtra("lockType", 2));
        // LockPatternUtils reads the saved pattern, so the test can check that nothing is saved
        // until a matching confirmation.
        LockPatternUtils patterns = new LockPatternUtils(create);
        drawPattern(create, 0, 1, 2);
        assertEquals("Connect at least 4 dots", text(create, R.id.lock_tip));
        // Four dots are enough for a first pattern, and the screen moves on to asking for the
        // confirmation.
        drawPattern(create, 0, 1, 2, 5);
        assertEquals("Draw the pattern again to confirm", text(create, R.id.lock_tip));
        // The confirmation differs in its last cell (4 instead of 5), so it is rejected.
        drawPattern(create, 0, 1, 2, 4);
        assertEquals("Wrong pattern. Try again.", text(create, R.id.lock_tip));
        // A three-dot confirmation also counts as a wrong pattern; it does not bring back the
        // four-dot hint.
        drawPattern(create, 0, 1, 2);
        assertEquals("Wrong pattern. Try again.", text(create, R.id.lock_tip));
        assertFalse(patterns.savedPatternExists());
        // Reset drops the first pattern, so the next drawing counts as a new first pattern.
        create.findViewById(R.id.btn_reset).performClick();
        drawPattern(create, 6, 7, 8, 5);
        drawPattern(create, 6, 7, 8, 5);
        assertTrue(create.isFinishing());
        // Only the pattern confirmed after the reset is saved, and the rejected first pattern does
        // not match.
        assertTrue(patterns.checkPattern(cells(6, 7, 8, 5)));
        assertFalse(patterns.checkPattern(cells(0, 1, 2, 5)));
    }

    @Test
    public void questionIsCheckedBeforeItCanBeChanged() {
        Application app = RuntimeEnvironment.getApplication();
        // The question is stored by key; the answer is saved with the application context.
        AppLockConstants.saveQuestion("BEST_FRIEND");
        AppLockConstants.saveAnswer("Ann", app);
        PasswordQuestionActivity question = start(PasswordQuestionActivity.class,
                new Intent(app, PasswordQuestionActivity.class).putExtra("lockType", 0));
        TextView answer = question.findViewById(R.id.edit_anwser);
        // An empty answer only shows a toast.
        question.findViewById(R.id.btnSure).performClick();
        assertEquals("Please enter an answer", ShadowToast.getTextOfLatestToast());
        // "ann" differs from "Ann" only in case and is still rejected, so the answer check is
        // case-sensitive.
        answer.setText("ann");
        question.findViewById(R.id.btnSure).performClick();
        assertEquals(View.VISIBLE, question.findViewById(R.id.tv_password_error).getVisibility());
        answer.setText("Ann");
        question.findViewById(R.id.btnSure).performClick();
        // After a correct answer the question dropdown appears and the field is cleared so that a
        // new answer can be typed.
        assertEquals(View.VISIBLE, question.findViewById(R.id.dropdown_view).getVisibility());
        assertEquals("", answer.getText().toString());
        answer.setText("Bob");
        // No dropdown entry was picked, yet the saved question becomes LUCKY_NUM together with the
        // new answer.
        question.findViewById(R.id.btnSure).performClick();
        assertTrue(question.isFinishing());
        assertEquals("LUCKY_NUM", AppLockConstants.getQuestion());
        assertFalse(AppLockConstants.checkAnswerQuestion("Ann", app));
        assertTrue(AppLockConstants.checkAnswerQuestion("Bob", app));
    }
}
