/*
 * Builds an AppStatistics of installed apps and publishes it through a lazily created
 * SingleLiveData. On Android O and later, getInstallList runs a blocking loader on an RxJava io
 * thread, sizing each app with GetAppSizeO, and posts the result from the main thread. Below O,
 * packages are walked one at a time: each GetAppSizeOther callback triggers the next step, and a
 * completion listener posts the result at the end. getInstallListForWhites instead stamps each app
 * with its latest use from the last three days, preselects whitelisted packages and sorts by
 * recency. Every load replaces appStatistics, and a comparator set through setComparator replaces
 * each default sort.
 */
package com.elravan.cleanmaster.ui.appmgr;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.content.pm.ResolveInfo;
import android.media.MediaPlayer;
import android.os.Build;
import android.util.Log;

import com.elravan.cleanmaster.ui.appmgr.app_cache.GetAppSizeO;
import com.elravan.cleanmaster.ui.appmgr.app_cache.GetAppSizeOther;
import com.elravan.cleanmaster.ui.home.data_monitoring.NetworkStatesHelper;
import com.elravan.kit.base.BaseViewModel;
import com.z048.common.livedatas.SingleLiveData;
import com.z048.common.utils.AppImageHelper;
import com.z048.common.utils.Logger;
import com.z048.common.utils.Utils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class UninstallViewModel extends BaseViewModel {

  /**
   * The LiveData is created on first access, so observers and the loaders always share the same
   * instance.
   */
  public SingleLiveData<AppStatistics> getStatisticsSingleLiveData() {
    if(statisticsSingleLiveData==null){
      statisticsSingleLiveData=new SingleLiveData<>();
    }
    return statisticsSingleLiveData;
  }

  SingleLiveData<AppStatistics> statisticsSingleLiveData;
  /**
   * Each load starts a new AppStatistics, as addAppInfo appends without checking for duplicates.
   */
  AppStatistics appStatistics=new AppStatistics();
  /**
   * When this is null, each loader falls back to its own default order: by size for the full list,
   * by last use for the whitelist list.
   */
  Comparator<AppInfo> compatator;


  private int underOGetAppSizeCompleteCount;

  public void setComparator(Comparator<AppInfo> comparator) {
    this.compatator=comparator;
  }

  /**
   * MediaPlayer.OnCompletionListener only serves as a one-method callback here; it is invoked with
   * a null player once the walk below O finishes.
   */
  public void getInstallList(boolean isIncludSystemApp){
    if (Build.VERSION.SDK_INT<Build.VERSION_CODES.O){
      getInstalledAppListUnderO(isIncludSystemApp, new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
          onUnderOAppListComplete(mp);
        }
      });
    }else{
      // map runs the blocking load on the io scheduler. The empty string it returns only lets the
      // stream emit once, so the subscriber on the main thread knows appStatistics is filled.
      Observable.just(isIncludSystemApp).map(new Function<Boolean,String>() {
        @Override
        public String apply(Boolean aBoolean) throws Throwable {
          return loadInstalledApps(aBoolean);
        }
      }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
        @Override
        public void accept(String s) throws Throwable {
          Logger.d("AppStatistics >8.0 size="+appStatistics.getAppInfos().size());
          getStatisticsSingleLiveData().postValue(appStatistics);
        }
      });
    }
  }
  public void onUnderOAppListComplete(MediaPlayer mp){
    Logger.d("AppStatistics <8.0 size="+appStatistics.getAppInfos().size());
    getStatisticsSingleLiveData().postValue(appStatistics);
  }

  /**
   * The work happens as a side effect on appStatistics; the return value carries no data.
   */
  public String loadInstalledApps(Boolean isIncludeSystemApp){
    getInstalledAppList(isIncludeSystemApp);
    return "";
  }

  public void getInstallListForWhites(List<String> whites){
    Observable.just(whites).map(new Function<List<String>, String>() {
          @Override
          public String apply(List<String> strings) throws Throwable {
            return loadWhiteListApps(strings);
          }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
      @Override
      public void accept(String s) throws Throwable {
        Logger.d("AppStatistics 2 size="+appStatistics.getAppInfos().size());
        getStatisticsSingleLiveData().postValue(appStatistics);
      }
    });
  }
  public String loadWhiteListApps(List<String> whites){
    getInstalledAppListForWhites(whites);
    return "";
  }

  Context context;
  PackageManager mPackageManager;

  public UninstallViewModel() {
    // Application context and PackageManager are fetched once and reused by every loader in this
    // instance.
    context= Utils.getApplicationByReflection();
    mPackageManager=context.getPackageManager();
  }

  /**
   * Unlike getInstalledAppList, this keeps system apps and sets no sizes, so the entries carry
   * only name, icon, package and last-use time.
   */
  private void getInstalledAppListForWhites(List<String> whites){
    appStatistics=new AppStatistics();
    UsageStatsManager mUsageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
    long ts = System.currentTimeMillis();//当前时间
    // Three days is 259,200,000 ms, which fits in int. If the clock reads less than that since the
    // epoch, the difference is negative. Math.abs can then exceed ts; for example, ts=100,000,000
    // gives startTime=159,200,000. That case falls back to getTimesmorning.
    long startTime = Math.abs(ts - 24 * 60 * 60 * 1000 * 3);
    if(startTime>ts){    //判断时间是否溢出
      startTime = NetworkStatesHelper.getTimesmorning();
    }
    // With INTERVAL_BEST the same package can appear in several buckets, so the loop below keeps
    // the largest lastTimeUsed. Example: entries of 100 and 250 for one package leave 250 in the
    // map.
    List<UsageStats> mUsageStatsList = mUsageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_BEST, startTime,ts);   // 近三天使用情况
    HashMap<String, Long> map = new HashMap<String,Long>();
    for(int i=0 ; i<mUsageStatsList.size() ; i++){
      UsageStats appUsageInfo=mUsageStatsList.get(i);
      String pkgName=appUsageInfo.getPackageName();
      if (!map.containsKey(pkgName)){
        map.put(pkgName,appUsageInfo.getLastTimeUsed());
      }else{
        long lastTime=map.get(pkgName);
        if (appUsageInfo.getLastTimeUsed() > lastTime){
          map.put(pkgName,appUsageInfo.getLastTimeUsed());
        }
      }
    }
    Intent intent = new Intent(Intent.ACTION_MAIN, null);
    intent.addCategory(Intent.CATEGORY_LAUNCHER);
    List<ApplicationInfo> packages= mPackageManager.getInstalledApplications(0);
    if (packages!=null){
      for (int i=0;i<packages.size();i++){
        ApplicationInfo applicationInfo=packages.get(i);
        if(applicationInfo==null){
          continue;
        }
        String packageName=applicationInfo.packageName;
        try{
          int flag=applicationInfo.flags;
          boolean isThisApp= packageName.equals(context.getPackageName());
          if (!isThisApp) {
            AppInfo ai=getAppInfo(applicationInfo);
            // Apps with no usage entry in the window keep whatever timestamp AppInfo starts with.
            if (map.containsKey(packageName)){
              ai.setLastTimeStamp(map.get(packageName));
            }
            // Only the AppInfo flag is set; appStatistics' selected count, size and list are not
            // updated here. A null or empty whites list preselects nothing.
            if (whites!=null&&!whites.isEmpty()&&whites.contains(packageName)){
              ai.setSelected(true);
            }
            appStatistics.addAppInfo(ai);
          }
        } catch (Throwable e) {
          e.printStackTrace();
        }
      }
      List<AppInfo> appInfos=appStatistics.getAppInfos();
      // The default order is most recently used first, because o2 is compared to o1. Example:
      // timestamps 300 and 200 sort as 300, 200.
      Collections.sort(appInfos,compatator!=null?compatator:(o1,o2)-> Long.compare(o2.getLastTimeStamp(),o1.getLastTimeStamp()));
      mUsageStatsList.clear();//清理应用统计信息
      map.clear();//清理使用时间记录
    }
  }

  private void getInstalledAppList(boolean isIncludeSystemApp){
    appStatistics=new AppStatistics();
    List<ApplicationInfo> packages=mPackageManager.getInstalledApplications(0);
    // Runs on the io thread, and each GetAppSizeO call blocks until that app's size is known.
    for (int i=0;i<packages.size();i++){
      ApplicationInfo applicationInfo=packages.get(i);
      // Testing the FLAG_SYSTEM bit on its own ignores the other flag bits.
      int flag=applicationInfo.flags&ApplicationInfo.FLAG_SYSTEM;
      boolean isSystem= (flag!=0); // 是否是系统自带
      if(isIncludeSystemApp||!isSystem) {
        String packageName = applicationInfo.packageName;
        boolean isThisApp= packageName.equals(context.getPackageName());
        if(isThisApp){
          continue;
        }
        AppInfo appInfo=getAppInfo(applicationInfo);
        appInfo.setSize(GetAppSizeO.getAppSize(context,packageName,applicationInfo.uid).getTotalBytes());
        appStatistics.addAppInfo(appInfo);
      }
    }
    // Called once after all sizes are read, so each volume is released after the last app is
    // sized.
    GetAppSizeO.releaseVolumes();
    packages.clear();
    try {
      List<AppInfo> appInfos=appStatistics.getAppInfos();
      // The default order is largest total size first. If sorting throws, the error is logged and
      // the list keeps its insertion order.
      Collections.sort(appInfos,compatator!=null?compatator:(o1, o2)-> Long.compare(o2.getSize(),o1.getSize()));
    }catch (Throwable e){
      Log.e("ff","");
    }
  }

  /**
   * The list returned by getInstalledApplications is handed over as a mutable work queue; each
   * step removes its head.
   */
  private void getInstalledAppListUnderO(boolean isIncludeSystemApp,MediaPlayer.OnCompletionListener onCompletionListener){
    appStatistics=new AppStatistics();
    nextInstalledAppListUnderO(isIncludeSystemApp,mPackageManager.getInstalledApplications(0),onCompletionListener);
  }
  private boolean isCancel;
  /**
   * Each step handles one package. Skipped packages recurse directly on the same stack, while
   * sized ones recurse from the stats callback, so only one size request is ever outstanding. When
   * the queue is empty, the list is sorted and the listener is called.
   */
  public void nextInstalledAppListUnderO(boolean isIncludeSystemApp,List<ApplicationInfo> packages,MediaPlayer.OnCompletionListener onCompletionListener){
    // After cancel(), the walk stops at its next step and the completion listener is not called.
    if(isCancel){
      return;
    }
    if (packages.size()>0){
      ApplicationInfo applicationInfo=packages.remove(0);
      if (applicationInfo!=null){
        boolean isSystem= ((applicationInfo.flags&ApplicationInfo.FLAG_SYSTEM)!=0); // 是否是系统自带
        if(isIncludeSystemApp||!isSystem) {
          String packageName = applicationInfo.packageName;
          boolean isThisApp= packageName.equals(context.getPackageName());
          if(isThisApp){
            nextInstalledAppListUnderO(isIncludeSystemApp,packages,onCompletionListener);
            return;
          }
          GetAppSizeOther.getAppSize(mPackageManager, packageName, new IPackageStatsObserver.Stub() {
            @Override
            public void onGetStatsCompleted(PackageStats pStats, boolean succeeded) {
              AppInfo appInfo=getAppInfo(applicationInfo);
              // Total size is cache plus data plus code. Example: 1,000 + 2,000 + 5,000 gives
              // 8,000 bytes.
              appInfo.setSize(pStats.cacheSize+pStats.dataSize+pStats.codeSize);
              appStatistics.addAppInfo(appInfo);
              Logger.d("AppStatistics onGetStatsCompleted name=%s,size=%d",packageName,pStats.dataSize);
              nextInstalledAppListUnderO(isIncludeSystemApp,packages,onCompletionListener);
            }
          });
        }else{
          nextInstalledAppListUnderO(isIncludeSystemApp,packages,onCompletionListener);
        }
      }
    }else{
      // Sorting is skipped for an empty result, but the listener is still called so an empty
      // AppStatistics gets posted.
      if (appStatistics.getAppInfos().size()>0) {
        List<AppInfo> appInfos=appStatistics.getAppInfos();
        Collections.sort(appInfos,compatator!=null?compatator:(o1, o2)-> Long.compare(o2.getSize(),o1.getSize()));
      }
      if (onCompletionListener!=null){
        onCompletionListener.onCompletion(null);
      }
    }
  }


  /**
   * For a ResolveInfo, the package name comes from its activityInfo rather than from the info
   * itself.
   */
  private AppInfo getAppInfo(ResolveInfo info){
    AppInfo appInfo=new AppInfo();
    String appLabel=info.loadLabel(mPackageManager).toString();
    appInfo.setAppName(appLabel);
    appInfo.setPackageName(info.activityInfo.packageName);
    appInfo.setIcon(AppImageHelper.getAppIcon(context,mPackageManager,appInfo.getPackageName()));
    return appInfo;
  }

  /**
   * The label is loaded through mPackageManager, and the icon is looked up by package name through
   * AppImageHelper.
   */
  public AppInfo getAppInfo(ApplicationInfo info){
    AppInfo appInfo=new AppInfo();
    String appLabel=info.loadLabel(mPackageManager).toString();
    appInfo.setAppName(appLabel);
    appInfo.setPackageName(info.packageName);
    appInfo.setIcon(AppImageHelper.getAppIcon(context,mPackageManager,appInfo.getPackageName()));
    return appInfo;
  }

  /**
   * Only the walk below O reads this flag; the RxJava loaders do not check it.
   */
  public void cancel(){
    isCancel=true;
  }
}
