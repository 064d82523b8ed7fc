/*
 * Builds a per-app usage report from the system UsageStatsManager for a time window. scanUsageList
 * runs getUsageList on an RxJava IO thread and hands the result to the base class on the main
 * thread. getUsageList filters the aggregated stats and reads the launch count by reflection. It
 * formats the durations and dates and sorts the apps by foreground time.
 */
package com.elravan.cleanmaster.viewmodel;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.elravan.cleanmaster.Constant;
import com.elravan.cleanmaster.ui.appmgr.AppUsageInfo;
import com.elravan.kit.base.BaseViewModel;
import com.z048.common.utils.AppImageHelper;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class UsageViewModel extends BaseViewModel {

    /**
     * type only chooses the date format for the last-used time. start_time and end_time are epoch
     * milliseconds passed straight to queryAndAggregateUsageStats.
     */
    public void scanUsageList(final Context context, int type, long start_time, long end_time) {

        Observable.just(true)
                .map(new Function<Boolean, List<AppUsageInfo>>() {
                    @Override
                    public List<AppUsageInfo> apply(Boolean aBoolean) {
                        return getUsageList(context, type, start_time, end_time);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<AppUsageInfo>>() {
                    @Override
                    public void accept(List<AppUsageInfo> appInfos) {
                        // The result is handed to BaseViewModel.postValue under the key
                        // "ScanResult". Observers must listen on that same key.
                        postValue("ScanResult", appInfos);
                    }
                });
    }

    /**
     * This blocks on system queries and icon loading, so callers off the main thread should use
     * scanUsageList. The returned list may be empty, and it is never null.
     */
    public List<AppUsageInfo> getUsageList(Context context, int type, long start_time, long end_time) {
        PackageManager pm = context.getPackageManager();
        List<AppUsageInfo> usageInfoList = new ArrayList<>();
        UsageStatsManager usageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        final Map<String, UsageStats> statsMap = usageStatsManager.queryAndAggregateUsageStats(start_time, end_time);
        for (Map.Entry<String, UsageStats> entry : statsMap.entrySet()) {
            UsageStats value = entry.getValue();
            long totalTimeInForeground = value.getTotalTimeInForeground();
            String packageName = value.getPackageName();
            // An entry is kept only if it had some foreground time, is not this app, and was last
            // used inside the window. Aggregated stats can include packages whose last use falls
            // before start_time.
            if (totalTimeInForeground > 0 &&
                    !packageName.equals(context.getPackageName()) &&

                    value.getLastTimeUsed() >= start_time) {

                int launchCount = 0;
                try {
                    // The launch count is not part of the public UsageStats API, so it is read
                    // from the private field. It stays 0 if the read fails.
                    launchCount = getLaunchCount(value);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }

                try {
                    PackageInfo packageInfo = pm.getPackageInfo(packageName,
                            PackageManager.GET_META_DATA);
                    Intent intent = pm.getLaunchIntentForPackage(packageName);
                    // Packages without a launcher intent, such as system services, are left out of
                    // the report.
                    if (intent != null) {

                        Drawable appIcon = AppImageHelper.getAppIcon(context, packageName);
                        AppUsageInfo usageInfo = new AppUsageInfo();
                        usageInfo.setAppName(packageInfo.applicationInfo.loadLabel(pm).toString());
                        usageInfo.setIcon(appIcon);
                        usageInfo.setLauncherTimes(launchCount + "");
                        usageInfo.setTotalTime(totalTimeInForeground);
                        usageInfo.setTotalTimeInForeground(formatDuring(totalTimeInForeground));
                        // type 0 formats the last-used time with SIMPLE_DATE_FORMAT_L4, and any
                        // other value uses SIMPLE_DATE_FORMAT_L3.
                        if (type == 0) {
                            usageInfo.setLastLauncherTime(Constant.SIMPLE_DATE_FORMAT_L4.format(new Date(value.getLastTimeUsed())));
                        } else {
                            usageInfo.setLastLauncherTime(Constant.SIMPLE_DATE_FORMAT_L3.format(new Date(value.getLastTimeUsed())));
                        }
                        usageInfoList.add(usageInfo);
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }

        // Sorts by raw milliseconds in descending order, so the most-used app comes first. The
        // formatted string is not used for sorting.
        if (!usageInfoList.isEmpty())
            Collections.sort(usageInfoList, new Comparator() {

                public int compare(Object o1, Object o2) {
                    AppUsageInfo first = (AppUsageInfo) o1;
                    AppUsageInfo second = (AppUsageInfo) o2;
                    return Long.compare(second.getTotalTime(), first.getTotalTime());
                }
            });

        return usageInfoList;
    }

    /**
     * Turns milliseconds into a compact label. For example, 3,725,000 ms gives 1 h, 2 m and 5 s,
     * so the result is "1h2m". 45,000 ms gives "45s". A zero seconds part is raised to 1, so 500
     * ms or 0 ms shows "1s" rather than "0s".
     */
    public String formatDuring(long mss) {
        long hours = mss / (1000 * 60 * 60);
        long minutes = (mss - hours * (1000 * 60 * 60)) / (1000 * 60);
        long seconds = (mss - hours * (1000 * 60 * 60) - minutes * (1000 * 60)) / 1000;
        if (seconds == 0) {
            seconds += 1;
        }

        if (hours > 0) {
            return hours + "h" + minutes + "m";
        }

        if (minutes > 0) {

            return minutes + "m";
        }

        return seconds + "s";
    }

    /**
     * Returns 0 when the UsageStats class has no field named mLaunchCount. IllegalAccessException
     * is passed on to the caller, which also falls back to 0.
     */
    private int getLaunchCount(UsageStats usageStats) throws IllegalAccessException {
        Field field = null;
        try {
            field = usageStats.getClass().getDeclaredField("mLaunchCount");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        if (field == null) {
            return 0;
        }
        field.setAccessible(true);
        return (int) field.get(usageStats);
    }
}
