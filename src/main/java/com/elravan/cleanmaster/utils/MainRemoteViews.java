/*
 * Keeps the persistent status notification's custom view current: it wires each tile to a screen,
 * shows RAM usage and today's mobile data, and shows a junk-size badge. initRemote sets the click
 * intents and then starts query, which computes traffic and RAM on an io thread and pushes them to
 * the views on the main thread. A 31-minute timer re-runs query. During hour 6, if storage access
 * is granted, it also starts a two-part garbage scan whose halves meet at a CountDownLatch before
 * applyGarbageScanResult updates the badge. Sunday at hour 20 it posts a separate app-usage
 * notification.
 */
package com.elravan.cleanmaster.utils;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import com.elravan.cleanmaster.Config;
import com.elravan.cleanmaster.MainActivity;
import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.app.Constant;
import com.elravan.cleanmaster.db.GarbageScanResult;
import com.elravan.cleanmaster.entity.DeviceInfo;
import com.elravan.cleanmaster.entity.garbage.GarbageSet;
import com.elravan.cleanmaster.entity.garbage.GarbageType;
import com.elravan.cleanmaster.entity.garbage.IGarbage;
import com.elravan.cleanmaster.entity.garbage.scan.ScanGarbageListener;
import com.elravan.cleanmaster.entity.garbage.scan.ScannerGarbage;
import com.elravan.cleanmaster.entity.notificaion.NotificationGarbageSet;
import com.elravan.cleanmaster.ui.AppUsageActivity;
import com.elravan.cleanmaster.ui.DataMonitoringActivity;
import com.elravan.cleanmaster.ui.FreeMemoryActivity;
import com.elravan.cleanmaster.ui.OurGarbageCleanActivity;
import com.elravan.cleanmaster.ui.ToolboxActivity;
import com.elravan.cleanmaster.ui.home.data_monitoring.DataMonitorType;
import com.elravan.cleanmaster.ui.home.data_monitoring.NetworkStatesHelper;
import com.elravan.cleanmaster.ui.home.garbage.GarbageCount;
import com.z048.common.utils.Logger;
import com.z048.common.utils.PermissionsUtils;
import com.z048.common.utils.Utils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class MainRemoteViews extends IRemoteViews {
    /**
     * Handle of the periodic timer created in startQuery; it is set in onSubscribe and cleared by
     * release or onError. It is the only subscription this class keeps.
     */
    Disposable mDisposable;
    public MainRemoteViews(CustomNotificationBuilder builder) {
        super(builder, R.layout.view_notification_status);
    }

    /**
     * Stops the periodic refresh. Nulling the field makes a second call do nothing.
     */
    @Override
    public void release(){
        if(mDisposable!=null){
            mDisposable.dispose();
            mDisposable = null;
        }
    }

    /**
     * Each call starts another timer, and mDisposable keeps only the newest handle, so release
     * stops only that one.
     */
    @Override
    public void initRemote() {
        setIntents();
        startQuery();

    }

    /**
     * Several fallbacks all open MainActivity and differ only in the noPermission extra, which is
     * not part of PendingIntent identity. The distinct request codes keep them from collapsing
     * into one PendingIntent whose extras FLAG_UPDATE_CURRENT would overwrite.
     */
    public void setIntents() {
        Intent intent;
        PendingIntent pendingIntent;
        // From API 30 the check is all-files access via isExternalStorageManager; below that it is
        // the runtime storage permissions. Without access, the clean tile opens MainActivity with
        // noPermission 0 instead of the cleaner.
        if ((Build.VERSION.SDK_INT >= 30 && Environment.isExternalStorageManager())
                || (Build.VERSION.SDK_INT < 30 && PermissionsUtils.isGranted(getContext(), PermissionsUtils.STORAGE_PERMISSIONS))) {
            intent = new Intent(getContext(), OurGarbageCleanActivity.class);
            intent.putExtra("go_home", true);
            pendingIntent = PendingIntent.getActivity(getContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            intent = new Intent(getContext(), MainActivity.class);
            intent.putExtra("noPermission", 0);
            pendingIntent = PendingIntent.getActivity(getContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }
        setOnClickPendingIntent(R.id.note_clean_item, pendingIntent);

        // The RAM tile needs usage-access permission; without it, MainActivity receives
        // noPermission 1.
        if (PermissionsUtils.checkUsagePermission(getContext())) {
            intent = new Intent(getContext(), FreeMemoryActivity.class);
            intent.putExtra("go_home", true);
            pendingIntent = PendingIntent.getActivity(getContext(), 1, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            intent = new Intent(getContext(), MainActivity.class);
            intent.putExtra("noPermission", 1);
            pendingIntent = PendingIntent.getActivity(getContext(), 1, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }
        setOnClickPendingIntent(R.id.note_ram_item, pendingIntent);

        intent = new Intent(getContext(), ToolboxActivity.class);
        intent.putExtra("go_home", true);
        setOnClickPendingIntent(R.id.note_toolbox_item, PendingIntent.getActivity(getContext(), 2, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));

        // The apps tile opens the system Settings root and has no permission gate.
        intent = new Intent(Settings.ACTION_SETTINGS);
        setOnClickPendingIntent(R.id.note_apps_item, PendingIntent.getActivity(getContext(), 3, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));

        // This tile uses request code 4 while its fallback extra is noPermission 3; the two
        // numbers are independent of each other.
        if (PermissionsUtils.checkUsagePermission(getContext())) {
            intent = new Intent(getContext(), DataMonitoringActivity.class);
            intent.putExtra("go_home", true);
            pendingIntent = PendingIntent.getActivity(getContext(), 4, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            intent = new Intent(getContext(), MainActivity.class);
            intent.putExtra("noPermission", 3);
            pendingIntent = PendingIntent.getActivity(getContext(), 4, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }
        setOnClickPendingIntent(R.id.note_traffic_item, pendingIntent);
    }

    //正在运行的内存和剩余内存
    private DeviceInfo getCurrentDeviceInfo() {
        // Reuses the DeviceInfo cached in Config and refreshes its available RAM. On first use it
        // creates one and caches it, and updateAvailableRam is not called on that path.
        DeviceInfo deviceInfo = Config.get().getDeviceInfo();
        if (deviceInfo != null) {
            deviceInfo.updateAvailableRam();
            return deviceInfo;
        } else {
            deviceInfo = new DeviceInfo();
            Config.get().setDeviceInfo(deviceInfo);
            return deviceInfo;
        }
    }

    /**
     * Runs one query immediately because Observable.interval first emits only after a full 31
     * minutes. Ticks are observed on the main thread, so the scan, the push and query all start
     * there and move their heavy work to io themselves.
     */
    private void startQuery(){
        Logger.d("MyNotifi startQuery..");
        query(System.currentTimeMillis());
        // Because 31 minutes is shorter than an hour, every clock hour gets one or two ticks. For
        // example, ticks at 5:50, 6:21 and 6:52 start scanGarbage twice in hour 6.
        Observable.interval(31, TimeUnit.MINUTES)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        long nowTime = System.currentTimeMillis();
                        try {
                            // "HH" yields 0 to 23 in the default time zone, so hour 6 means 06:00
                            // to 06:59 local time.
                            SimpleDateFormat format = new SimpleDateFormat("HH");
                            int hour = Integer.parseInt(format.format(new Date(nowTime)));
                            Logger.e("MyNotifi hour::"+hour);
                            //只允许在早上6点扫描缓存垃圾
                            if (hour == 6) {
                                //这里需要精细的判断时候已经获取到权限了
                                if ((Build.VERSION.SDK_INT <  30 && PermissionsUtils.isGranted(getContext(), PermissionsUtils.STORAGE_PERMISSIONS)) ||
                                        (Build.VERSION.SDK_INT >= 30 && getContext().getApplicationInfo().targetSdkVersion >= 30 && Environment.isExternalStorageManager())) {
                                    // On API 30+ this check also requires the app's
                                    // targetSdkVersion to be 30 or more, which the clean-tile
                                    // check in setIntents does not require.
                                    scanGarbage();
                                }
                            } else {
                                // Calendar.DAY_OF_WEEK is 1 for Sunday, so the usage push fires
                                // during hour 20 on Sundays, once or twice depending on where the
                                // ticks fall.
                                int dayofweek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
                                //只在周日晚上8点提醒APP用量
                                if (dayofweek == 1 && hour == 20) {
                                    notifyPushAppUsage();
                                }
                            }

                            //在凌晨2~6点之间不需要刷新内存
                            if (hour >=2 && hour < 6) return;

                            // Reached outside hours 2 to 5. At hour 6 the scan starts and RAM and
                            // traffic are still refreshed. Anything thrown in this tick is caught
                            // and dropped, so onNext returns normally and the timer keeps ticking.
                            query(nowTime);
                        } catch (Throwable throwable) {

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Ends the timer; no further refresh happens until startQuery runs again.
                        mDisposable.dispose();
                        mDisposable =null;
                    }

                    @Override
                    public void onComplete() {
                        Log.e("ff","");
                    }
                });
    }

    /**
     * Sizes above 1024 bytes show the formatted text in the badge; 1024 or less hides it with
     * INVISIBLE, so the layout keeps its space. For example, size 2048 makes the badge visible
     * with bytes2kb(2048).
     */
    public void setCleans(long size) {
        if (size > 1024) {
            setViewVisibility(R.id.tagView, View.VISIBLE);
            setTextViewText(R.id.tagView, Utils.bytes2kb(size));
        } else {
            setViewVisibility(R.id.tagView, View.INVISIBLE);
        }
        builder.notifyNotification();
    }

    /**
     * Starts the Cache and Latch_Other scans in parallel on io. Both share one listener, so
     * mGarbageCount accumulates items from both scans, while the sets each scan returns are
     * collected into mGarbageSets.
     */
    public void scanGarbage() {
        Logger.e("MyNotifi scanGarbage");
        List<GarbageSet> mGarbageSets = new ArrayList<>();
        GarbageCount mGarbageCount = new GarbageCount();
        ScanGarbageListener mScanGarbageListener = new ScanGarbageListener() {

            @Override
            public void onScanGarbage(IGarbage garbage) {
                mGarbageCount.add(garbage);
            }

            @Override
            public boolean isBreak() {
                return false;
            }

            @Override
            public void onScanDirChange(String dirPath) {
                Log.e("ff","");
            }

            @Override
            public void onComplete(GarbageType garbageType) {
                Log.e("77777777777","3333333333");
            }
        };
        // The count of 2 matches the two startScan calls. Each call counts down exactly once, on
        // success or on error, so the await below returns once both scans end.
        CountDownLatch countDownLatch = new CountDownLatch(2);
        startScan(mScanGarbageListener, GarbageType.Cache, countDownLatch, mGarbageSets, true);
        startScan(mScanGarbageListener, GarbageType.Latch_Other, countDownLatch, mGarbageSets, false);
        Observable.just(true)
                .map(new Function<Boolean, Object>() {
                    @Override
                    public Object apply(Boolean aBoolean) throws Throwable {
                        // wait until both scans have finished
                        countDownLatch.await();
                        // The latch is returned only as a non-null marker, because RxJava 3 map
                        // must not emit null.
                        return countDownLatch;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object dd) {
                        // Runs on the main thread after both countDown calls, and each countDown
                        // follows its addAll, so mGarbageSets is complete here.
                        applyGarbageScanResult(mGarbageCount, mGarbageSets);
                    }
                });
    }

    /**
     * Publishes the sets through the static Constant.notificationGarbageSet, or null when nothing
     * was found. It then stores the total under GarbageType.General and refreshes the badge. If
     * Config has no GarbageScanResult, the badge stays unchanged, but the static set is still
     * replaced.
     */
    public void applyGarbageScanResult( GarbageCount garbageCount, List<GarbageSet> garbageSets){
        Constant.notificationGarbageSet =garbageSets.isEmpty()?null:new NotificationGarbageSet(garbageSets, garbageCount);

        long totalGarbageSize = garbageCount.getTotalGarbageSize();
        Logger.e("MyNotifi totalGarbageSize>>>>"+totalGarbageSize);
        GarbageScanResult scanResult = Config.get().getGarbageScanResult();
        if(scanResult!=null){
            scanResult.saveSannGeneralGarbageInfo(GarbageType.General,totalGarbageSize);
            if (totalGarbageSize > 1024) {
                setViewVisibility(R.id.tagView, View.VISIBLE);
                setTextViewText(R.id.tagView, Utils.bytes2kb(totalGarbageSize));
            } else {
                setViewVisibility(R.id.tagView, View.INVISIBLE);
            }
            builder.notifyNotification();
        }
    }

    /**
     * isCache decides ordering: cache sets are inserted at index 0, so they come before the other
     * sets whichever scan finishes first. Both consumers run on the main thread, so the addAll
     * calls never run concurrently. A null or empty result adds nothing but still counts down.
     */
    private void startScan(ScanGarbageListener listener, GarbageType type, CountDownLatch countDownLatch, List<GarbageSet> list, boolean isCache) {
        ScannerGarbage scannerGarbage = new ScannerGarbage();
        scannerGarbage.setListener(listener);
        Observable.just(type)
                .map(new Function<GarbageType, List<GarbageSet>>() {
                    @Override
                    public List<GarbageSet> apply(GarbageType garbageType) throws Throwable {
                        return scannerGarbage.scan(garbageType);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<GarbageSet>>() {
                    @Override
                    public void accept(List<GarbageSet> garbageSets) {
                        if(garbageSets!=null){
                            if(!garbageSets.isEmpty()){
                                if(isCache){
                                    list.addAll(0, garbageSets);
                                }else {
                                    list.addAll(garbageSets);
                                }
                            }
                        }
                        countDownLatch.countDown();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Counting down on error as well means a failed scan contributes no sets
                        // instead of leaving the latch waiting forever.
                        countDownLatch.countDown();
                    }
                });
    }

    /**
     * Snapshot of one query. usageRam is treated as a percentage by showTrafficAndRam. As an inner
     * class, each instance holds a reference to the enclosing views.
     */
    public class QueryResult{
        long currentTimestamp;//操作时的时间戳
        long tirffcsize;//流量
        float usageRam;//内存使用率

        public QueryResult(){
            Log.e("ff","");
        }
    }

    //查询/计算流量/内存数据
    public void query(long currentTimestamp) {
        // The subscription is not stored, so release does not cancel a query that is in progress.
        Observable.just(currentTimestamp)
                .map(new Function<Long, QueryResult>() {//耗时
                    @Override
                    public QueryResult apply(Long nowTime) throws Throwable {
                        return computeTrafficAndRam(nowTime);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<QueryResult>() {
                    @Override
                    public void accept(QueryResult queryResult) {
                        showTrafficAndRam(queryResult);
                    }
                });
    }

    /**
     * Sums today's mobile data (DAY_MOBILE) over apps with a launcher activity. Without usage
     * access, or if anything throws before the loop ends, tirffcsize stays 0, because the sum is
     * assigned only after the loop. The RAM rate is filled in every case.
     */
    public QueryResult computeTrafficAndRam(Long currentTimestamp) {
        QueryResult queryResult = new QueryResult();
        queryResult.currentTimestamp = currentTimestamp;
        //流量直接计算
        try {
            if (PermissionsUtils.checkUsagePermission(getContext())) {
                NetworkStatesHelper mNetworkStatesHelper = new NetworkStatesHelper(getContext());
                List<ResolveInfo> applications;
                Intent intent = new Intent("android.intent.action.MAIN", null);
                intent.addCategory("android.intent.category.LAUNCHER");
                applications = getContext().getPackageManager().queryIntentActivities(intent, 0);
                long tirffcsize = 0L;
                Set<Integer> countedUids = new HashSet<>();
                for (int j = 0; j < applications.size(); j++) {
                    ApplicationInfo application = applications.get(j).activityInfo.applicationInfo;
                    // Set.add returns false for a uid already seen. An app with two launcher
                    // activities, or apps sharing a uid, is therefore counted once, not twice.
                    if (application == null || !countedUids.add(application.uid))
                        continue;
                    tirffcsize += DataMonitorType.DAY_MOBILE.getMonitorSize(application.uid, currentTimestamp, mNetworkStatesHelper);
                }
                queryResult.tirffcsize = tirffcsize;
            }
        }catch (Throwable throwable){
            Log.e("ff","");
        }
        queryResult.usageRam = getCurrentDeviceInfo().getRamUsageRate();
        return  queryResult;
    }

    /**
     * The text rounds RAM to a whole percent while the bar truncates: 63.6 gives "64%" but
     * progress 63.
     */
    public void showTrafficAndRam(QueryResult queryResult) {
        if(builder!=null) {
            setTextViewText(R.id.tv_ram_percentage, String.format("%.0f%%", queryResult.usageRam));
            setProgressBar(R.id.pb_ram_percentage, 100, (int) queryResult.usageRam, false);
            setTextViewText(R.id.tv_traffic, Utils.bytes2kb(queryResult.tirffcsize));
            builder.notifyNotification();
        }
    }

    /**
     * Posts a separate one-off notification under ID_APPUSAGE with its own local builder, which
     * shadows the status builder field; request code 6 keeps its PendingIntent apart from the tile
     * intents.
     */
    public void notifyPushAppUsage() {
        CustomNotificationBuilder builder = new CustomNotificationBuilder(getContext(), NotificationMgr.ID_APPUSAGE);
        builder.setIcon(R.drawable.ic_status_trace);
        Intent intent;
        if (PermissionsUtils.checkUsagePermission(getContext())) {
            intent = new Intent(getContext(), AppUsageActivity.class);
            intent.putExtra("go_home", true);
        } else {
            intent = new Intent(getContext(), MainActivity.class);
            intent.putExtra("noPermission", 4);
        }
        PendingIntent pendingIntent = PendingIntent.getActivity(getContext(), 6, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        builder.notifyPush(getContext().getString(R.string.notification_usage_title), getContext().getString(R.string.notification_usage_sub), pendingIntent);
    }


}
