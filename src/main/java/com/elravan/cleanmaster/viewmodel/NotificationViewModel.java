/*
 * Loads stored notification messages from MMKV and groups them into carriers, either one per app
 * package or one per day bucket (today vs earlier). It also builds the launcher-app lists that
 * split apps into un-intercepted and intercepted groups for the notification setting screen. The
 * scan methods start an RxJava chain from a single true seed. The work runs on the io scheduler
 * and the result is delivered on the main thread. Both message lists and app lists are posted
 * under the same "ScanResult" key, so one observer of that key receives both kinds of list.
 */
package com.elravan.cleanmaster.viewmodel;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.elravan.cleanmaster.Config;
import com.elravan.cleanmaster.Constant;
import com.elravan.cleanmaster.CustomApplication;
import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.entity.notificaion.NotificationAppCarrier;
import com.elravan.cleanmaster.entity.notificaion.NotificationMsg;
import com.elravan.cleanmaster.entity.notificaion.NotificationMsgCarrier;
import com.elravan.cleanmaster.entity.notificaion.NotificationSetting;
import com.elravan.cleanmaster.ui.appmgr.AppInfo;
import com.elravan.kit.base.BaseViewModel;
import com.z048.common.utils.AppImageHelper;
import com.z048.common.utils.MmkvUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class NotificationViewModel extends BaseViewModel {

    /**
     * 获取消息数据
     * @param context   上下文
     */
    public void scanNotificationMsgMap(Context context, boolean isSortByTime) {
        // The seed value carries no meaning and only triggers the map step. Any exception thrown
        // while building is logged by the error consumer instead of reaching the caller.
        Observable
                .just(true)
                .map((Function<Boolean, List>) s -> {
                    return buildNotificationMsgCarriers(context, isSortByTime, s);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List>() {
                    @Override
                    public void accept(List list) throws Throwable {
                        postMsgScanResult(list);
                    }
                }, throwable -> Log.e("NotificationViewModel", "Failed to load notification messages", throwable));

    }

    public List<NotificationMsgCarrier> buildNotificationMsgCarriers(Context context, boolean isSortByTime, Boolean s) {
        // Makes sure Config holds a NotificationSetting before messages are read. The new instance
        // is also persisted under "notification_setting_v1", so this branch only runs until one
        // has been set.
        if (Config.get().getNotificationSetting() == null) {
            NotificationSetting notificationSetting = NotificationSetting.getInstance(context);
            Config.get().setNotificationSetting(notificationSetting);
            MmkvUtil.put("notification_setting_v1", notificationSetting);
        }
        List<NotificationMsg> notificationMsgList = MmkvUtil.getSerializableList("notification_msg_map");
        // A missing stored list becomes an empty one, so either grouper returns an empty carrier
        // list rather than failing on null.
        if (notificationMsgList == null) notificationMsgList = new ArrayList<>();


        if (isSortByTime) {
            return getCurrentCarriersForDate(notificationMsgList);
        } else {
            return getCurrentCarriersForApps(notificationMsgList);
        }
    }


    public void postMsgScanResult(List list) {
        postValue("ScanResult", list);
    }

    /**
     * @param files List<NotificationMsg>
     * @return List<NotificationMsgCarrier>
     */
    public List<NotificationMsgCarrier> getCurrentCarriersForApps(List<NotificationMsg> files) {
        String originTimeStr = Constant.SIMPLE_DATE_FORMAT_L3.format(new Date(System.currentTimeMillis()));
        CustomApplication context = CustomApplication.getInstance();
        PackageManager pm = context.getPackageManager();
        Map<String, NotificationMsgCarrier> map = new LinkedHashMap<>();

        NotificationMsg f;
        for (int i = 0; i < files.size(); i++) {
            f = files.get(i);
            String packageName = f.getPackageName();

            if (!map.containsKey(packageName)) {
                try {
                    // The carrier takes its icon, its label and the post time of the first message
                    // seen for the package. If getPackageInfo throws, for example because the
                    // package is gone, no entry is stored. The lookup is then retried for each
                    // later message of that package, and all of them are dropped.
                    map.put(packageName, new NotificationMsgCarrier(packageName, AppImageHelper.getAppIcon(context, packageName), pm.getPackageInfo(f.getPackageName(), PackageManager.GET_META_DATA).applicationInfo.loadLabel(pm).toString(), f.getPostTime()));
                } catch (Throwable e) {
                    Log.e("Ff", "");
                }
            }
            // Messages from today get the L4 format of their post time as their date text. Older
            // ones keep the L3 string, which is also what decides whether a message counts as
            // today.
            String simpleTime = Constant.SIMPLE_DATE_FORMAT_L3.format(new Date(f.getPostTime()));
            if (simpleTime.equals(originTimeStr)) {
                f.setDate(Constant.SIMPLE_DATE_FORMAT_L4.format(new Date(f.getPostTime())));
            } else {
                f.setDate(simpleTime);
            }
            NotificationMsgCarrier notificationMsgCarrier = map.get(packageName);
            // no carrier when the package is no longer installed
            if (notificationMsgCarrier != null) {
                notificationMsgCarrier.add(f);
            }
        }
        List<NotificationMsgCarrier> list = new ArrayList<>();
        // Moves the carriers into a list in insertion order and empties the map as it goes.
        Iterator<Map.Entry<String, NotificationMsgCarrier>> iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, NotificationMsgCarrier> entry = iterator.next();
            list.add(entry.getValue());
            iterator.remove();
        }
        map.clear();
        return list;
    }

    /**
     * @param files List<NotificationMsg>
     * @return List<NotificationMsgCarrier>
     */
    private List<NotificationMsgCarrier> getCurrentCarriersForDate(List<NotificationMsg> files) {
        String originTimeStr = Constant.SIMPLE_DATE_FORMAT_L3.format(new Date(System.currentTimeMillis()));
        CustomApplication context = CustomApplication.getInstance();
        PackageManager pm = context.getPackageManager();
        Map<Boolean, NotificationMsgCarrier> map = new LinkedHashMap<>();
        Map<String, Drawable> appIconCache = new HashMap<>();
        Set<Boolean> filledBuckets = new HashSet<>();
        NotificationMsg f;
        for (int i = 0; i < files.size(); i++) {
            f = files.get(i);
            String simpleTime = Constant.SIMPLE_DATE_FORMAT_L3.format(new Date(f.getPostTime()));
            boolean isToday = false;
            if (simpleTime.equals(originTimeStr)) {
                isToday = true;
                // A bucket is created before the package check. If every message for that bucket
                // then fails the check, it stays empty and filledBuckets lets the final loop
                // discard it.
                if (!map.containsKey(isToday)) {
                    NotificationMsgCarrier notificationMsgCarrier = new NotificationMsgCarrier(context.getString(R.string.key_122));
                    map.put(isToday, notificationMsgCarrier);
                }
            } else {
                if (!map.containsKey(false)) {
                    NotificationMsgCarrier notificationMsgCarrier = new NotificationMsgCarrier(context.getString(R.string.key_658));
                    map.put(false, notificationMsgCarrier);
                }
            }

            String packageName = f.getPackageName();

            try {
                // Serves only as an installed check. When it throws, the message gets no icon or
                // date and is left out of every bucket.
                pm.getPackageInfo(f.getPackageName(), PackageManager.GET_META_DATA);
                if (appIconCache.containsKey(packageName)) {
                    f.setIcon(appIconCache.get(packageName));
                } else {
                    Drawable appIcon = AppImageHelper.getAppIcon(context, packageName);
                    appIconCache.put(packageName, appIcon);
                    f.setIcon(appIcon);
                }

                if (simpleTime.equals(originTimeStr)) {
                    f.setDate(Constant.SIMPLE_DATE_FORMAT_L4.format(new Date(f.getPostTime())));
                } else {
                    f.setDate(simpleTime);
                }
                NotificationMsgCarrier notificationMsgCarrier = map.get(isToday);
                notificationMsgCarrier.add(f);
                filledBuckets.add(isToday);
            } catch (Throwable e) {
                Log.e("Ff", "");
            }

        }
        List<NotificationMsgCarrier> list = new ArrayList<>();
        Iterator<Map.Entry<Boolean, NotificationMsgCarrier>> iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Boolean, NotificationMsgCarrier> entry = iterator.next();
            if (!filledBuckets.contains(entry.getKey())) {
                iterator.remove();
                continue;
            }
            // The today bucket is inserted at index 0, so it comes first even when an older
            // message was seen first. For example, map order [false, true] yields [today,
            // earlier].
            if (entry.getKey()) {
                list.add(0, entry.getValue());
            } else {
                list.add(entry.getValue());
            }
            iterator.remove();
        }
        map.clear();
        appIconCache.clear();
        return list;
    }

    /**
     * @param files List<NotificationMsg>
     * @return List<NotificationMsgCarrier>
     */
    public static List<NotificationMsgCarrier> getCurrentCarriers(List<NotificationMsg> files) {
        CustomApplication context = CustomApplication.getInstance();
        PackageManager pm = context.getPackageManager();
        Map<String, NotificationMsgCarrier> map = new LinkedHashMap<>();

        NotificationMsg f;
        for (int i = 0; i < files.size(); i++) {
            f = files.get(i);
            String packageName = f.getPackageName();

            if (!map.containsKey(packageName)) {
                try {
                    pm.getPackageInfo(f.getPackageName(), PackageManager.GET_META_DATA);
                    map.put(packageName, new NotificationMsgCarrier(packageName, AppImageHelper.getAppIcon(context, packageName), null, f.getPostTime()));
                } catch (Throwable e) {
                    Log.e("Ff", "");
                }
            }
            NotificationMsgCarrier notificationMsgCarrier = map.get(packageName);
            // no carrier when the package is no longer installed
            if (notificationMsgCarrier != null) {
                notificationMsgCarrier.add(f);
            }
        }
        List<NotificationMsgCarrier> list = new ArrayList<>();
        Iterator<Map.Entry<String, NotificationMsgCarrier>> iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, NotificationMsgCarrier> entry = iterator.next();
            list.add(entry.getValue());
            iterator.remove();
        }
        map.clear();
        return list;
    }

    public void getInstallList(Context context, NotificationSetting model) {
        Observable
                .just(true)
                .map((Function<Boolean, List>) s -> {
                    return buildNotificationAppCarriers(context, model, s);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    postAppScanResult(result);
                });

    }

    /**
     * Index 0 holds the un-intercepted apps and index 1 the intercepted apps. The loop below adds
     * to these groups by that position, so their order must not change.
     */
    public List buildNotificationAppCarriers(Context context, NotificationSetting model, Boolean s) {
        PackageManager packageManager = context.getPackageManager();
        List<NotificationAppCarrier> list = new ArrayList<>();
        list.add(new NotificationAppCarrier(context.getString(R.string.notification_unintercept_app)));
        list.add(new NotificationAppCarrier(context.getString(R.string.notification_intercept_app)));
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // Lists activities that answer MAIN/LAUNCHER, so only apps with a launcher entry appear.
        List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(intent, 0);
        for (int i = 0; i < resolveInfos.size(); i++) {
            ApplicationInfo applicationInfo = resolveInfos.get(i).activityInfo.applicationInfo;
            String packageName = applicationInfo.packageName;
            AppInfo appInfo = getAppInfo(context,packageManager,applicationInfo);
            // Apps named in the setting's un-intercept set are unselected. Every other app is
            // marked selected and goes to the intercepted group, so a new app defaults to
            // intercepted.
            if (model.getUnInterceptPackages().contains(packageName)) {
                appInfo.setSelected(false);
                list.get(0).getAppInfos().add(appInfo);
            } else {
                appInfo.setSelected(true);
                list.get(1).getAppInfos().add(appInfo);
            }
        }

        for (int i = 0; i < list.size(); i++) {
            if (!list.get(i).getAppInfos().isEmpty()) {
                // Each group is sorted by app label, ignoring case.
                Collections.sort(list.get(i).getAppInfos(), (o1, o2) -> o1.getAppName().compareToIgnoreCase(o2.getAppName()));
            }
        }
        return list;
    }

    /**
     * Builds an AppInfo from the package's label, package name and icon.
     */
    private AppInfo getAppInfo(Context context, PackageManager packageManager, ApplicationInfo applicationInfo) {
        AppInfo appInfo = new AppInfo();
        appInfo.setAppName(applicationInfo.loadLabel(packageManager).toString());
        appInfo.setPackageName(applicationInfo.packageName);
        appInfo.setIcon(AppImageHelper.getAppIcon(context,packageManager,appInfo.getPackageName()));
        return appInfo;
    }

    public void postAppScanResult(List s) {
        postValue("ScanResult", s);
    }
}
