/*
 * Builds the entry lists for the home grid, home list, settings, tools, day/night picker and
 * garbage-scan to-do list. For most entries, each builder first asks the remote config from
 * Config.get() whether a named feature key is available, so a returned list holds only the enabled
 * entries, in the order they were added. Entries whose screens need usage-stats access get an
 * interceptor from one of the check…UsageOnStart methods. That interceptor looks up the current
 * foreground activity and, when the permission is missing, opens UsageDataAccessActivity with the
 * target screen's class name. Settings entries with no target class carry a DoFunction whose
 * perform runs the action directly. Every builder dereferences BaseApplication.getInstance()
 * without a null check, so it must run after the application instance exists.
 */
package com.elravan.cleanmaster.entity.item;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.widget.Toast;

import com.elravan.cleanmaster.Config;
import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.app_lock.ui.AppLockActivity;
import com.elravan.cleanmaster.app_lock.ui.AppLockCreatePasswordActivity;
import com.elravan.cleanmaster.app_lock.ui.AppLockGuideActivity;
import com.elravan.cleanmaster.app_lock.ui.AppLockSelfUnlockActivity;
import com.elravan.cleanmaster.db.GarbageScanResult;
import com.elravan.cleanmaster.entity.DayNight;
import com.elravan.cleanmaster.entity.garbage.GarbageType;
import com.elravan.cleanmaster.entity.garbage.TodoItem;
import com.elravan.cleanmaster.firebase.FirebaseEvents;
import com.elravan.cleanmaster.ui.ApkExActivity;
import com.elravan.cleanmaster.ui.AppWhiteListActivity;
import com.elravan.cleanmaster.ui.AppsSpecialtyCleanActivity;
import com.elravan.cleanmaster.ui.DataMonitoringActivity;
import com.elravan.cleanmaster.ui.DayNightActivity;
import com.elravan.cleanmaster.ui.FeedbackActivity;
import com.elravan.cleanmaster.ui.FreeMemoryActivity;
import com.elravan.cleanmaster.ui.LargeFileCleanActivity;
import com.elravan.cleanmaster.ui.LowFrequencyAppActivity;
import com.elravan.cleanmaster.ui.ManagerSoftwareActivity;
import com.elravan.cleanmaster.ui.NotificationSettingsActivity;
import com.elravan.cleanmaster.ui.NotificationsCleanActivity;
import com.elravan.cleanmaster.ui.OurGarbageCleanActivity;
import com.elravan.cleanmaster.ui.PhotoGarbageCleanActivity;
import com.elravan.cleanmaster.ui.PhotoSlimmingActvity;
import com.elravan.cleanmaster.ui.PowerSaverActivity;
import com.elravan.cleanmaster.ui.RepeatFileActivity;
import com.elravan.cleanmaster.ui.SafeScanActivity;
import com.elravan.cleanmaster.ui.SensitivePermissionsActivity;
import com.elravan.cleanmaster.ui.SonicDustRemovalActivity;
import com.elravan.cleanmaster.ui.StaticPageActivity;
import com.elravan.cleanmaster.ui.UiBlockLogActivity;
import com.elravan.cleanmaster.ui.UsageDataAccessActivity;
import com.elravan.kit.base.BaseApplication;
import com.elravan.kit.bean.item.BindViewItemData;
import com.elravan.kit.bean.item.ItemData;
import com.elravan.kit.bean.item.ItemTag;
import com.elravan.kit.bean.item.action.ActionInterceptor;
import com.elravan.kit.bean.item.action.DoFunction;
import com.elravan.kit.bean.item.action.StartActivity;
import com.z048.common.utils.AppUtil;
import com.z048.common.utils.Logger;
import com.z048.common.utils.MmkvUtil;
import com.z048.common.utils.PermissionsUtils;
import com.z048.common.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Every member is static and no field can be changed. Each create call builds a new ArrayList of
 * new entries, so a caller can edit the returned list without affecting later calls.
 */
public class ItemFactory
{

    /**
     * Public ids for tool entries, passed as the first ItemData argument. In this class,
     * TOOL_PHOTO_SLIMMING is used by the home list, and TOOL_SAFE_SCAN and TOOL_APK_EXPORT are
     * used by the tools list.
     */
    public static final int TOOL_DATA_MONITOR = 400;
    public static final int TOOL_PHOTO_SLIMMING = 405;
    public static final int TOOL_APK_EXPORT = 406;
    public static final int TOOL_SAFE_SCAN = 407;

    // home
    private static final int HOME_FREE_MEMORY = 324;
    /**
     * These ids sit alongside literal ids such as 10, 20, 402 and 300. Checked across every list
     * built here, no two entries share an id, so a new entry needs a value that is not already
     * used in any of the lists.
     */
    private static final int HOME_NOTIFICATIONSCLEAN = 326;
    private static final int HOME_APP_MANAGER = 320;
    private static final int HOME_SONIC = 322;
    private static final int HOME_POWERSAVING = 327;



    /**
     * Up to six tiles, each gated by its own remote-config key, in a fixed order: images, general
     * junk, large files, low-frequency apps, app cleaning, app management. If no key is available,
     * the result is an empty list.
     */
    public static List<ItemData> createHomeGrid()
    {
        Resources res = BaseApplication.getInstance().getResources();
        ArrayList<ItemData> itemDataList = new ArrayList<>();

        // The storage permission array goes to ItemData together with the target activity. Entries
        // that take only a class and no array, such as the low-frequency and manage-app tiles, use
        // an interceptor instead.
        if (Config.get().getRemoteConfig().isAvailable("CLEAN_IMAGE"))
        {// 清理图片;
            ItemData cleanImage = new ItemData(
                10,
                res.getString(R.string.home_clean_image),
                PhotoGarbageCleanActivity.class,
                PermissionsUtils.STORAGE_PERMISSIONS); // 存储权限
            cleanImage.setIcon(R.mipmap.clean_image);
            itemDataList.add(cleanImage);
        }

        if (Config.get().getRemoteConfig().isAvailable("CLEAN_GENERAL"))
        {// 一般垃圾;
            // As a BindViewItemData, this tile recomputes its tag in onViewBind each time it is
            // bound, instead of fixing the tag when the tile is created.
            ItemData generalClean = new BindViewItemData(
                20,
                res.getString(R.string.home_general_clean),
                OurGarbageCleanActivity.class,
                PermissionsUtils.STORAGE_PERMISSIONS) { // 存储权限
                @Override
                public void onViewBind()
                {
                    // The scan result is read fresh from Config on every bind, so the tag follows
                    // the latest stored scan. With no result, or with a general size of 0, the
                    // code falls through and sets the tag to null. This clears a figure left over
                    // from an earlier bind.
                    GarbageScanResult result = Config.get().getGarbageScanResult();
                    if (result != null)
                    {
                        long garbage = result.getGeneralGarbageSize();
                        if (garbage != 0)
                        {
                            // The label text is Utils.bytes2kb applied to the byte count. The
                            // return skips the null reset below, so a nonzero size keeps its tag.
                            setItemTag(new ItemTag(Utils.bytes2kb(garbage)));
                            return;
                        }
                    }
                    setItemTag(null);
                }
            };
            generalClean.setIcon(R.mipmap.quick_clean);
            itemDataList.add(generalClean);
        }

        if (Config.get().getRemoteConfig().isAvailable("CLEAN_LARGE_FILE"))
        {// 清理大文件;
            ItemData largeFileClean = new BindViewItemData(
                11,
                res.getString(R.string.home_clean_large_file),
                LargeFileCleanActivity.class,
                PermissionsUtils.STORAGE_PERMISSIONS) { // 存储权限
                @Override
                public void onViewBind()
                {
                    // Same pattern as the general tile, but keyed on the large-file total. For
                    // example, a result reporting 0 for large files leaves the tile with no tag.
                    GarbageScanResult result = Config.get().getGarbageScanResult();
                    if (result != null)
                    {
                        long largeFile = result.getLargeFile();
                        if (largeFile != 0)
                        {
                            setItemTag(new ItemTag(Utils.bytes2kb(largeFile)));
                            return;
                        }
                    }
                    setItemTag(null);
                }
            };
            largeFileClean.setIcon(R.mipmap.clean_large);
            itemDataList.add(largeFileClean);
        }

        if (Config.get().getRemoteConfig().isAvailable("UNUSED_APP"))
        {// 清理低频应用;
            // The id is HOME_APP_MANAGER, and no permission array is passed. Access is instead
            // checked by checkLowFrequencyAppUsageOnStart, installed a few lines below.
            ItemData generalClean = new ItemData(
                HOME_APP_MANAGER,
                res.getString(R.string.Low_frequency_app),
                LowFrequencyAppActivity.class);
            generalClean.setIcon(R.mipmap.unused_apps);
            itemDataList.add(generalClean);
            // The interceptor is attached after the entry is added to the list. This is fine
            // because the list holds the same object, and nothing reads the list before the method
            // returns.
            generalClean.getAction().setInterceptor(ItemFactory::checkLowFrequencyAppUsageOnStart);
        }

        if (Config.get().getRemoteConfig().isAvailable("CLEAN_APP"))
        {// 清理应用;
            ItemData appClean = new ItemData(
                1,
                res.getString(R.string.home_profession_clean),
                AppsSpecialtyCleanActivity.class,
                PermissionsUtils.STORAGE_PERMISSIONS); // 存储权限
            appClean.setIcon(R.mipmap.app_cleaner);
            itemDataList.add(appClean);
        }

        if (Config.get().getRemoteConfig().isAvailable("MANAGE_APP"))
        {// 应用管理;
            ItemData manageApp = new ItemData(
                402,
                res.getString(R.string.app_data_occupation),
                ManagerSoftwareActivity.class);
            manageApp.setIcon(R.mipmap.manage_apps);
            // The manage-apps tile is the only grid entry whose interceptor is set before it is
            // added. The order makes no difference to the result.
            manageApp.getAction().setInterceptor(ItemFactory::checkManagerSoftwareUsageOnStart);
            itemDataList.add(manageApp);
        }

        return itemDataList;
    }

    /**
     * Shape of an ActionInterceptor.intercept method, used through a method reference. It returns
     * true only on the path that opens the usage-access screen. It returns false when the
     * permission is granted, or when no activity is current.
     */
    static boolean checkManagerSoftwareUsageOnStart(StartActivity activity, ItemData itemData, Runnable cancelCallback)
    {
        // When the lifecycle callbacks report no current activity, there is nothing to start the
        // permission screen from. The method then returns false without checking the permission.
        Activity current = BaseApplication.getInstance().getLifecycleCallbacks().current();
        if (current != null)
        {
            boolean has = PermissionsUtils.checkUsagePermission(current);
            if (!has)
            {
                // The target's class name is handed to UsageDataAccessActivity, and true is
                // returned right after that screen is started.
                UsageDataAccessActivity.start(current,
                    ManagerSoftwareActivity.class.getName());
                return true;
            }
        }

        return false;
    }

    /**
     * Same check and redirect as checkManagerSoftwareUsageOnStart, but the class name passed on is
     * LowFrequencyAppActivity's.
     */
    static boolean checkLowFrequencyAppUsageOnStart(StartActivity activity, ItemData itemData, Runnable cancelCallback)
    {
        Activity current = BaseApplication.getInstance().getLifecycleCallbacks().current();
        if (current != null)
        {
            boolean has = PermissionsUtils.checkUsagePermission(current);
            if (!has)
            {
                UsageDataAccessActivity.start(current,
                    LowFrequencyAppActivity.class.getName());
                return true;
            }
        }

        return false;
    }

    /**
     * Same logic and target as checkManagerSoftwareUsageOnStart, but with a two-argument
     * (ItemData, Runnable) signature that takes no StartActivity.
     */
    static boolean checkManagerSoftwareUsage(ItemData itemData, Runnable cancel)
    {
        Activity current = BaseApplication.getInstance().getLifecycleCallbacks().current();
        if (current != null)
        {
            boolean has = PermissionsUtils.checkUsagePermission(current);
            if (!has)
            {
                UsageDataAccessActivity.start(current,
                    ManagerSoftwareActivity.class.getName());
                return true;
            }
        }

        return false;
    }

    /**
     * 首页列表
     */
    public static List<ItemData> createHomeList()
    {
        // Builds the home list. The notification-clean and power-saver entries are added without
        // any remote-config check, so the list always holds at least those two, after the optional
        // free-memory entry.
        Resources res = BaseApplication.getInstance().getResources();
        ArrayList<ItemData> itemDataList = new ArrayList<>();

        // freeMemory is assigned only inside the FREE_MEMORY branch. It is never read after that
        // block.
        ItemData freeMemory;
        ItemData cleanNotification;
        ItemData powerSaving;

        if (Config.get().getRemoteConfig().isAvailable("FREE_MEMORY"))
        {// 清理内存
            freeMemory = new ItemData(
                HOME_FREE_MEMORY,
                res.getString(R.string.free_memory),
                FreeMemoryActivity.class
            ); // 使用统计服务
            freeMemory.setIcon(R.mipmap.phone_boost);
            // Free memory takes no permission array. Its usage-stats check comes only from
            // checkFreeMemoryUsageOnStart.
            freeMemory.getAction().setInterceptor(ItemFactory::checkFreeMemoryUsageOnStart);
            itemDataList.add(freeMemory);
        }

        // Added unconditionally. If these two entries ever need gating, this list can become
        // empty, as the other builders' lists already can.
        cleanNotification = new ItemData(
            HOME_NOTIFICATIONSCLEAN,
            res.getString(R.string.home_notification_clean),
            NotificationsCleanActivity.class);

        cleanNotification.setIcon(R.mipmap.clene_notification);
        itemDataList.add(cleanNotification);

        powerSaving = new ItemData(
            HOME_POWERSAVING,
            res.getString(R.string.power_saver),
            PowerSaverActivity.class);

        powerSaving.setIcon(R.mipmap.clene_repet);
        itemDataList.add(powerSaving);

        if (Config.get().getRemoteConfig().isAvailable("REPEAT_FILE"))
        {// 重复文件
            // The repeat-file entry requests storage permissions and is gated by REPEAT_FILE.
            ItemData batteryInfo = new ItemData(
                    21,
                    res.getString(R.string.home_repeat),
                    RepeatFileActivity.class,
                    PermissionsUtils.STORAGE_PERMISSIONS); // 存储权限
            batteryInfo.setIcon(R.mipmap.battery_info);
            itemDataList.add(batteryInfo);
        }

        if (Config.get().getRemoteConfig().isAvailable("PHOTO_OPTIMIZER"))
        {// 照片瘦身
            ItemData dataCount = new ItemData(
                    TOOL_PHOTO_SLIMMING,
                    res.getString(R.string.photo_slimming),
                    PhotoSlimmingActvity.class,
                    PermissionsUtils.STORAGE_PERMISSIONS); // 存储权限
            dataCount.setIcon(R.mipmap.photo_compress);
            // The photo-slimming entry is the only one in this class given a bundle string and
            // marked with setVipNormal.
            dataCount.setBundle("photo_optimization");
            dataCount.setVipNormal();
            itemDataList.add(dataCount);
        }

        return itemDataList;
    }


    /**
     * Interceptor for the free-memory entry. It returns true only after redirecting to usage
     * access, with FreeMemoryActivity's class name as the target.
     */
    static boolean checkFreeMemoryUsageOnStart(StartActivity activity, ItemData itemData, Runnable cancelCallback)
    {
        Activity current = BaseApplication.getInstance().getLifecycleCallbacks().current();
        if (current != null)
        {
            boolean has = PermissionsUtils.checkUsagePermission(current);
            if (!has)
            {
                UsageDataAccessActivity.start(current,
                    FreeMemoryActivity.class.getName());
                return true;
            }
        }

        return false;
    }

    /**
     * Two-argument counterpart of checkFreeMemoryUsageOnStart, with the same check and the same
     * redirect target.
     */
    static boolean checkFreeMemoryUsage(ItemData itemData, Runnable cancel)
    {
        Activity current = BaseApplication.getInstance().getLifecycleCallbacks().current();
        if (current != null)
        {
            boolean has = PermissionsUtils.checkUsagePermission(current);
            if (!has)
            {
                UsageDataAccessActivity.start(current,
                    FreeMemoryActivity.class.getName());
                return true;
            }
        }

        return false;
    }

    /**
     * Usage-stats check for DataMonitoringActivity in the two-argument form. When there is no
     * current activity, it returns false.
     */
    static boolean checkDataMonitoringUsage(ItemData itemData, Runnable cancel)
    {
        final Activity current = BaseApplication.getInstance().getLifecycleCallbacks().current();
        if (current != null)
        {
            boolean has = PermissionsUtils.checkUsagePermission(current);
            if (!has)
            {
                UsageDataAccessActivity.start(current,
                    DataMonitoringActivity.class.getName());
                return true;
            }
        }

        return false;
    }

    /**
     * Interceptor-shaped form of checkDataMonitoringUsage. The logic and target are the same.
     */
    static boolean checkDataMonitoringUsageOnStart(StartActivity activity, ItemData itemData, Runnable cancelCallback)
    {
        final Activity current = BaseApplication.getInstance().getLifecycleCallbacks().current();
        if (current != null)
        {
            boolean has = PermissionsUtils.checkUsagePermission(current);
            if (!has)
            {
                UsageDataAccessActivity.start(current,
                                              DataMonitoringActivity.class.getName());
                return true;
            }
        }

        return false;
    }

    /**
     * Builds the settings list. The notification-settings entry is always added, so the list has
     * at least one entry. The UI-block debug entry comes first, and only when Logger.debugMode is
     * set.
     */
    public static List<ItemData> createSettings()
    {
        Resources res = BaseApplication.getInstance().getResources();

        ArrayList<ItemData> itemDataList = new ArrayList<>();

        if (Logger.debugMode)
        {// 卡顿检测
            // Only this debug entry uses id 0 and a literal title instead of a string resource.
            ItemData blockData = new ItemData(0, "UI卡顿检测", UiBlockLogActivity.class);
            blockData.setIcon(R.drawable.ic_debug);
            itemDataList.add(blockData);
        }

        if (Config.get().getRemoteConfig().isAvailable("SETTING_WHILE_APP"))
        {// 应用保护
            ItemData appProtected = new ItemData(
                    300,
                    res.getString(R.string.app_protected),
                    AppWhiteListActivity.class);
            appProtected.setIcon(R.drawable.ic_setting_garbagewhitelist);
            // The app-protection screen needs usage-stats access, so the same redirect pattern
            // applies here, aimed at AppWhiteListActivity.
            appProtected.getAction().setInterceptor(ItemFactory::checkAppWhiteListUsageOnStart);
            itemDataList.add(appProtected);
        }

        // Added without a remote-config check.
        ItemData setNotification = new ItemData(313, res.getString(R.string.setting_notification), NotificationSettingsActivity.class);
        setNotification.setIcon(R.drawable.ic_setting_notification);

        itemDataList.add(setNotification);

        if (Config.get().getRemoteConfig().isAvailable("SETTING_UPGRADE"))
        {// 更新版本
            // Built with no target activity. Its behaviour comes entirely from the DoFunction set
            // below.
            ItemData setUpdate = new ItemData(302, res.getString(R.string.setting_to_update));
            setUpdate.setIcon(R.drawable.ic_setting_update);
            setUpdate.setAction(new DoFunction()
            {
                @Override
                public void perform(Context activity, ItemData itemData)
                {
                    // When update info is non-null, the app's store page is opened. Otherwise a
                    // long toast shows update_newest_alert. Both branches use the application
                    // context, not the passed one.
                    if(BaseApplication.getInstance().getUpdateInfo() != null)
                    {
                        AppUtil.gotoGooglePlayMarket(BaseApplication.getInstance());
                    }
                    else
                    {
                        Toast.makeText(BaseApplication.getInstance(), BaseApplication.getInstance().getString(R.string.update_newest_alert), Toast.LENGTH_LONG).show();
                    }
                }
            });
            itemDataList.add(setUpdate);
        }

        if (Config.get().getRemoteConfig().isAvailable("SETTING_SHARE"))
        {// 分享应用
            ItemData setShare = new ItemData(303, res.getString(R.string.setting_share));
            setShare.setAction(new DoFunction()
            {
                @Override
                public void perform(Context activity, ItemData itemData)
                {
                    // The shared text is the share_alert string, a newline, and the store details
                    // URL with this app's package name appended after id=.
                    String url = String.format("%s\n%s", activity.getString(R.string.share_alert), "https://play.google.com/store/apps/details?id=" + activity.getApplicationContext().getPackageName());
                    final Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_TEXT, url);
                    intent.setType("text/plain");
                    try
                    {
                        // The intent is started without a chooser. If no app handles ACTION_SEND,
                        // startActivity throws ActivityNotFoundException and the share event is
                        // not logged. The event is logged only when the start returns normally.
                        activity.startActivity(intent);
                        FirebaseEvents.insertShareFromLink();
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                        // The failure toast has its own try block, so an error while showing it is
                        // dropped and does not escape perform.
                        try
                        {
                            Toast.makeText(activity, R.string.request_failed, Toast.LENGTH_SHORT).show();
                        }catch (Exception ignored){}
                    }
                }
            });
            setShare.setIcon(R.drawable.ic_setting_share);
            itemDataList.add(setShare);
        }

        if (Config.get().getRemoteConfig().isAvailable("SETTING_FEED"))
        {// 意见反馈
            ItemData setFeed = new ItemData(309, res.getString(R.string.setting_feedback), FeedbackActivity.class);
            setFeed.setIcon(R.drawable.ic_setting_contactus);
            itemDataList.add(setFeed);
        }

        if (Config.get().getRemoteConfig().isAvailable("SETTING_DAY_NIGHT"))
        {// 日夜
            ItemData setDn = new ItemData(312, res.getString(R.string.day_night_mode), DayNightActivity.class);
            setDn.setIcon(R.drawable.ic_setting_dn);
            itemDataList.add(setDn);
        }
    
        if (Config.get().getRemoteConfig().isAvailable("SETTING_PRIVACY_POLICY"))
        {// 隐私政策
            // The privacy-policy and terms entries differ only in their string, icon, id and the
            // integer passed to StaticPageActivity.startStaticPage.
            ItemData setPrivacyPolicy = new ItemData(306, res.getString(R.string.setting_privacy_policy));
    
            setPrivacyPolicy.setIcon(R.drawable.ic_setting_privacypolicy);
            setPrivacyPolicy.setAction(new DoFunction()
            {
                @Override
                public void perform(Context activity, ItemData item)
                {
                    // Passes 0, where the terms entry below passes 1. Reusing either value for
                    // another page would open the same content as that entry.
                    StaticPageActivity.startStaticPage(activity, 0);
                }
            });
            itemDataList.add(setPrivacyPolicy);
        }
    
        if (Config.get().getRemoteConfig().isAvailable("SETTING_TERMS_OF_SERVICE"))
        {// tos
            ItemData setTos = new ItemData(307, res.getString(R.string.setting_terms_of_service));
            setTos.setIcon(R.drawable.ic_setting_termsofservice);
            setTos.setAction(new DoFunction()
            {
                @Override
                public void perform(Context activity, ItemData item)
                {
                    StaticPageActivity.startStaticPage(activity, 1);
                }
            });
            itemDataList.add(setTos);
        }
    
        // The rating entry makes the same store call as the update entry, but with no check on
        // update info.
        if (Config.get().getRemoteConfig().isAvailable("SETTING_RATE"))
        {// 给个好评
            ItemData setRate = new ItemData(308, res.getString(R.string.setting_score_us));
            setRate.setIcon(R.drawable.ic_setting_scoreus);
            setRate.setAction(new DoFunction()
            {
                @Override
                public void perform(Context activity, ItemData itemData)
                {
                    AppUtil.gotoGooglePlayMarket(BaseApplication.getInstance());
                }
            });
    
            itemDataList.add(setRate);
        }
    
        return itemDataList;
    }

    /**
     * Two-argument usage-stats check that redirects with AppWhiteListActivity as the target.
     */
    static boolean checkAppWhiteListUsage(ItemData itemData, Runnable cancel)
    {
        Activity current = BaseApplication.getInstance().getLifecycleCallbacks().current();
        if (current != null)
        {
            boolean has = PermissionsUtils.checkUsagePermission(current);
            if (!has)
            {
                UsageDataAccessActivity.start(current,
                    AppWhiteListActivity.class.getName());
                return true;
            }
        }

        return false;
    }

    /**
     * Interceptor form of checkAppWhiteListUsage, installed on the app-protection settings entry.
     */
    static boolean checkAppWhiteListUsageOnStart(StartActivity activity, ItemData itemData, Runnable cancelCallback)
    {
        Activity current = BaseApplication.getInstance().getLifecycleCallbacks().current();
        if (current != null)
        {
            boolean has = PermissionsUtils.checkUsagePermission(current);
            if (!has)
            {
                UsageDataAccessActivity.start(current,
                    AppWhiteListActivity.class.getName());
                return true;
            }
        }

        return false;
    }

    /**
     * Same check and same AppWhiteListActivity target as checkAppWhiteListUsage.
     */
    static boolean checkTvAppWhiteListUsage(ItemData itemData, Runnable cancel)
    {
        Activity current = BaseApplication.getInstance().getLifecycleCallbacks().current();
        if (current != null)
        {
            boolean has = PermissionsUtils.checkUsagePermission(current);
            if (!has)
            {
                UsageDataAccessActivity.start(current,
                    AppWhiteListActivity.class.getName());
                return true;
            }
        }

        return false;
    }

    /**
     * 工具
     */
    public static List<ItemData> createTools()
    {
        // Builds the tools list. Every entry is gated by remote config, so the list can be empty.
        Resources res = BaseApplication.getInstance().getResources();

        ArrayList<ItemData> itemDataList = new ArrayList<>();

        if (Config.get().getRemoteConfig().isAvailable("APP_LOCK"))
        {// 应用加锁
            ItemData appLock = new ItemData(7, res.getString(R.string.home_app_lock), AppLockSelfUnlockActivity.class);
            // This interceptor needs two permissions, usage stats and overlay, and can change
            // which activity the launch targets.
            appLock.getAction().setInterceptor(new ActionInterceptor()
            {
                @Override
                public boolean intercept(StartActivity activity, ItemData itemData, Runnable cancelCallback)
                {
                    Activity current = BaseApplication.getInstance().getLifecycleCallbacks().current();
                    // With no current activity, it returns false and leaves the target as
                    // AppLockSelfUnlockActivity, the class given to the entry's constructor.
                    if (current == null)
                    {
                        return false;
                    }

                    final boolean usageStatsPermission = PermissionsUtils.checkUsagePermission(current);
                    final boolean canOverlay = PermissionsUtils.isCanOverlays(current);

                    // When both permissions are granted, the stored "is_lock" flag picks the
                    // target. A missing value counts as true and chooses
                    // AppLockCreatePasswordActivity, while a stored false chooses
                    // AppLockSelfUnlockActivity. It then returns false after changing the target.
                    if (usageStatsPermission && canOverlay)
                    {
                        activity.setActivityClass(MmkvUtil.getBoolean("is_lock", true)
                                                  ? AppLockCreatePasswordActivity.class
                                                  : AppLockSelfUnlockActivity.class);
                        return false;
                    }

                    // When either permission is missing, the guide screen is started from the
                    // current activity and true is returned.
                    AppLockGuideActivity.start(current);
                    return true;
                }

                @Override
                public void beforeStart(Intent intent)
                {
                    // The extra "completeToTarget" carries AppLockActivity's class name on the
                    // intent passed to beforeStart.
                    intent.putExtra("completeToTarget", AppLockActivity.class
                        .getName());
                }
            });
            appLock.setIcon(R.mipmap.app_lock);
            itemDataList.add(appLock);
        }

        if (Config.get().getRemoteConfig().isAvailable("TOOL_SAFE_SCAN"))
        {// 扫码工具
            // The safe-scan entry requests the camera permission instead of the storage set.
            ItemData safeScan = new ItemData(
                TOOL_SAFE_SCAN,
                res.getString(R.string.scan),
                SafeScanActivity.class,
                new String[]{Manifest.permission.CAMERA});
            safeScan.setIcon(R.mipmap.scan);
            itemDataList.add(safeScan);
        }

        if (Config.get().getRemoteConfig().isAvailable("TOOL_APK_EXPORT"))
        {// apk 导出
            ItemData apkExportData = new ItemData(
                TOOL_APK_EXPORT,
                res.getString(R.string.app_export),
                ApkExActivity.class,
                PermissionsUtils.STORAGE_PERMISSIONS);
            apkExportData.setIcon(R.mipmap.apk_export);
            itemDataList.add(apkExportData);
        }

        if (Config.get().getRemoteConfig().isAvailable("TOOL_SENSITIVE_PERMISSIONS"))
        {
            // 重要权限检测
            ItemData permission = new ItemData(
                17,
                res.getString(R.string.home_sensitive_permissions),
                SensitivePermissionsActivity.class);
            permission.setIcon(R.mipmap.manage_permisson);
            itemDataList.add(permission);
        }

        if (Config.get().getRemoteConfig().isAvailable("TOOL_SONIC"))
        {// 超声波除尘
            // The sonic entry in the tools list uses the HOME_SONIC id.
            ItemData achilles = new ItemData(
                HOME_SONIC,
                res.getString(R.string.sonic_dust_removal),
                SonicDustRemovalActivity.class);
            achilles.setIcon(R.mipmap.sonic_dust);
            itemDataList.add(achilles);
        }

        return itemDataList;
    }

    /**
     * Always returns three entries, in day, night and auto order. Each entry's selected flag comes
     * from the stored mode read below.
     */
    public static List<DayNight> createDayNightList()
    {
        Resources res = BaseApplication.getInstance().getResources();
        List<DayNight> data = new ArrayList<>();
        // This time-range text is passed only to the auto entry, as its extra argument. The day
        // and night entries take no such text.
        String format = "🌝 07:00 ~ 16:59  🌛 17:00 ~ 06:59";
        // Stored mode 0 is day, 1 is night and 2 is auto. Day is the default when nothing is
        // stored, as Flavor.configDayNight applies at start. For a value in that range, exactly
        // one entry is marked selected. For any other stored value, none is.
        int dnMode = MmkvUtil.getInt("dn_mode", 0);
        data.add(new DayNight(R.drawable.ic_dn_day,
            res.getString(R.string.dn_day),
            dnMode == 0));

        data.add(new DayNight(R.drawable.ic_dn_night,
            res.getString(R.string.dn_night),
            dnMode == 1));

        data.add(new DayNight(R.drawable.ic_dn_auto,
            res.getString(R.string.dn_auto),
            format,
            dnMode == 2));

        return data;
    }

    /**
     * Returns five entries in a fixed order, with no remote-config gating and no resource lookup.
     * Each entry pairs a string resource id and a drawable id with a GarbageType.
     */
    public static List<TodoItem> createGarbageScanTodoList()
    {
        List<TodoItem> todoItems = new ArrayList<>();
        todoItems.add(new TodoItem(
            R.string.app_junks_files,
            R.drawable.ic_little_appclean_appjunks,
            GarbageType.Cache));

        todoItems.add(new TodoItem(
            R.string.residual_files,
            R.drawable.ic_little_appclean_residual,
            GarbageType.Uninstall));

        todoItems.add(new TodoItem(
            R.string.cache_files,
            R.drawable.ic_little_appclean_cached,
            GarbageType.RootLogJunks));

        todoItems.add(new TodoItem(
            R.string.obsolete_apk,
            R.drawable.ic_little_appclean_apk,
            GarbageType.Apk));

        todoItems.add(new TodoItem(
            R.string.ad_files,
            R.drawable.ic_little_appclean_ad,
            GarbageType.Ad));

        return todoItems;
    }
}
