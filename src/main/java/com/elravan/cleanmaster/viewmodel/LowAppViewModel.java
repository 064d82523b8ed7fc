/*
 * Finds installed non-system apps, other than this one, that have no usage record in the last 30
 * days. It measures each app's size, sorts them largest first, and publishes the AppStatistics
 * through a SingleLiveData. Before API 26 sizes arrive asynchronously through an
 * IPackageStatsObserver callback, and the scan polls every 500 ms until every requested size has
 * answered. From API 26 sizes are read synchronously through GetAppSizeO. getInstallList runs the
 * whole scan on an io thread and posts the result on the main thread.
 */
package com.elravan.cleanmaster.viewmodel;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.os.Build;

import com.elravan.cleanmaster.ui.appmgr.AppInfo;
import com.elravan.cleanmaster.ui.appmgr.AppStatistics;
import com.elravan.cleanmaster.ui.appmgr.app_cache.GetAppSizeO;
import com.elravan.cleanmaster.ui.appmgr.app_cache.GetAppSizeOther;
import com.elravan.kit.base.BaseViewModel;
import com.z048.common.livedatas.SingleLiveData;
import com.z048.common.utils.AppImageHelper;
import com.z048.common.utils.Utils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class LowAppViewModel extends BaseViewModel {
    Context context;
    AppStatistics appStatistics = new AppStatistics();

    PackageManager mPackageManager;
    SingleLiveData<AppStatistics> statisticsSingleLiveData;

    /**
     * Gets the application context through Utils.getApplicationByReflection and keeps its
     * PackageManager for every later lookup.
     */
    public LowAppViewModel() {
        context = Utils.getApplicationByReflection();
        mPackageManager = context.getPackageManager();
    }
    public SingleLiveData<AppStatistics> getStatisticsSingleLiveData() {
        // Created once, on first request, and reused afterwards.
        if (statisticsSingleLiveData==null){
            statisticsSingleLiveData=new SingleLiveData<>();
        }
        return statisticsSingleLiveData;
    }

    public void getInstallList() {
        // The false value is passed on but never used. The String result is dropped, and the
        // consumer posts the appStatistics field that the scan just replaced.
        Observable.just(false)
                .map(new Function<Boolean, String>() {
                    @Override
                    public String apply(Boolean aBoolean) throws Throwable {
                        return loadInstalledAppList(aBoolean);
                    }

                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String apkInfos) throws Throwable {
                        getStatisticsSingleLiveData().postValue(appStatistics);
                    }
                });
    }

    //参数不参与判断，始终不包含系统应用
    public String loadInstalledAppList(Boolean ignored) {
        // Returns an empty string. The real output is the appStatistics field.
        getInstalledAppList(false);
        return "";
    }



    private int requestCount;
    /**
     * requestCount counts apps whose size was asked for, and responseCount counts answers.
     * responseCount is volatile so the polling loop sees increments made on the observer callback
     * thread.
     */
    private volatile int responseCount;

    /**
     * 获取应用列表
     */
    private void getInstalledAppList(boolean is_sys) {
        //最近一月使用的APPS
        String monthAgo = getMonthAgo();

        // Flags 0 asks for no extra application data, just the installed list.
        List<ApplicationInfo> installedApplications = mPackageManager.getInstalledApplications(0);

        int installedApplicationSize = installedApplications.size();
        requestCount = 0;
        responseCount = 0;
        // A fresh AppStatistics per scan keeps an earlier scan's apps from being mixed in.
        appStatistics = new AppStatistics();
        for (int i = 0; i < installedApplicationSize; i++) {
            boolean isSystemApp;
            ApplicationInfo applicationInfo = installedApplications.get(i);
            // FLAG_SYSTEM set means a system app. With is_sys false, which is the only value
            // passed, these are skipped.
            isSystemApp = (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
            if (!is_sys && isSystemApp) {
                continue;
            }
            String thisPackageName = applicationInfo.packageName;
            //忽略自身
            if (thisPackageName.equals(context.getPackageName())) continue;
            //忽略一月内使用过的APPS
            if (monthAgo.contains(String.format("#%s#", thisPackageName))) continue;


            // Counted before the size request, so the wait loop below knows how many answers to
            // expect.
            requestCount++;

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                //小于8.0
                GetAppSizeOther.getAppSize(mPackageManager, thisPackageName, new IPackageStatsObserver.Stub() {
                    @Override
                    public void onGetStatsCompleted(PackageStats pStats, boolean succeeded) {
                        //长度计算
                        AppInfo appInfo = getAppInfo(applicationInfo);
                        // Size is cache plus data plus code. For example, 1 MB + 4 MB + 20 MB
                        // gives 25 MB.
                        appInfo.setSize(pStats.cacheSize + pStats.dataSize + pStats.codeSize);
                        // The callback can run off the scanning thread, so adding the app and
                        // counting the answer are done together under the view model's lock.
                        synchronized (LowAppViewModel.this) {
                            appStatistics.addAppInfo(appInfo);
                            responseCount++;
                        }
                    }
                });
            } else {
                //api26及以上，通过GetAppSizeO查询应用大小
                AppInfo appInfo = getAppInfo(applicationInfo);
                // A synchronous query, so the answer is counted right away and requestCount and
                // responseCount stay equal on this path.
                appInfo.setSize(GetAppSizeO.getAppSize(context, thisPackageName, applicationInfo.uid).getTotalBytes());
                appStatistics.addAppInfo(appInfo);
                responseCount++;
            }

        }
        // Returns only once responseCount reaches requestCount, checking every 500 ms. If no app
        // was requested, both are 0 and it returns at once.
        while (responseCount < requestCount) {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        installedApplications.clear();
        GetAppSizeO.releaseVolumes();
        //降序
        Collections.sort(appStatistics.getAppInfos(), new Comparator<AppInfo>() {
            @Override
            public int compare(AppInfo a1, AppInfo a2) {
                // Arguments are reversed to put larger sizes first. With sizes 10 and 30,
                // Long.compare(30, 10) is positive, so the 30 app comes first.
                return Long.compare(a2.getSize(), a1.getSize());
            }
        });

    }


    /**
     * Fills in label, package name and icon only. The caller sets the size.
     */
    public AppInfo getAppInfo(ApplicationInfo applicationInfo) {
        AppInfo appInfo = new AppInfo();
        appInfo.setAppName(applicationInfo.loadLabel(mPackageManager).toString());
        appInfo.setPackageName(applicationInfo.packageName);
        appInfo.setIcon(AppImageHelper.getAppIcon(context, mPackageManager, appInfo.getPackageName()));
        return appInfo;
    }

    /**
     * Builds a "#"-joined string of packages with foreground time in the last 30 days. For
     * example, apps a and b give "#a#b#". With no records, or below API 21, it is just "#", which
     * contains no package.
     */
    private String getMonthAgo() {
        //最近一月内有使用记录的
        StringBuilder packageNames = new StringBuilder();
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            final long endTime = System.currentTimeMillis();
            // The L suffix keeps this in long arithmetic. 30 days is 2,592,000,000 ms, which is
            // more than the int maximum of 2,147,483,647.
            final long beginTime = endTime - 30L * 24 * 60 * 60 * 1000;

            UsageStatsManager mUsage = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
            List<UsageStats> statsList = mUsage.queryUsageStats(UsageStatsManager.INTERVAL_BEST, beginTime, endTime);

            for (UsageStats stats : statsList) {
                if (context.getPackageName().equals(stats.getPackageName()))
                    continue;
                // A package counts as used only if it had some foreground time and was last used
                // after the window's start.
                if (stats.getTotalTimeInForeground() > 0 && stats.getLastTimeUsed() > beginTime) {
                    packageNames.append(String.format("#%s", stats.getPackageName()));
                }
            }
        }
        // The closing "#" ends the last name, so every entry is enclosed as "#name#".
        return packageNames.append("#").toString();
    }
}
