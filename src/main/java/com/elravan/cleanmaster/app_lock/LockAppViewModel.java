package com.elravan.cleanmaster.app_lock;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.elravan.cleanmaster.app_lock.db.LockAppInfoMgr;
import com.elravan.cleanmaster.app_lock.entity.AppLockInfo;
import com.elravan.kit.base.BaseViewModel;
import com.z048.common.livedatas.SingleLiveData;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * App list of the app lock screen, split into locked (key 1), unlocked third-party (key 2) and
 * unlocked system apps (key 3). Lock changes are persisted through LockAppInfoMgr.
 */
public class LockAppViewModel extends BaseViewModel {
    private Context mContext;
    private LockAppInfoMgr mLockAppInfoMgr;
    private SingleLiveData<Map<Integer, List<AppLockInfo>>> statisticsSingleLiveData;

    /**
     * Must be called before getList and updateLockInfoState.
     */
    public void init(Context context) {
        mContext = context;
        mLockAppInfoMgr = LockAppInfoMgr.getInstance();
    }

    public SingleLiveData<Map<Integer, List<AppLockInfo>>> getStatisticsSingleLiveData() {
        if (statisticsSingleLiveData == null) {
            statisticsSingleLiveData = new SingleLiveData<>();
        }
        return statisticsSingleLiveData;
    }

    /**
     * Reads the apps on the io scheduler and posts the map. The app list is kept until a package
     * is added or removed, so each entry's lock state is read again from storage here.
     */
    public void getList() {
        Observable.just(mContext)
                .map(this::groupByLockState)
                .subscribeOn(Schedulers.io())
                .subscribe(map -> getStatisticsSingleLiveData().postValue(map));
    }

    Map<Integer, List<AppLockInfo>> groupByLockState(Context context) {
        PackageManager pm = context.getPackageManager();
        List<AppLockInfo> locked = new ArrayList<>();
        List<AppLockInfo> third = new ArrayList<>();
        List<AppLockInfo> system = new ArrayList<>();
        for (AppLockInfo info : mLockAppInfoMgr.getAllCommLockInfos()) {
            info.setLocked(mLockAppInfoMgr.isLockedPackageName(info.getPackageName()));
            if (info.isLocked()) {
                locked.add(info);
                continue;
            }
            ApplicationInfo appInfo;
            try {
                appInfo = pm.getApplicationInfo(info.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                continue; // uninstalled since the list was built
            }
            ((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0 ? system : third).add(info);
        }
        Map<Integer, List<AppLockInfo>> map = new HashMap<>();
        map.put(1, locked);
        map.put(2, third);
        map.put(3, system);
        return map;
    }

    /**
     * Flips the app's lock and returns the number of stored entries changed (0 or 1). A
     * favourite that is unlocked stops being locked by default; locking it again restores that.
     * Locking also ends an earlier "unlock this app".
     */
    public int updateLockInfoState(AppLockInfo info) {
        String pkg = info.getPackageName();
        boolean changed;
        if (info.isLocked()) {
            changed = mLockAppInfoMgr.unlockCommApplication(pkg);
            if (info.isFavorite()) mLockAppInfoMgr.deleteFavoriteLockInfo(pkg);
        } else {
            changed = mLockAppInfoMgr.lockCommApplication(pkg);
            mLockAppInfoMgr.setIsUnLockThisApp(pkg, false);
            if (info.isFavorite()) mLockAppInfoMgr.addFavoriteLockInfo(pkg);
        }
        info.setLocked(!info.isLocked());
        return changed ? 1 : 0;
    }
}
