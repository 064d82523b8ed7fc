/*
 * Drives user flows through a launched MainActivity under Robolectric. Each test taps rows, found
 * by their string resource, in the home, toolbox or settings tab, then checks the next started
 * activity or intent, a toast, a dialog or a stored value. Many rows first open a permission
 * guide, which gets the real target's class name in its "clasz" extra; allow grants usage access
 * so the same tap goes straight to the target. Some tests replace RxJava's computation scheduler,
 * either to step the guide's timed polling or to run decoding at once. answer builds a permission
 * reply and frame builds a QR camera frame.
 */
package com.elravan.cleanmaster.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Notification;
import android.app.Service;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Process;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;

import com.elravan.cleanmaster.Config;
import com.elravan.cleanmaster.CustomApplication;
import com.elravan.cleanmaster.MainActivity;
import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.app_lock.ui.AppLockGuideActivity;
import com.elravan.cleanmaster.entity.garbage.GarbageType;
import com.elravan.cleanmaster.notification.ForegroundService;
import com.elravan.cleanmaster.ui.AllFilesAccessActivity;
import com.elravan.cleanmaster.ui.AppWhiteListActivity;
import com.elravan.cleanmaster.ui.DayNightActivity;
import com.elravan.cleanmaster.ui.FeedbackActivity;
import com.elravan.cleanmaster.ui.FreeMemoryActivity;
import com.elravan.cleanmaster.ui.ManagerSoftwareActivity;
import com.elravan.cleanmaster.ui.NotificationSettingsActivity;
import com.elravan.cleanmaster.ui.PhotoGarbageCleanActivity;
import com.elravan.cleanmaster.ui.PowerSaverActivity;
import com.elravan.cleanmaster.ui.SafeScanActivity;
import com.elravan.cleanmaster.ui.SensitivePermissionsActivity;
import com.elravan.cleanmaster.ui.SonicDustRemovalActivity;
import com.elravan.cleanmaster.ui.UiBlockLogActivity;
import com.elravan.cleanmaster.ui.UsageDataAccessActivity;
import com.elravan.cleanmaster.ui.dialog.DayNightDialog;
import com.elravan.cleanmaster.ui.dialog.ExitAppDialog;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.z048.common.utils.Logger;
import com.z048.common.utils.MmkvUtil;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.schedulers.TestScheduler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/** The shell jobs S2–S5 and S9–S15, from the launcher as the user runs them. */
@RunWith(RobolectricTestRunner.class)
public class ShellJobsTest extends ShellTestBase {

    @Test
    public void s2HomeShowsTheDeviceAndEachRowOpensItsJob() {
        launch();
        View home = main.getTabLayout().getCurrentFragment().getView();
        // These texts are the RAM and storage figures the home page shows for the device state in
        // this test.
        assertEquals("RAM 75%", text(home, R.id.ram));
        assertEquals("Storage 3 GB / 4 GB", text(home, R.id.rom));
        RecyclerView grid = home.findViewById(R.id.gridView), list = home.findViewById(R.id.list);
        // The home page has six grid tiles and five list rows.
        assertEquals(6, rows(grid).size());
        assertEquals(5, rows(list).size());
        // Without the grants, the rows go through their guides first.
        tap(grid, R.string.app_data_occupation);
        // Without usage access, the data-occupation tile opens the usage-access guide, with
        // ManagerSoftwareActivity as its target; the image tile goes through the all-files guide
        // instead.
        assertEquals(ManagerSoftwareActivity.class.getName(), started(UsageDataAccessActivity.class).getStringExtra("clasz"));
        tap(grid, R.string.home_clean_image);
        assertEquals(PhotoGarbageCleanActivity.class.getName(), started(AllFilesAccessActivity.class).getStringExtra("clasz"));
        // Once usage stats are allowed, the same tile opens ManagerSoftwareActivity directly, and
        // power saver opens with no guide.
        allow(AppOpsManager.OPSTR_GET_USAGE_STATS);
        tap(grid, R.string.app_data_occupation);
        started(ManagerSoftwareActivity.class);
        tap(list, R.string.power_saver);
        started(PowerSaverActivity.class);
        // A scan made elsewhere shows its size on the row.
        Config.get().getGarbageScanResult().setGarbageSize(GarbageType.General, 5L << 20);
        // 5L << 20 is 5 × 1,048,576 bytes, which the second grid tile shows as "5.00MB" once the
        // shared Config holds it.
        assertEquals("5.00MB", text(rows(grid).get(1), R.id.label));
    }

    @Test
    public void s3ToolboxRowsStartTheirTools() {
        launch();
        // The third tab, index 2, holds the tools list, whose five titles come in this fixed
        // order.
        RecyclerView tools = tab(2).findViewById(R.id.list);
        assertEquals(Arrays.asList(app.getString(R.string.home_app_lock), app.getString(R.string.scan),
                app.getString(R.string.app_export), app.getString(R.string.home_sensitive_permissions),
                app.getString(R.string.sonic_dust_removal)), titles(tools));
        // Each tapped tool starts its own activity; scanning is driven in s14.
        tap(tools, R.string.home_app_lock);
        started(AppLockGuideActivity.class);
        tap(tools, R.string.home_sensitive_permissions);
        started(SensitivePermissionsActivity.class);
        tap(tools, R.string.sonic_dust_removal);
        started(SonicDustRemovalActivity.class);
    }

    @Test
    public void s4SettingsRowsDoTheirAction() {
        launch();
        RecyclerView settings = tab(3).findViewById(R.id.recyclerView);
        assertEquals(Arrays.asList(app.getString(R.string.app_protected), app.getString(R.string.setting_notification),
                app.getString(R.string.setting_to_update), app.getString(R.string.setting_share),
                app.getString(R.string.setting_feedback), app.getString(R.string.day_night_mode),
                app.getString(R.string.setting_privacy_policy), app.getString(R.string.setting_terms_of_service),
                app.getString(R.string.setting_score_us)), titles(settings));
        tap(settings, R.string.app_protected);
        // Protected apps needs usage access, so its tap opens the guide with AppWhiteListActivity
        // as the target.
        assertEquals(AppWhiteListActivity.class.getName(), started(UsageDataAccessActivity.class).getStringExtra("clasz"));
        tap(settings, R.string.setting_notification);
        started(NotificationSettingsActivity.class);
        tap(settings, R.string.setting_to_update);
        // With no newer version on record, the update row only shows the newest-version toast.
        assertEquals(app.getString(R.string.update_newest_alert), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void s5BackAsksThenLeavesTheApp() {
        launch();
        // Back does not finish the activity at once; it opens ExitAppDialog.
        main.onBackPressed();
        ExitAppDialog dialog = (ExitAppDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.cancel).performClick();
        // Cancel closes the dialog and keeps the activity running.
        assertFalse(dialog.isShowing() || main.isFinishing());
        main.onBackPressed();
        dialog.findViewById(R.id.ok).performClick();
        // OK both finishes the activity and kills the process, which ShadowProcess records.
        assertTrue(main.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void s9ShareAndRateFromSettings() {
        launch();
        RecyclerView settings = tab(3).findViewById(R.id.recyclerView);
        tap(settings, R.string.setting_share);
        Intent share = next();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share text is the share_alert string, a newline, then a store-page link built from
        // the package name.
        assertEquals(app.getString(R.string.share_alert) + "\nhttps://play.google.com/store/apps/details?id="
                + app.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));
        tap(settings, R.string.setting_score_us);
        // Rating opens a market: URI for the same package.
        assertEquals("market://details?id=" + app.getPackageName(), next().getDataString());
    }

    @Test
    public void s10FeedbackIsHandedToAMailApp() {
        launch();
        tap(tab(3).findViewById(R.id.recyclerView), R.string.setting_feedback);
        FeedbackActivity feedback = show(started(FeedbackActivity.class));
        feedback.findViewById(R.id.btn_submit).performClick();
        // Submitting with nothing entered shows a toast and keeps the screen open.
        assertEquals(app.getString(R.string.enter_feedback_content), ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        ((EditText) feedback.findViewById(R.id.edit_input)).setText("The scan misses my downloads.");
        ((EditText) feedback.findViewById(R.id.edit_email)).setText("me@example.org");
        feedback.findViewById(R.id.btn_submit).performClick();
        String mail = next().getStringExtra(Intent.EXTRA_TEXT);
        // The mail body starts with the feedback, a blank line, the email and a newline; anything
        // after that is not checked.
        assertTrue(mail, mail.startsWith("The scan misses my downloads.\n\nme@example.org\n"));
        assertEquals(app.getString(R.string.feedback_succeed), ShadowToast.getTextOfLatestToast());
        // After a sent mail, a success toast shows and the screen finishes.
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void s11DayNightIsAppliedAndKept() {
        launch();
        tap(tab(3).findViewById(R.id.recyclerView), R.string.day_night_mode);
        DayNightActivity screen = show(started(DayNightActivity.class));
        RecyclerView modes = screen.findViewById(R.id.recyclerView);
        // A new install is in day mode, and the list says so.
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        // On a new install the first row, day, shows the check mark.
        assertEquals(View.VISIBLE, rows(modes).get(0).findViewById(R.id.iv_check).getVisibility());
        // Choosing night first asks in DayNightDialog; only OK applies it.
        tap(modes, R.string.dn_night);
        ((DayNightDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.ok).performClick();
        // Lets queued main-thread work finish before the stored value and check marks are read.
        idle();
        // Night is stored under "dn_mode" as 1; the -1 default would mean nothing was stored.
        assertEquals(1, MmkvUtil.getInt("dn_mode", -1));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertEquals(View.VISIBLE, rows(modes).get(1).findViewById(R.id.iv_check).getVisibility());
        // The next start applies the kept mode.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        ((CustomApplication) app).getFlavors().configDayNight();
        // After forcing day, configDayNight, the start-up step, reads dn_mode back and applies
        // night again.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // Screens then show dark pages with light main text.
        MainActivity dark = show(new Intent(app, MainActivity.class));
        // Night resources make color200 dark (luminance below 0.05) and black_3 light (above 0.7).
        assertTrue(Color.luminance(dark.getColor(R.color.color200)) < 0.05f);
        assertTrue(Color.luminance(dark.getColor(R.color.black_3)) > 0.7f);
    }

    @Test
    public void s12GuideOpensItsJobOnceTheGrantIsSeen() {
        // With a TestScheduler as the computation scheduler, the guide's polling advances only
        // when the test moves the clock.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        launch();
        tap(main.getTabLayout().getCurrentFragment().getView().findViewById(R.id.gridView), R.string.app_data_occupation);
        UsageDataAccessActivity guide = show(started(UsageDataAccessActivity.class));
        guide.findViewById(R.id.btnOperator).performClick();
        // The guide's button opens the system usage-access settings page.
        assertEquals(android.provider.Settings.ACTION_USAGE_ACCESS_SETTINGS, next().getAction());
        clock.advanceTimeBy(3, TimeUnit.SECONDS);
        // Three seconds without the grant start nothing.
        assertNull(next());
        allow(AppOpsManager.OPSTR_GET_USAGE_STATS);
        // One more second after the grant lets a poll see it, start the target and finish the
        // guide.
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        started(ManagerSoftwareActivity.class);
        assertTrue(guide.isFinishing());
        // Coming back from the settings page does not open it again.
        screens.get(screens.size() - 1).pause().stop().restart();
        // More ticks after coming back must not start the target a second time.
        clock.advanceTimeBy(3, TimeUnit.SECONDS);
        assertNull(next());
    }

    @Test
    public void s13StatusNotificationShowsTheDeviceAndRoutesItsButtons() throws Exception {
        launch();
        Intent start = shadowOf(app).getNextStartedService();
        // The service intent sent on launch is replayed into a built service so that its
        // foreground notification can be read.
        Service service = Robolectric.buildService(ForegroundService.class, start).create().startCommand(0, 1).get();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        // The notification's RemoteViews are inflated into a real view so its texts and click
        // targets can be checked.
        View status = notification.contentView.apply(app, new FrameLayout(app));
        assertEquals("75%", text(status, R.id.tv_ram_percentage));
        notification.contentIntent.send();
        // Tapping the notification body opens MainActivity.
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
        // Without usage access, the RAM button goes to the main screen, which opens the guide.
        status.findViewById(R.id.note_ram_item).performClick();
        Intent tapped = next();
        // noPermission 1 marks the RAM case; showing this intent makes MainActivity open the usage
        // guide for FreeMemoryActivity.
        assertEquals(1, tapped.getIntExtra("noPermission", -1));
        show(tapped);
        assertEquals(FreeMemoryActivity.class.getName(), started(UsageDataAccessActivity.class).getStringExtra("clasz"));
    }

    @Test
    public void s14QrScanShowsTheCodeAndItsActions() throws Exception {
        // Trampoline runs computation work at once on the calling thread, so decoding is done by
        // the time onPreviewFrame returns.
        RxJavaPlugins.setComputationSchedulerHandler(s -> Schedulers.trampoline());
        MainActivity main = launch();
        // The camera is asked for first: a denial opens nothing, "Allow" opens the scanner.
        tap(tab(2).findViewById(R.id.list), R.string.scan);
        // next() is the permission-request intent; answer replies to it with a denial.
        answer(main, next(), PackageManager.PERMISSION_DENIED);
        // After a denial no scanner is started.
        assertNull(next());
        tap(tab(2).findViewById(R.id.list), R.string.scan);
        // The grant is recorded in the shadow too, so later camera permission checks also pass.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        answer(main, next(), PackageManager.PERMISSION_GRANTED);
        SafeScanActivity scan = show(started(SafeScanActivity.class));
        Camera camera = Camera.open();
        Camera.Parameters parameters = camera.getParameters();
        // The preview size matches the 240 × 240 frame built below, so the buffer is read with the
        // right dimensions.
        parameters.setPreviewSize(240, 240);
        camera.setParameters(parameters);
        scan.onPreviewFrame(frame("https://example.org/qr", 240), camera);
        assertEquals("https://example.org/qr", text(scan, R.id.tv_scan_result));
        assertEquals(app.getString(R.string.open_by_browser), text(scan, R.id.tv_browser_action));
        // Search opens the decoded URL in an ACTION_VIEW intent, and copy puts it on the
        // clipboard.
        scan.findViewById(R.id.layout_search).performClick();
        Intent open = next();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://example.org/qr", open.getDataString());
        scan.findViewById(R.id.layout_copy).performClick();
        assertEquals("https://example.org/qr",
                app.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** The user's answer to the permission request ask, as the system hands it back. */
    static void answer(Activity activity, Intent ask, int result) {
        // Copies the permission names from the request and gives a single result, which fits a
        // request for one permission.
        shadowOf(activity).receiveResult(ask, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", ask.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"))
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{result}));
    }

    /** A camera frame (NV21) of size x size showing the QR code of text. */
    static byte[] frame(String text, int size) throws Exception {
        // size is the bitmap's width and height in pixels, not a module count.
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
        // NV21 holds a size × size luma plane, then interleaved chroma at quarter resolution, half
        // as many bytes again: for 240 that is 57,600 + 28,800 = 86,400.
        byte[] nv21 = new byte[size * size * 3 / 2];
        // 128 is neutral chroma, so the picture is grey-scale; the luma plane is overwritten
        // below.
        Arrays.fill(nv21, (byte) 128);
        for (int y = 0; y < size; y++) {
            // Dark modules become luma 0 and light ones 255, with x as the column and y as the
            // row.
            for (int x = 0; x < size; x++) nv21[y * size + x] = (byte) (code.get(x, y) ? 0 : 255);
        }
        return nv21;
    }

    @Test
    public void s15UiBlockLogListsAndClearsWhileDebugging() {
        // With debugMode on, the settings list gains a first row with this title.
        Logger.debugMode = true;
        launch();
        RecyclerView settings = tab(3).findViewById(R.id.recyclerView);
        assertEquals("UI卡顿检测", titles(settings).get(0));
        // A main-thread message that ran too long, as the block detector reports it.
        ((CustomApplication) app).addUiBlock("1200ms >>>>> Dispatching to Handler");
        // The row is found by its literal title, not by a resource id.
        tap(settings, "UI卡顿检测");
        UiBlockLogActivity log = show(started(UiBlockLogActivity.class));
        RecyclerView recorded = log.findViewById(R.id.recycler);
        // The recorded line shows verbatim, and Clear then empties the list.
        assertEquals("1200ms >>>>> Dispatching to Handler", text(rows(recorded).get(0), R.id.text));
        log.findViewById(R.id.btnClear).performClick();
        assertEquals(0, rows(recorded).size());
    }
}
