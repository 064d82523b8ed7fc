/*
 * Builds a list of apps used since the getTimesmorning timestamp from UsageStatsManager, which
 * returns nothing without usage access. getAccelerateListToday hides packages that the
 * "freeMemory_app_list" map, written by AccelerateViewModel, marks as freed after their last use,
 * and sorts the result newest first. getAccelerateList instead hides apps on the stored speeded-up
 * list whose last use predates the last memory-free timestamp in Config. Both lists skip this app
 * itself and entries with no foreground time. getSpeededUpList drops the stored list once its
 * first entry belongs to another calendar day.
 */
package com.elravan.cleanmaster.ui.home.accelerate;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.elravan.cleanmaster.Config;
import com.elravan.cleanmaster.db.GarbageScanResult;
import com.elravan.cleanmaster.entity.FreeMemoryApp;
import com.elravan.cleanmaster.ui.home.data_monitoring.NetworkStatesHelper;
import com.z048.common.utils.AppImageHelper;
import com.z048.common.utils.Logger;
import com.z048.common.utils.MmkvUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AccelerateMgr {

    /***
     * 今日加速列表
     */
    public static List<AccelerateInfo> getAccelerateListToday(Context context){
        List<AccelerateInfo> runingApps = new ArrayList<>();
        // UsageStatsManager exists only from API 21, so older devices get an empty list.
        if (Build.VERSION.SDK_INT < 21) {
            return runingApps;
        }
        PackageManager packageManager = context.getPackageManager();
        UsageStatsManager mUsageStatsManager = (UsageStatsManager)context.getSystemService(Context.USAGE_STATS_SERVICE);
        // INTERVAL_BEST can return several buckets for one package, which is why entries are
        // merged per package below.
        List<UsageStats> st = mUsageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_BEST, NetworkStatesHelper.getTimesmorning(), System.currentTimeMillis());

        // Written by AccelerateViewModel.recordFreedAndKillProcesses: package name to the time it
        // was last freed.
        HashMap<String, FreeMemoryApp> saveFreeMap = (HashMap<String, FreeMemoryApp>) MmkvUtil.getSerializable("freeMemory_app_list");
        // A missing map means nothing has been freed yet, so no package is hidden for that reason.
        if(saveFreeMap==null){
            saveFreeMap = new HashMap<>();
        }
        Logger.e("saveFreeMap size>>"+saveFreeMap.size());
        HashMap<String,UsageStats> hashMap = new HashMap<>();
        for (int i = 0; i < st.size(); i++) {
            if(st.get(i).getTotalTimeInForeground()>0){
                String pgkName = st.get(i).getPackageName();
                // A package is skipped when its recorded free time is later than its last use:
                // freed at 10:00 and last used at 09:30 it is hidden, but used again at 10:15 it
                // shows up.
                if (pgkName.equals(context.getPackageName()) || (saveFreeMap.containsKey(pgkName) && saveFreeMap.get(pgkName).getLastFreed()>st.get(i).getLastTimeUsed())) {
                    continue;
                }
                // Of several buckets for one package, the one with the latest last-used time is
                // kept.
                if(!hashMap.containsKey(pgkName)){
                    hashMap.put(pgkName,st.get(i));
                }else {
                    //如果当前时间戳大 就覆盖。
                    if(st.get(i).getLastTimeUsed()>hashMap.get(pgkName).getLastTimeUsed()){
                        hashMap.put(pgkName,st.get(i));
                        Logger.e("重复 时间最新 覆盖 >"+pgkName);
                    }else {
                        Logger.e("重复 时间较远 不覆盖 >"+pgkName);
                    }
                }
            }
        }
        for (Map.Entry<String,UsageStats> entry:hashMap.entrySet()) {
            String pkgName = entry.getKey();
            Logger.e("Pkg>>"+pkgName);
            try{
                // Packages whose info lookup throws, such as ones no longer installed, are caught
                // below and left out, and so are packages with an empty label.
                String appName = packageManager.getPackageInfo(pkgName,0).applicationInfo.loadLabel(packageManager).toString();
                if(TextUtils.isEmpty(appName)){
                    continue;
                }
                AccelerateInfo accelerateInfo = new AccelerateInfo();
                accelerateInfo.setAppName(appName);
                accelerateInfo.setIcon(AppImageHelper.getAppIcon(context,packageManager,pkgName));
                UsageStats usageStats = entry.getValue();
                accelerateInfo.setFirstTimeStamp(usageStats.getFirstTimeStamp());
                accelerateInfo.setLastTimeStamp(usageStats.getLastTimeUsed());
                accelerateInfo.setTotalTimeInForeground(usageStats.getTotalTimeInForeground());
                accelerateInfo.setPackageName(usageStats.getPackageName());
                runingApps.add(accelerateInfo);
            }catch (Throwable throwable){
                throwable.printStackTrace();
            }
        }
        Logger.e("runingApps size>>" + runingApps.size());
        // Arguments are compared in reverse, so the most recently used app comes first.
        Collections.sort(runingApps, (accelerateInfo, t1) -> Long.compare(t1.getLastTimeStamp(),accelerateInfo.getLastTimeStamp()));
        return runingApps;
    }


    public static List<AccelerateInfo> getAccelerateList(Context context){
        List<AccelerateInfo> list = new ArrayList<>();


        // Stays 0 when no scan result exists, so the already-freed check below never skips
        // anything.
        long lastClearTimeStamp = 0;
        GarbageScanResult garbageScanResult = Config.get().getGarbageScanResult();
        if(garbageScanResult!=null){
            lastClearTimeStamp = garbageScanResult.getLastFreeupMemoryTimestamp();
        }

        // Read first because this call also clears a speeded-up list left over from an earlier
        // day.
        List<SpSpeedInfo> spSpeedInfos = getSpeededUpList();
        if (Build.VERSION.SDK_INT >= 21) {
            PackageManager packageManager = context.getPackageManager();
            long cur = System.currentTimeMillis();
            long timesmorning = NetworkStatesHelper.getTimesmorning();
            UsageStatsManager mUsageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
            List<UsageStats> statsList = mUsageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_BEST, timesmorning, cur);


            List<String> pkgNames = new ArrayList<>();
            // Sorting newest first means the first bucket accepted for a package is its most
            // recent one; later buckets for that package are skipped through pkgNames.
            Collections.sort(statsList, (usageStats, t1) -> Long.compare(t1.getLastTimeUsed(), usageStats.getLastTimeUsed()));
            for(UsageStats usageStats:statsList){
                if(context.getPackageName().equals(usageStats.getPackageName())){
                    continue;
                }
                if(pkgNames.contains(usageStats.getPackageName())){
                    continue;
                }

                if(usageStats.getTotalTimeInForeground()<=0){
                    continue;
                }

                // Buckets whose last use falls at or before getTimesmorning are dropped even
                // though the query returned them.
                if(usageStats.getLastTimeUsed()<=timesmorning){
                    continue;
                }
                Logger.d("pkg>>"+usageStats.getPackageName());
                // Only apps on today's speeded-up list can be hidden: with a last clear at 10:00,
                // an app last used at 09:30 is skipped and one used at 10:15 is listed.
                if(isSeepdUp(spSpeedInfos,usageStats.getPackageName())){
                    //如果上次清理时间 大于这个APP的上个使用时间. 就是被加速过了.
                    if(lastClearTimeStamp>usageStats.getLastTimeUsed()){
                        continue;
                    }
                }

                AccelerateInfo accelerateInfo = new AccelerateInfo();
                accelerateInfo.setFirstTimeStamp(usageStats.getFirstTimeStamp());
                accelerateInfo.setLastTimeStamp(usageStats.getLastTimeUsed());
                accelerateInfo.setTotalTimeInForeground(usageStats.getTotalTimeInForeground());
                accelerateInfo.setPackageName(usageStats.getPackageName());

                // If getPackageInfo throws, appName stays null and the row is skipped, so
                // packageInfo is non-null from here on.
                String appName=null;
                PackageInfo packageInfo = null;
                try {
                    packageInfo = packageManager.getPackageInfo(usageStats.getPackageName(),0);
                    appName = packageInfo.applicationInfo.loadLabel(packageManager).toString();
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                if(TextUtils.isEmpty(appName)){
                    continue;
                }
                accelerateInfo.setAppName(appName);
                accelerateInfo.setVersionCode(packageInfo.versionCode);
                accelerateInfo.setVersionName(packageInfo.versionName);
                accelerateInfo.setIcon(AppImageHelper.getAppIcon(context,packageInfo.packageName));
                accelerateInfo.setSystemApp((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0);
                // A package name is recorded only once its row is added, so each package appears
                // at most once in the result.
                pkgNames.add(usageStats.getPackageName());
                list.add(accelerateInfo);

            }
        }


        return list;
    }

    /**
     * Linear scan by package name; a null or empty list gives false.
     */
    private static boolean isSeepdUp(List<SpSpeedInfo> spSpeedInfos, String packageName) {
        if(spSpeedInfos==null||spSpeedInfos.isEmpty()){
            return false;
        }
        for(SpSpeedInfo item:spSpeedInfos){
            if(item.getPackageName().equals(packageName)){
                Logger.d("AppName2=="+packageName+" ,name=="+item.getAppName());
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the stored "speeded_up_list", or an empty list, never null. Only the first entry's
     * timestamp is checked: if it falls on another day, the whole stored list is removed.
     */
    public static List<SpSpeedInfo> getSpeededUpList(){
        List<SpSpeedInfo> saveList = (List<SpSpeedInfo>)MmkvUtil.getSerializableList("speeded_up_list");

        if(saveList!=null){
            for(SpSpeedInfo item:saveList){
                Logger.d("Speeded>>>"+item.getAppName());
            }
        }
        if(saveList!=null&&!saveList.isEmpty()){
            boolean iscanClernList = !isSameDay(System.currentTimeMillis(),saveList.get(0).getSpeedTimeStamp());
            if(iscanClernList){
                MmkvUtil.remove("speeded_up_list");
                saveList = null;
            }

        }


        if(saveList==null){
            saveList = new ArrayList<>();
        }
        return saveList;
    }

    /**
     * Compares the local calendar dates as yyyy-MM-dd strings in the default time zone, so 23:59
     * and 00:01 of the next day count as different days.
     */
    private static boolean isSameDay(long source,long target){
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String dateSource = formatter.format(source);
        String dateTarget = formatter.format(target);
        return dateSource.equals(dateTarget);
    }

}
