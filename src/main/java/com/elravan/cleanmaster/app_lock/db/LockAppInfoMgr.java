/*
 * Scans the launcher apps, drops this app and system entries, and turns each remaining app into an
 * AppLockInfo with its name and lock state. The list is cached on one eagerly created instance and
 * guarded by synchronized methods. On the first build, apps from a fixed favourites string are
 * locked by default and written to storage once. Later builds read lock state from LockAppData.
 * The lock, unlock and favourite methods pass straight to the single LockAppData loaded at
 * construction.
 */
package com.elravan.cleanmaster.app_lock.db;

import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.elravan.cleanmaster.app_lock.AppLockConstants;
import com.elravan.cleanmaster.app_lock.entity.AppLockInfo;
import com.elravan.cleanmaster.app_lock.entity.LockAppData;
import com.elravan.kit.base.BaseApplication;
import com.z048.common.utils.MmkvUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide holder that builds the lockable launcher-app list and keeps it until a package is
 * added or removed. It passes lock, set-unlock and favourite changes to LockAppData, which persists
 * them.
 */
public class LockAppInfoMgr {
    private PackageManager mPackageManager;

    /**
     * Comma-separated package names read once in the constructor and tested with String.contains.
     */
    private String favouriteApps;

    /**
     * Cached result of createCommLockInfoList; null or empty means it must be built again.
     */
    private List<AppLockInfo> mAppLockInfoList;

    /**
     * A copy deserialized from MMKV at construction; every change goes through this one object, so
     * its lists and the stored copy stay in step.
     */
    private LockAppData lockAppData;

    /**
     * Built when the class loads, so BaseApplication must already have an instance at that point.
     */
    private static LockAppInfoMgr instance = new LockAppInfoMgr();


    private LockAppInfoMgr() {
        mPackageManager = BaseApplication.getInstance().getPackageManager();
        favouriteApps = getFavoriteApps();
        lockAppData = LockAppData.getInstance();
    }

    public static LockAppInfoMgr getInstance() {
        return instance;
    }


    /**
     * Also rebuilds when the cached list is empty, so a scan that found nothing is retried on each
     * call. Returns the cached list itself, not a copy.
     */
    public synchronized List<AppLockInfo> getAllCommLockInfos() {
        if (mAppLockInfoList == null || mAppLockInfoList.size() == 0) {
            createCommLockInfoList(loadLocalApps());
        }
        return mAppLockInfoList;
    }

    /** Called when a package is added or removed: the next getAllCommLockInfos builds the list anew. */
    public synchronized void clearCommLockInfos() {
        mAppLockInfoList = null;
    }

    /**
     * Removes the stored lock for the package; returns false if it was not locked.
     */
    public synchronized boolean deleteCommLockInfoTable(AppLockInfo lockInfo) {
        return lockAppData.unLock(lockInfo.getPackageName());
    }

    public synchronized void deleteCommLockInfoTable(List<AppLockInfo> applist) {
        for (AppLockInfo lockInfo : applist) {
            deleteCommLockInfoTable(lockInfo);
        }
    }


    /**
     * queryIntentActivities returns one entry per launcher activity, so a package with two
     * launcher activities appears twice.
     */
    private List<ResolveInfo> loadLocalApps() {
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> list = mPackageManager.queryIntentActivities(intent, 0);
        List<ResolveInfo> applicationInfoList = new ArrayList<>();
        for (ResolveInfo info : list) {
            if (info.activityInfo.packageName.equals(AppLockConstants.APP_PACKAGE_NAME)
                    || info.activityInfo.packageName.equals("com.android.settings"))
                continue;
            applicationInfoList.add(info);
        }
        return applicationInfoList;
    }

    /**
     * An entry whose package lookup or label load throws is logged and skipped, and the rest are
     * still built.
     */
    public synchronized void createCommLockInfoList(List<ResolveInfo> applicationInfoList) {
        List<AppLockInfo> appLockInfoList = new ArrayList<>();
        if (applicationInfoList.size() != 0) {
            for (ResolveInfo applicationInfo : applicationInfoList) {
                boolean isHasFavouriteAppInfo = isHasFavouriteAppInfo(applicationInfo.activityInfo.packageName);
                try {
                    AppLockInfo lockInfo = new AppLockInfo(applicationInfo.activityInfo.packageName, false, isHasFavouriteAppInfo);
                    ApplicationInfo info = mPackageManager.getApplicationInfo(
                            lockInfo.getPackageName(),
                            PackageManager.GET_UNINSTALLED_PACKAGES);
                    String appName = info.loadLabel(mPackageManager).toString();
                    // This check runs after the label is loaded, so an excluded package still
                    // costs one lookup; it also drops Google quick search.
                    if (lockInfo.getPackageName().equals(AppLockConstants.APP_PACKAGE_NAME)
                            || lockInfo.getPackageName().equals("com.android.settings")
                            || lockInfo.getPackageName().equals("com.google.android.googlequicksearchbox"))
                        continue;
                    // A favourite counts as locked unless the user removed it from favourites. For
                    // example, com.android.dialer with no un-favourite entry is locked here even
                    // if it is not stored as locked; after deleteFavoriteLockInfo it falls back to
                    // the stored state.
                    if (isHasFavouriteAppInfo && !isFavouriteUnlock(lockInfo.getPackageName())) {
                        lockInfo.setLocked(true);
                    } else {
                        lockInfo.setLocked(lockAppData.isLocked(lockInfo.getPackageName()));
                    }
                    lockInfo.setAppName(appName);
                    // Set-unlock is always false in a new list, whatever LockAppData holds.
                    lockInfo.setSetUnLock(false);
                    appLockInfoList.add(lockInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // LockAppData.save(list) sets this flag, so favourites are stored as locked on the
            // first build only.
            if (!MmkvUtil.getBoolean("lock_is_init_faviter", false)) {
                lockAppData.save(appLockInfoList);
            }
        }
        // An empty input leaves an empty list, which makes the next getAllCommLockInfos scan
        // again.
        mAppLockInfoList = appLockInfoList;
    }

    public boolean isHasFavouriteAppInfo(String packageName) {
        return favouriteApps.contains(packageName);
    }

    public boolean lockCommApplication(String packageName) {
        return updateLockStatus(packageName, true);
    }

    public boolean unlockCommApplication(String packageName) {
        return updateLockStatus(packageName, false);
    }

    /**
     * Returns false when nothing changed, that is when the app is already in the requested state.
     */
    public boolean updateLockStatus(String packageName, boolean isLock) {
        return lockAppData.update(packageName, isLock);
    }

    public boolean isSetUnLock(String packageName) {
        return lockAppData.isSetUnLock(packageName);
    }

    public boolean isLockedPackageName(String packageName) {
        return lockAppData.isLocked(packageName);
    }

    /**
     * Only LockAppData is updated; it writes to storage only when the package's membership in the
     * set-unlock list changes.
     */
    public void setIsUnLockThisApp(String packageName, boolean isSetUnLock) {
        ContentValues values = new ContentValues();
        values.put("isSetUnLock", isSetUnLock);
        lockAppData.updateIsSetUnLock(packageName, isSetUnLock);
    }

    /**
     * Adds the package to the un-favourite list, so later builds stop locking it by default.
     */
    public void deleteFavoriteLockInfo(String packageName) {
        if (this.lockAppData != null) {
            lockAppData.deleteFavorite(packageName);
        }
    }

    /**
     * Reverses deleteFavoriteLockInfo, so the next build locks the favourite again.
     */
    public void addFavoriteLockInfo(String packageName) {
        if (this.lockAppData != null) {
            lockAppData.addFavorite(packageName);
        }
    }

    public boolean isFavouriteUnlock(String packageName) {
        return lockAppData.isFavouriteUnlock(packageName);
    }

    public String getFavoriteApps() {
        return "com.android.gallery3d,com.android.mms,com.tencent.mm,com.android.contacts,com.facebook.katana,com.facebook.orca,com.mediatek.filemanager,com.sec.android.gallery3d,com.android.email,com.sec.android.app.myfiles,com.android.vending,com.google.android.youtube,com.tencent.mobileqq,com.tencent.qq,com.android.dialer,com.twitter.android";
    }
}
