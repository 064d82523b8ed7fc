/*
 * Checks, under Robolectric, the rules behind the app's tool lists: which apps count as seldom
 * used, how the usage report filters and orders apps, which apps the sensitive-permission list
 * counts, how stored notifications group by app or by day, and which apps the free-memory list
 * keeps. Each test installs fake packages and usage stats through the base-class helpers, then
 * calls a view model or manager directly and compares its output. Because it opts out of the main
 * screen, setup only routes Rx work to the trampoline so it runs on the test thread.
 */
package com.elravan.cleanmaster.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.elravan.cleanmaster.Constant;
import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.entity.FreeMemoryApp;
import com.elravan.cleanmaster.entity.notificaion.NotificationMsg;
import com.elravan.cleanmaster.entity.notificaion.NotificationMsgCarrier;
import com.elravan.cleanmaster.ui.appmgr.AppInfo;
import com.elravan.cleanmaster.ui.appmgr.AppUsageInfo;
import com.elravan.cleanmaster.ui.home.accelerate.AccelerateInfo;
import com.elravan.cleanmaster.ui.home.accelerate.AccelerateMgr;
import com.elravan.cleanmaster.ui.home.data_monitoring.NetworkStatesHelper;
import com.elravan.cleanmaster.ui.home.sensitive_permissions.SensitivePerAppInfo;
import com.elravan.cleanmaster.utils.PermissionsMgr;
import com.elravan.cleanmaster.viewmodel.LowAppViewModel;
import com.elravan.cleanmaster.viewmodel.NotificationViewModel;
import com.elravan.cleanmaster.viewmodel.UsageViewModel;
import com.z048.common.utils.MmkvUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/** The rules the tool jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class ToolRulesTest extends ToolsTestBase {
    /**
     * Read once per test, so every fake timestamp and every expected formatted date in a test come
     * from the same instant.
     */
    final long now = System.currentTimeMillis();

    /**
     * With false, startApp only swaps the Rx schedulers: no MainActivity is built, so main stays
     * null and open() cannot be used here.
     */
    @Override
    boolean fromMainScreen() {
        return false;
    }

    /**
     * Keeps list order so assertions can check it; callers sort the copy where order is not part
     * of the rule.
     */
    static List<String> names(List<? extends AppInfo> apps) {
        List<String> names = new ArrayList<>();
        for (AppInfo app : apps) names.add(app.getAppName());
        return names;
    }

    @Test
    public void lowFrequencyAppsAreUserAppsNotInTheForegroundFor30Days() {
        install("com.example.recent", "Recent", 10100);
        install("com.example.stale", "Stale", 10101);
        install("com.example.background", "Background", 10102);
        PackageInfo system = packageInfo("com.example.system", "System", 1000);
        // A system uid with FLAG_SYSTEM and no usage stats at all; the expected list leaves it
        // out, so only user apps qualify.
        system.applicationInfo.flags = ApplicationInfo.FLAG_SYSTEM;
        install(system);
        // Last used 29 days ago, one day inside the 30-day window, so Recent must be left out.
        used("com.example.recent", now - 29 * DAY, now - 29 * DAY, 60_000, 1);
        // Its bucket reaches into the month, but its last use is 31 days ago.
        used("com.example.stale", now - 40 * DAY, now - 20 * DAY, now - 31 * DAY, 60_000, 1);
        // Zero foreground time and zero launches yesterday, so Background still counts as unused.
        used("com.example.background", now - DAY, now - DAY, 0, 0);
        LowAppViewModel low = new LowAppViewModel();
        low.getInstallList();
        // Runs what the load posted to the main looper before the LiveData value is read.
        idle();
        List<String> names = names(low.getStatisticsSingleLiveData().getValue().getAppInfos());
        // Natural String order, since the rule does not fix the list order.
        names.sort(null);
        assertEquals(Arrays.asList("Background", "Stale"), names);
        // A rotation runs the load again on the same view model.
        low.getInstallList();
        idle();
        List<String> again = names(low.getStatisticsSingleLiveData().getValue().getAppInfos());
        again.sort(null);
        // Equal names after the second load show it replaced the earlier list instead of appending
        // to it; appended entries would double the size.
        assertEquals(names, again);
    }

    @Test
    public void usageReportKeepsLaunchableAppsUsedInThePeriodLongestFirst() {
        // Taken as today's midnight, the start of period 0.
        long midnight = NetworkStatesHelper.getTimesmorning();
        install("com.example.game", "Game", 10100);
        install("com.example.chat", "Chat", 10101);
        install("com.example.news", "News", 10103);
        // Installed without the launcher activity that install() adds, so despite its 2 hours
        // Daemon must not appear.
        shadowOf(app.getPackageManager()).installPackage(packageInfo("com.example.daemon", "Daemon", 10102));
        used("com.example.game", midnight + 1, now, now - 60_000, 3_723_000, 7);
        used("com.example.chat", midnight + 1, now, now - 60_000, 30_000, 2);
        used("com.example.daemon", midnight + 1, now, now - 60_000, 7_200_000, 1);
        // The app's own package also gets 2 hours and must also be absent.
        used(app.getPackageName(), midnight + 1, now, now - 60_000, 7_200_000, 1);
        // Reported with today's span, but last used before midnight.
        used("com.example.news", midnight - 3600_000, now, midnight - 1, 600_000, 1);
        UsageViewModel usage = new UsageViewModel();
        // Period 0 over [midnight, now] keeps Game (3,723,000 ms) before Chat (30,000 ms), longest
        // first.
        List<AppUsageInfo> today = usage.getUsageList(app, 0, midnight, now);
        assertEquals(Arrays.asList("Game", "Chat"), names(today));
        // 3,723,000 ms is 1 h 2 min 3 s, shown as "1h2m": the seconds are dropped.
        assertEquals("1h2m", today.get(0).getTotalTimeInForeground());
        assertEquals("30s", today.get(1).getTotalTimeInForeground());
        assertEquals("7", today.get(0).getLauncherTimes());
        // In period 0 the last use is formatted with SIMPLE_DATE_FORMAT_L4.
        assertEquals(Constant.SIMPLE_DATE_FORMAT_L4.format(now - 60_000), today.get(0).getLastLauncherTime());
        // Starting an hour before midnight brings in News (600,000 ms), which sorts between Game
        // and Chat.
        List<AppUsageInfo> longer = usage.getUsageList(app, 1, midnight - 3600_000, now);
        assertEquals(Arrays.asList("Game", "News", "Chat"), names(longer));
        // A last use before midnight, in period 1, is formatted with SIMPLE_DATE_FORMAT_L3.
        assertEquals(Constant.SIMPLE_DATE_FORMAT_L3.format(midnight - 1), longer.get(1).getLastLauncherTime());
        // 125,000 ms is 2 min 5 s and also loses its seconds; 500 ms still shows as "1s".
        assertEquals("2m", usage.formatDuring(125_000));
        assertEquals("1s", usage.formatDuring(500));

        // The periods: today from midnight, the week from Monday, the month from its first day.
        Calendar week = Calendar.getInstance();
        week.setTimeInMillis(NetworkStatesHelper.getTimesWeek());
        assertEquals(Calendar.MONDAY, week.get(Calendar.DAY_OF_WEEK));
        assertEquals(0, week.get(Calendar.HOUR_OF_DAY));
        // The week start lies within the 7 days up to today's midnight, so it is the latest Monday
        // at or before today.
        assertTrue(midnight - week.getTimeInMillis() >= 0 && midnight - week.getTimeInMillis() < 7 * DAY);
        Calendar month = Calendar.getInstance();
        month.setTimeInMillis(NetworkStatesHelper.getTimesMonthmorning());
        assertEquals(1, month.get(Calendar.DAY_OF_MONTH));
        // The sum is zero only if both hour and minute are, since neither can be negative.
        assertEquals(0, month.get(Calendar.HOUR_OF_DAY) + month.get(Calendar.MINUTE));
        // The current month's first day, not an earlier month's.
        assertEquals(Calendar.getInstance().get(Calendar.MONTH), month.get(Calendar.MONTH));
    }

    @Test
    public void sensitivePermissionsAreCountedForUserAppsThatAskForAny() {
        // Calc asks only for INTERNET, yet it is expected in the list with no sensitive
        // permissions: any request counts.
        install("com.example.calc", "Calc", 10100, Manifest.permission.INTERNET);
        install("com.example.spy", "Spy", 10101, Manifest.permission.CAMERA, Manifest.permission.INTERNET,
                Manifest.permission.READ_SMS, "com.example.CUSTOM");
        install("com.example.quiet", "Quiet", 10102);
        PackageInfo system = packageInfo("com.example.system", "System", 1000, Manifest.permission.CAMERA);
        system.applicationInfo.flags = ApplicationInfo.FLAG_SYSTEM;
        install(system);
        // Two entries are expected: Spy, then Calc; Quiet asks for nothing and System is a system
        // app even though it asks for CAMERA.
        List<SensitivePerAppInfo> apps = PermissionsMgr.getPermissionList();
        assertEquals(2, apps.size());
        SensitivePerAppInfo spy = apps.get(0);
        assertEquals("Spy", spy.getAppName());
        // Spy's four requests split in request order: CAMERA and READ_SMS are sensitive, INTERNET
        // and the custom permission are normal.
        assertEquals(Arrays.asList(Manifest.permission.CAMERA, Manifest.permission.READ_SMS), spy.getSensitivePermissionList());
        assertEquals(Arrays.asList(Manifest.permission.INTERNET, "com.example.CUSTOM"), spy.getNormalPermissionList());
        assertEquals(0, apps.get(1).getSensitiveSize());
        // No entry for an app with no requests, nor for a system app.
        assertNull(PermissionsMgr.getPermission("com.example.quiet"));
        assertNull(PermissionsMgr.getPermission("com.example.system"));
        assertEquals(app.getString(R.string.key_399), PermissionsMgr.getSensitiveName(Manifest.permission.READ_SMS));
        // A permission outside the sensitive set gets no display name.
        assertEquals("", PermissionsMgr.getSensitiveName(Manifest.permission.INTERNET));
    }

    @Test
    public void notificationsGroupByAppInFirstSeenOrderOrByDayTodayFirst() {
        install("com.example.shop", "Shop", 10100);
        install("com.example.chat", "Chat", 10101);
        NotificationViewModel model = new NotificationViewModel();
        // Nothing stored yet: no groups.
        assertTrue(model.buildNotificationMsgCarriers(app, false, true).isEmpty());

        // Four stored messages, one from a package that is not installed; no group is expected for
        // it.
        List<NotificationMsg> msgs = new ArrayList<>(Arrays.asList(
                new NotificationMsg("com.example.shop", "Sale", "50% off", now - 2 * DAY),
                new NotificationMsg("com.example.chat", "Ann", "Hi", now - 60_000),
                new NotificationMsg("com.example.gone", "Old", "From an uninstalled app", now),
                new NotificationMsg("com.example.shop", "Cart", "Items left", now)));
        // Stored under the key the view model reads through MmkvUtil.
        MmkvUtil.put(Constant.KEY_NOTIFICATION_MSG_MAP, msgs);
        // By app: Shop first, as first seen in the stored list, holding both its messages; Chat
        // second; the uninstalled package is dropped.
        List<NotificationMsgCarrier> byApp = model.buildNotificationMsgCarriers(app, false, true);
        assertEquals(2, byApp.size());
        assertEquals("Shop", byApp.get(0).getName());
        assertEquals(2, byApp.get(0).getNotificationMsgs().size());
        // Within Shop, stored order is kept: the two-day-old message uses the L3 format, today's
        // the L4 format.
        assertEquals(Constant.SIMPLE_DATE_FORMAT_L3.format(now - 2 * DAY), byApp.get(0).getNotificationMsgs().get(0).getDate());
        assertEquals(Constant.SIMPLE_DATE_FORMAT_L4.format(now), byApp.get(0).getNotificationMsgs().get(1).getDate());
        assertEquals("Chat", byApp.get(1).getName());

        // By day: the key_122 group holds today's two messages from installed apps, and the
        // key_658 group holds the Sale from two days ago.
        List<NotificationMsgCarrier> byDay = model.buildNotificationMsgCarriers(app, true, true);
        assertEquals(2, byDay.size());
        assertEquals(app.getString(R.string.key_122), byDay.get(0).getName());
        assertEquals(2, byDay.get(0).getNotificationMsgs().size());
        assertEquals(app.getString(R.string.key_658), byDay.get(1).getName());
        assertEquals("Sale", byDay.get(1).getNotificationMsgs().get(0).getTitle());
    }

    @Test
    public void freeMemoryListsAppsUsedTodayUntilFreedAfterTheirLastUse() {
        long midnight = NetworkStatesHelper.getTimesmorning();
        install("com.example.game", "Game", 10100);
        install("com.example.chat", "Chat", 10101);
        install("com.example.mail", "Mail", 10102);
        // Game was last used 120 s ago, Chat 1 s ago, and Mail 2 s ago but with no foreground
        // time.
        used("com.example.game", midnight + 1, now - 120_000, 60_000, 1);
        used("com.example.chat", midnight + 1, now - 1_000, 60_000, 1);
        used("com.example.mail", midnight + 1, now - 2_000, 0, 0);
        // Game and Chat both carry a last-freed time of 60 s ago.
        HashMap<String, FreeMemoryApp> freed = new HashMap<>();
        for (String pkg : Arrays.asList("com.example.game", "com.example.chat")) {
            FreeMemoryApp record = new FreeMemoryApp(pkg);
            record.setLastFreed(now - 60_000);
            freed.put(pkg, record);
        }
        MmkvUtil.put("freeMemory_app_list", freed);
        // The game was freed after its last use; the chat was used again since.
        List<AccelerateInfo> running = AccelerateMgr.getAccelerateListToday(app);
        assertEquals(1, running.size());
        assertEquals("Chat", running.get(0).getAppName());
    }
}
