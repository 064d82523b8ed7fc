/*
 * Runs each tool job against a prepared device state (installed apps, usage records, battery
 * broadcasts, network-stats answers, posted notifications), opens the tool as the app opens it
 * (from a home, tools, grid or settings list, a started intent or a tapped notification) and then
 * checks what the screen shows and what it writes to MMKV, Settings.System or the notification
 * manager. Helpers inherited from the base class install apps, record usage, open screens and run
 * the main looper; each test only reads state its own steps set up.
 */
package com.elravan.cleanmaster.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.usage.NetworkStatsManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.INetworkStatsService;
import android.net.INetworkStatsSession;
import android.net.NetworkStatsHistory;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elravan.cleanmaster.Config;
import com.elravan.cleanmaster.Constant;
import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.entity.SaveModel;
import com.elravan.cleanmaster.entity.item.ItemFactory;
import com.elravan.cleanmaster.entity.notificaion.NotificationMsg;
import com.elravan.cleanmaster.notification.ForegroundService;
import com.elravan.cleanmaster.ui.AppUsageActivity;
import com.elravan.cleanmaster.ui.AppWhiteListActivity;
import com.elravan.cleanmaster.ui.DataMonitoringActivity;
import com.elravan.cleanmaster.ui.FreeMemoryActivity;
import com.elravan.cleanmaster.ui.LowFrequencyAppActivity;
import com.elravan.cleanmaster.ui.ManagerSoftwareActivity;
import com.elravan.cleanmaster.ui.NotificationSettingsActivity;
import com.elravan.cleanmaster.ui.NotificationsCleanActivity;
import com.elravan.cleanmaster.ui.PowerSaverActivity;
import com.elravan.cleanmaster.ui.PowerSavingModeActivity;
import com.elravan.cleanmaster.ui.SensitivePermissionsActivity;
import com.elravan.cleanmaster.ui.SonicDustRemovalActivity;
import com.elravan.cleanmaster.ui.UsageDataAccessActivity;
import com.elravan.cleanmaster.ui.home.data_monitoring.NetworkStatesHelper;
import com.elravan.cleanmaster.ui.home.notification_clean.NotificationListener;
import com.elravan.cleanmaster.ui.home.sensitive_permissions.SensitiveAppDetailActivity;
import com.elravan.cleanmaster.utils.NotificationMgr;
import com.elravan.cleanmaster.utils.PermissionsMgr;
import com.elravan.cleanmaster.widget.ITabLayout;
import com.z048.common.utils.MmkvUtil;
import com.z048.common.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** Each tool job T1–T12, started the way the app starts it. */
@RunWith(RobolectricTestRunner.class)
public class ToolJobsTest extends ToolsTestBase {

    @Test
    public void t1FreeMemoryShowsRamAndBoostsTheCheckedApps() {
        long now = System.currentTimeMillis();
        install("com.example.game", "Game", 10100);
        install("com.example.chat", "Chat", 10101);
        // The game's last use (1 s ago) is later than the chat's (2 s ago) and its count is higher
        // (2 against 1); the test expects Game in the first row.
        used("com.example.game", now - 60_000, now - 1_000, 30_000, 2);
        used("com.example.chat", now - 60_000, now - 2_000, 30_000, 1);

        FreeMemoryActivity screen = open(ItemFactory.createHomeList(), R.string.free_memory);
        // The percentage comes from the memory info set up before each test; "(2)" counts both
        // installed apps.
        assertEquals("75.0%", text(screen, R.id.tv_ram_percentage));
        assertEquals("(2)", text(screen, R.id.tv_count));
        List<View> rows = rows(screen.findViewById(R.id.recyclerView));
        assertEquals("Game", text(rows.get(0), R.id.tv_title));
        // The chat row is unchecked: it is spared; the game is freed and hidden from the next list.
        rows.get(1).findViewById(R.id.checkBox).performClick();
        // bt is the boost button; after the boost it is hidden, as checked at the end.
        screen.findViewById(R.id.bt).performClick();
        idle();
        // Only checked apps are stored under freeMemory_app_list, keyed by package, so the
        // unchecked chat is absent and the map holds 1 entry.
        Map<String, ?> freed = MmkvUtil.getSerializable("freeMemory_app_list");
        assertTrue(freed.containsKey("com.example.game"));
        assertEquals(1, freed.size());
        // Robolectric's ActivityManager shadow keeps the package last passed to
        // killBackgroundProcesses, which shows the game's process was the one freed.
        assertEquals("com.example.game", shadowOf(app.getSystemService(ActivityManager.class)).getBackgroundPackage());
        assertEquals(View.GONE, screen.findViewById(R.id.bt).getVisibility());
    }

    @Test
    public void t2PowerSaverShowsTheBatteryAndAppliesASavingMode() {
        // Temperature is in tenths of a degree and voltage in millivolts: 315 shows as "31.5°C"
        // and 4200 as "4.2v"; level 80 of scale 100 shows as "80".
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_TEMPERATURE, 315)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 4200).putExtra(BatteryManager.EXTRA_LEVEL, 80)
                .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING);
        // The broadcast is sticky, so the screen's receiver gets this reading when it registers on
        // open.
        app.sendStickyBroadcast(battery);
        PowerSaverActivity saver = open(ItemFactory.createHomeList(), R.string.power_saver);
        assertEquals("31.5°C", text(saver, R.id.temperature));
        assertEquals("4.2v", text(saver, R.id.voltage));
        assertEquals("80", text(saver, R.id.level));
        assertEquals(app.getString(R.string.power_charing), text(saver, R.id.charingstats));
        // A later reading is shown too.
        app.sendStickyBroadcast(battery.putExtra(BatteryManager.EXTRA_LEVEL, 79)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING));
        // Idling delivers the second sticky broadcast to the receiver already registered, updating
        // level and status in place.
        idle();
        assertEquals("79", text(saver, R.id.level));
        assertEquals(app.getString(R.string.power_discharing), text(saver, R.id.charingstats));

        // Write-settings access is granted before any mode is applied, since the modes change
        // Settings.System values.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        saver.findViewById(R.id.bt_saving).performClick();
        PowerSavingModeActivity modes = start(shadowOf(saver).getNextStartedActivity());
        List<View> rows = rows(modes.findViewById(R.id.list));
        // Four modes are listed; row 1 is a preset and row 3 the custom mode, whose saved type is
        // 3 below.
        assertEquals(4, rows.size());
        rows.get(1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        idle();
        ContentResolver settings = app.getContentResolver();
        // Preset 1 is expected to set a 15 s screen timeout, automatic brightness (mode 1) and no
        // haptic feedback.
        assertEquals(15000, Settings.System.getInt(settings, Settings.System.SCREEN_OFF_TIMEOUT, 0));
        assertEquals(1, Settings.System.getInt(settings, Settings.System.SCREEN_BRIGHTNESS_MODE, 0));
        assertEquals(0, Settings.System.getInt(settings, Settings.System.HAPTIC_FEEDBACK_ENABLED, 1));
        assertEquals(app.getString(R.string.savemode_switch_success), ShadowToast.getTextOfLatestToast());
        // The stored selection is the position of the tapped row, here 1.
        assertEquals(1, MmkvUtil.getInt("saving_mode_selected", -1));
        // A preset leaves the custom mode as it was; the custom mode keeps what it applied.
        assertNull(MmkvUtil.getSerializable("saving_mode_customize"));
        rows(modes.findViewById(R.id.list)).get(3).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        idle();
        // The custom mode is stored as a SaveModel of type 3 only once it is applied, and the
        // selection becomes 3.
        assertEquals(3, ((SaveModel) MmkvUtil.getSerializable("saving_mode_customize")).getType());
        assertEquals(3, MmkvUtil.getInt("saving_mode_selected", -1));
    }

    @Test
    public void t3SonicDustRemovalPlaysTheSoundToTheEndAndAsksBeforeLeaving() {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // The asset's descriptor is named by its offset (the JDK hides a descriptor's number).
        DataSource.setFileDescriptorTransform((fd, offset) -> "asset@" + offset);
        // Every media source reports a 60 000 ms duration and 0 ms preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        SonicDustRemovalActivity sonic = open(ItemFactory.createTools(), R.string.sonic_dust_removal);
        sonic.findViewById(R.id.bt).performClick();
        // Confirming the dialog starts playback; start is taken right after, so the later check
        // measures the run alone.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        long start = SystemClock.uptimeMillis();
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        assertEquals(app.getString(R.string.sonic_wait), text(sonic, R.id.textView36));
        // While the sound plays the button shows progress from "0%" and is disabled.
        assertEquals("0%", text(sonic, R.id.bt));
        assertFalse(sonic.findViewById(R.id.bt).isEnabled());
        // Back during the run opens a confirmation dialog instead of finishing.
        sonic.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(sonic.isFinishing());
        ShadowDialog.getLatestDialog().dismiss();

        // The frames run the 51 s count to its end.
        idle();
        // Idling the paused main looper advances the clock through every delayed frame, so about
        // 51 000 ms pass, within 100 ms.
        assertEquals(51_000, SystemClock.uptimeMillis() - start, 100);
        assertEquals(View.GONE, sonic.findViewById(R.id.bt).getVisibility());
        assertTrue(sonic.findViewById(R.id.clean_compeleted).isShown());
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
        // Once the run has ended, back finishes the screen with no dialog.
        sonic.onBackPressed();
        assertTrue(sonic.isFinishing());
    }

    @Test
    public void t4AppManagerListsSizesSortsAndUninstallsTheSelection() {
        // Sizes are 100 MiB and 300 MiB; the total of 400 MiB is formatted with Utils.bytes2kb as
        // the screen formats it, and the larger app comes first.
        installWithSize("com.example.chat", "Chat", 10101, 100L << 20);
        installWithSize("com.example.game", "Game", 10100, 300L << 20);
        ManagerSoftwareActivity manager = open(ItemFactory.createHomeGrid(), R.string.app_data_occupation);
        assertEquals("(2)", text(manager, R.id.tv_number));
        assertEquals(Utils.bytes2kb(400L << 20), text(manager, R.id.tv_size));
        List<View> rows = rows(manager.findViewById(R.id.recyclerView));
        assertEquals("Game", text(rows.get(0), R.id.tv_title));
        assertEquals(Utils.bytes2kb(300L << 20), text(rows.get(0), R.id.tv_size));

        // Sort reverses the order, putting the 100 MiB Chat first; the clean button stays hidden
        // until a row is selected.
        manager.findViewById(R.id.sort).performClick();
        rows = rows(manager.findViewById(R.id.recyclerView));
        assertEquals("Chat", text(rows.get(0), R.id.tv_title));
        assertEquals(View.GONE, manager.findViewById(R.id.clean).getVisibility());
        // After the sort, row 1 is Game, so the uninstall intent names com.example.game.
        rows.get(1).performClick();
        manager.findViewById(R.id.clean).performClick();
        Intent uninstall = shadowOf(manager).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:com.example.game", uninstall.getDataString());

        // Back from the system prompt with the game gone.
        shadowOf(app.getPackageManager()).deletePackage("com.example.game");
        // Pausing and resuming the open screen stands for the return from the system prompt; the
        // list reloads to one app and the selection no longer shows the clean button.
        screen().pause().resume();
        assertEquals("(1)", text(manager, R.id.tv_number));
        assertEquals(View.GONE, manager.findViewById(R.id.clean).getVisibility());
    }

    @Test
    public void t5LowFrequencyAppsListsAppsUnusedForAMonth() {
        long now = System.currentTimeMillis();
        installWithSize("com.example.old", "Old", 10100, 50L << 20);
        installWithSize("com.example.daily", "Daily", 10101, 80L << 20);
        // Only Daily has usage within the last day, so Old is the one app listed and the size
        // shown is its 50 MiB.
        used("com.example.daily", now - DAY, now - 60_000, 600_000, 3);
        LowFrequencyAppActivity low = open(ItemFactory.createHomeGrid(), R.string.Low_frequency_app);
        assertEquals("(1)", text(low, R.id.tv_number));
        assertEquals("Old", text(rows(low.findViewById(R.id.recyclerView)).get(0), R.id.tv_title));
        assertEquals(Utils.bytes2kb(50L << 20), text(low, R.id.tv_size));
    }

    @Test
    public void t6AppUsageReportFromThePowerSaverForTheChosenPeriod() {
        // Both usage records start just after today's midnight, so they fall in the "used today"
        // period.
        long now = System.currentTimeMillis(), midnight = NetworkStatesHelper.getTimesmorning();
        install("com.example.game", "Game", 10100);
        install("com.example.chat", "Chat", 10101);
        // 3 723 000 ms is 1 h 2 m 3 s and shows as "1h2m"; 125 000 ms is 2 m 5 s and shows as
        // "2m": seconds are dropped.
        used("com.example.game", midnight + 1, now - 1_000, 3_723_000, 7);
        used("com.example.chat", midnight + 1, now - 2_000, 125_000, 2);
        PowerSaverActivity saver = open(ItemFactory.createHomeList(), R.string.power_saver);
        // Without usage access the grant screen comes first, and the report follows it.
        usageAccess(AppOpsManager.MODE_IGNORED);
        saver.findViewById(R.id.bt_go).performClick();
        Intent grant = shadowOf(saver).getNextStartedActivity();
        assertEquals(UsageDataAccessActivity.class.getName(), grant.getComponent().getClassName());
        // The grant screen carries the report's class name in the "clasz" extra.
        assertEquals(AppUsageActivity.class.getName(), grant.getStringExtra("clasz"));
        usageAccess(AppOpsManager.MODE_ALLOWED);
        saver.findViewById(R.id.bt_go).performClick();
        AppUsageActivity usage = start(shadowOf(saver).getNextStartedActivity());
        assertEquals(app.getString(R.string.used_today), text(usage, R.id.choose_tv));
        assertEquals("(2)", text(usage, R.id.tv_count));
        List<View> rows = rows(usage.findViewById(R.id.recyclerView));
        assertEquals("Game", text(rows.get(0), R.id.tv_title));
        assertEquals("1h2m", text(rows.get(0), R.id.tv_size));
        assertEquals("7", text(rows.get(0), R.id.tv_number));
        assertEquals("2m", text(rows.get(1), R.id.tv_size));

        usage.findViewById(R.id.choose_tv).performClick();
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.linear)).getChildAt(1).performClick();
        assertEquals(app.getString(R.string.this_week), text(usage, R.id.choose_tv));
        assertEquals(1, MmkvUtil.getInt(Constant.KEY_APPREPORT_DATE_TYPE, 0));
        assertEquals("(2)", text(usage, R.id.tv_count));
    }

    @Test
    public void t7DataMonitoringFromTheNotificationShowsTodayAndThisMonth() {
        install("com.example.game", "Game", 10100);
        install("com.example.chat", "Chat", 10101);
        // The network-stats service's mobile data per uid, in MB: today, and earlier this month.
        Map<Integer, long[]> mb = Map.of(10100, new long[]{5, 15}, 10101, new long[]{3, 5});
        long midnight = NetworkStatesHelper.getTimesmorning();
        // The proxy answers every session call; a call without arguments returns null. args[1] is
        // taken as the uid and args[5] as the window start: a window starting before midnight adds
        // the earlier MB. The one record lies at midnight, so it falls inside both windows. Today:
        // 5 + 3 = 8 MB; month: 20 + 8 = 28 MB.
        INetworkStatsSession session = (INetworkStatsSession) Proxy.newProxyInstance(INetworkStatsSession.class.getClassLoader(),
                new Class<?>[]{INetworkStatsSession.class}, (proxy, method, args) -> { // getHistoryIntervalForUid
                    if (args == null) return null; // close
                    long[] used = mb.getOrDefault(args[1], new long[2]);
                    NetworkStatsHistory history = new NetworkStatsHistory(DAY);
                    history.recordData(midnight, midnight + 1, (used[0] + ((long) args[5] < midnight ? used[1] : 0)) << 20, 0);
                    return history;
                });
        INetworkStatsService service = (INetworkStatsService) Proxy.newProxyInstance(INetworkStatsService.class.getClassLoader(),
                new Class<?>[]{INetworkStatsService.class}, (proxy, method, args) -> session); // openSessionForUsageStats
        ShadowContextImpl context = Shadow.extract(app.getBaseContext());
        // Replacing the base context's network-stats service makes every NetworkStatsManager
        // lookup in the app reach these proxies.
        context.setSystemService(Context.NETWORK_STATS_SERVICE, new NetworkStatsManager(app, service));
        // The foreground service is created first, so there is a notification to tap.
        Robolectric.buildService(ForegroundService.class).create();
        DataMonitoringActivity monitor = start(tapped(4, DataMonitoringActivity.class));
        ITabLayout tabs = monitor.findViewById(R.id.tab_layout);
        assertEquals(2, tabs.getAdapter().getItemCount());
        assertEquals(app.getString(R.string.key_122) + "\n8.00MB",
                ((TextView) tabs.findViewHolderForAdapterPosition(0).itemView).getText().toString());
        // On the 1st the month starts at midnight, so no earlier data is added and the month shows
        // 8.00MB too.
        String month = NetworkStatesHelper.getTimesMonthmorning() < midnight ? "28.00MB" : "8.00MB"; // on the 1st, today's
        assertEquals(app.getString(R.string.key_123) + "\n" + month,
                ((TextView) tabs.findViewHolderForAdapterPosition(1).itemView).getText().toString());
        View today = tabs.getCurrentFragment().getView();
        assertEquals("(2)", text(today, R.id.tv_count));
        List<View> rows = rows(today.findViewById(R.id.recyclerView));
        // Shares of the 8 MB total are truncated: 5/8 is 62.5 and shows 62, 3/8 is 37.5 and shows
        // 37.
        assertEquals("Game 5.00MB 62%", row(rows.get(0)));
        assertEquals("Chat 3.00MB 37%", row(rows.get(1)));
    }

    /** A data-monitoring row: app, its data and its share of the window's total. */
    private static String row(View row) {
        // The progress bar holds the share as a whole percent.
        return text(row, R.id.nameView) + " " + text(row, R.id.tv_size) + " "
                + ((ProgressBar) row.findViewById(R.id.progress_bar)).getProgress() + "%";
    }

    @Test
    public void t8SensitivePermissionsListsAppsByCountAndOpensTheDetail() {
        // INTERNET counts as a normal permission and CAMERA and READ_CONTACTS as sensitive: Spy
        // has 2 sensitive, Calc 0, and Spy is listed first.
        install("com.example.calc", "Calc", 10100, Manifest.permission.INTERNET);
        install("com.example.spy", "Spy", 10101, Manifest.permission.CAMERA, Manifest.permission.INTERNET,
                Manifest.permission.READ_CONTACTS);
        SensitivePermissionsActivity list = open(ItemFactory.createTools(), R.string.home_sensitive_permissions);
        list.getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true); // shown, as on a device
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10)); // the scanning animation plays to its end
        assertNull(list.getTransitions());
        assertEquals("(2)", text(list, R.id.tv_size));
        List<View> rows = rows(list.findViewById(R.id.recyclerView));
        assertEquals("Spy", text(rows.get(0), R.id.tv_title));
        assertEquals("2 " + app.getString(R.string.key_452), text(rows.get(0), R.id.tv_sub_title));
        assertEquals("0 " + app.getString(R.string.key_452), text(rows.get(1), R.id.tv_sub_title));

        rows.get(0).performClick();
        SensitiveAppDetailActivity detail = start(shadowOf(list).getNextStartedActivity());
        assertEquals("Spy", text(detail, R.id.tv_title));
        // Spy's detail splits its three permissions into 1 normal and 2 sensitive.
        assertEquals("1", text(detail, R.id.tv_normal_permission_size));
        assertEquals("2", text(detail, R.id.tv_sensitive_permission_size));
        List<View> permissions = rows(detail.findViewById(R.id.recyclerView));
        assertEquals(app.getString(R.string.key_53), text(permissions.get(0), R.id.tv_title));
        assertEquals(app.getString(R.string.key_54), text(permissions.get(0), R.id.tv_sub_title));
        ((View) detail.findViewById(R.id.iv_icon).getParent()).performClick();
        Intent settings = shadowOf(detail).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.example.spy", settings.getDataString());
    }

    @Test
    public void t9NotificationCleanerListsInterceptedNotificationsByAppAndDateAndCleansThem() {
        long now = System.currentTimeMillis();
        install("com.example.shop", "Shop", 10100);
        install("com.whatsapp", "WhatsApp", 10101);
        // The listener is named in the secure setting that lists enabled notification listeners.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, NotificationListener.class).flattenToString());
        NotificationListener listener = Robolectric.buildService(NotificationListener.class).create().get();
        // The two Shop notifications are posted two days apart; the date grouping below relies on
        // that gap.
        listener.onNotificationPosted(posted("com.example.shop", 1, "Sale", "50% off", now - 2 * DAY));
        listener.onNotificationPosted(posted("com.example.shop", 2, "Cart", "Items left", now));
        // WhatsApp is never intercepted by default.
        listener.onNotificationPosted(posted("com.whatsapp", 3, "Ann", "Hi", now));
        idle();
        // Two messages are stored: both from Shop, none from WhatsApp.
        assertEquals(2, MmkvUtil.getSerializableList(Constant.KEY_NOTIFICATION_MSG_MAP).size());
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // Interception posts its own notification with a custom content view.
        assertNotNull(shadowOf(notifications).getNotification(NotificationMgr.ID_INTERCEPT).contentView);

        NotificationsCleanActivity clean = open(ItemFactory.createHomeList(), R.string.home_notification_clean);
        assertEquals("(2)", text(clean, R.id.tv_count));
        List<View> rows = rows(clean.findViewById(R.id.recyclerView));
        // Grouped by app: a Shop header and its two notifications make 3 rows.
        assertEquals(3, rows.size());
        assertEquals("Shop", text(rows.get(0), R.id.tv_title));
        assertEquals("Cart", text(rows.get(2), R.id.tv_title));
        rows.get(2).performClick();
        // Tapping a notification row shows its text in a dialog.
        assertEquals("Items left", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        clean.findViewById(R.id.sort).performClick();
        rows = rows(clean.findViewById(R.id.recyclerView));
        // Grouped by date: today's header, Cart, an earlier-date header and Sale make 4 rows.
        assertEquals(4, rows.size());
        assertEquals(app.getString(R.string.key_122), text(rows.get(0), R.id.tv_title));
        assertEquals("Cart", text(rows.get(1), R.id.tv_title));
        assertEquals(app.getString(R.string.key_658), text(rows.get(2), R.id.tv_title));

        clean.findViewById(R.id.clean).performClick();
        // Cleaning removes the stored list and cancels the interception notification.
        assertNull(MmkvUtil.getSerializableList(Constant.KEY_NOTIFICATION_MSG_MAP));
        assertNull(shadowOf(notifications).getNotification(NotificationMgr.ID_INTERCEPT));
        assertTrue(clean.findViewById(R.id.clean_compeleted).isShown());
    }

    @Test
    public void t10NotificationSettingsDecideWhatIsInterceptedAndNotified() {
        long now = System.currentTimeMillis();
        install("com.example.shop", "Shop", 10100);
        install("com.whatsapp", "WhatsApp", 10101);
        NotificationSettingsActivity settings = open(ItemFactory.createSettings(), R.string.setting_notification);
        // Allowed apps come first, then the intercepted ones (this app among them), each under its section.
        List<View> rows = rows(settings.findViewById(R.id.recyclerView));
        // Row 0 is a section header, so WhatsApp is the first allowed app and Shop sits at row 4
        // under the intercepted section.
        assertEquals("WhatsApp", text(rows.get(1), R.id.tv_title));
        assertEquals("Shop", text(rows.get(4), R.id.tv_title));
        rows.get(4).findViewById(R.id.checkBox).performClick();
        ((TextView) settings.findViewById(R.id.et)).setText("code");
        settings.findViewById(R.id.add).performClick();
        settings.findViewById(R.id.switchView).performClick();
        assertFalse(MmkvUtil.getBoolean(Constant.KEY_NOTIFICATION_STATE_INSTALL, true));

        NotificationListener listener = Robolectric.buildService(NotificationListener.class).create().get();
        listener.onNotificationPosted(posted("com.example.shop", 1, "Sale", "50% off", now));
        listener.onNotificationPosted(posted("com.whatsapp", 2, "Bank", "Your code is 1234", now));
        List<NotificationMsg> stored = MmkvUtil.getSerializableList(Constant.KEY_NOTIFICATION_MSG_MAP);
        // Only WhatsApp's message is kept: its text holds the keyword, while Shop's checkbox was
        // tapped above and its message is not stored.
        assertEquals(1, stored.size());
        assertEquals("com.whatsapp", stored.get(0).getPackageName());

        // Interception off: nothing more is taken, also once the app has started again.
        settings.findViewById(R.id.turnon).performClick();
        // Clearing the in-memory setting and calling init again reloads it from storage, as a
        // restart does; Shop is still in the list of packages not intercepted.
        Config.get().setNotificationSetting(null);
        Config.get().init(app);
        assertTrue(Config.get().getNotificationSetting().getUnInterceptPackages().contains("com.example.shop"));
        listener.onNotificationPosted(posted("com.whatsapp", 3, "Bank", "Another code", now));
        // The count stays at 1 after interception is turned off.
        assertEquals(1, MmkvUtil.getSerializableList(Constant.KEY_NOTIFICATION_MSG_MAP).size());
    }

    @Test
    public void t11ProtectedAppsAreSavedForTheCacheScan() {
        install("com.example.game", "Game", 10100);
        install("com.example.chat", "Chat", 10101);
        AppWhiteListActivity white = open(ItemFactory.createSettings(), R.string.app_protected);
        List<View> rows = rows(white.findViewById(R.id.recyclerView));
        // Row order is not asserted here, so the Game row is found by its title.
        View game = text(rows.get(0), R.id.tv_title).equals("Game") ? rows.get(0) : rows.get(1);
        game.findViewById(R.id.checkBox).performClick();
        assertEquals("(1)", text(white, R.id.tv_number));
        // The whitelist is saved as a list of package names.
        assertEquals(Collections.singletonList("com.example.game"), MmkvUtil.getSerializableList(Constant.KEY_APP_WHITELIST));

        // Opening the screen again reads the saved list back: only Game's checkbox is checked.
        white = open(ItemFactory.createSettings(), R.string.app_protected);
        for (View row : rows(white.findViewById(R.id.recyclerView))) {
            assertEquals(text(row, R.id.tv_title).equals("Game"), ((CompoundButton) row.findViewById(R.id.checkBox)).isChecked());
        }
    }

    @Test
    public void t12InstallAndUninstallNotificationsLeadToTheirScreens() throws Exception {
        install("com.example.spy", "Spy", 10101, Manifest.permission.CAMERA);
        // The service is created before the install broadcast, which is expected to produce the
        // install notification.
        Robolectric.buildService(ForegroundService.class).create();
        install("com.example.new", "New", 10102, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.new")));
        idle();
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        Notification installed = shadowOf(notifications).getNotification(NotificationMgr.ID_INSTALL);
        assertNotNull(installed.contentView);
        // A detail opened from the list before does not hide the new app.
        SensitiveAppDetailActivity.mAppInfo = PermissionsMgr.getPermission("com.example.spy");
        SensitiveAppDetailActivity detail = start(tapped(NotificationMgr.ID_INSTALL, SensitiveAppDetailActivity.class));
        assertEquals("New", text(detail, R.id.tv_title));
        // RECORD_AUDIO and CAMERA make 2 sensitive permissions.
        assertEquals("2", text(detail, R.id.tv_sensitive_permission_size));
        // The notification goes once its screen is open.
        assertNull(shadowOf(notifications).getNotification(NotificationMgr.ID_INSTALL));

        // The removed package was never installed; the uninstall notification is posted from the
        // broadcast alone.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.old")));
        idle();
        assertNotNull(shadowOf(notifications).getNotification(NotificationMgr.ID_UNINSTALL).contentView);
        // Its close button takes it away.
        PendingIntent.getBroadcast(app, NotificationMgr.ID_UNINSTALL, new Intent("notification_cancelled"),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE).send();
        idle();
        assertNull(shadowOf(notifications).getNotification(NotificationMgr.ID_UNINSTALL));
        // Switched off in the settings, no install notification is posted.
        MmkvUtil.put(Constant.KEY_NOTIFICATION_STATE_INSTALL, false);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.spy")));
        idle();
        assertNull(shadowOf(notifications).getNotification(NotificationMgr.ID_INSTALL));
    }
}
