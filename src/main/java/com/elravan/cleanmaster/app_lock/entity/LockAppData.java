/*
 * Keeps three package-name lists (locked, set-unlock, un-favourite) and stores the whole object
 * under the MMKV key "LockAppData". Each change that alters a list rewrites the object. The batch
 * save also sets the first-run flag read by LockAppInfoMgr.
 */
package com.elravan.cleanmaster.app_lock.entity;

import com.z048.common.utils.Logger;
import com.z048.common.utils.MmkvUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LockAppData implements Serializable {


    private List<String> lockedList = new ArrayList<>();

    private List<String> setUnLockList = new ArrayList<>();

    private List<String> unFavoriteList = new ArrayList<>();


    /**
     * Each call deserializes a separate copy, so changes made through one copy are not seen by
     * another until it is loaded again.
     */
    public static LockAppData getInstance() {
        LockAppData lockAppData = (LockAppData) MmkvUtil.getSerializable("LockAppData");
        if (lockAppData == null) lockAppData = new LockAppData();
        return lockAppData;
    }

    /**
     * Returns false and skips the write when the package was not locked.
     */
    public boolean unLock(String pkg) {
        if (!isLocked(pkg))
            return false;
        Logger.d("LockAppData 移除锁：%s", pkg);
        lockedList.remove(pkg);
        save();
        return true;
    }

    /**
     * The batch save passes isSave false so that only one write happens for the whole list.
     */
    private boolean addLocked(String pkg, boolean isSave) {
        if (isLocked(pkg))
            return false;
        addLocked(pkg);
        if (!isSave)
            return true;
        save();
        return true;
    }

    private void addLocked(String pkg) {
        Logger.d("LockAppData 添加锁：%s", pkg);
        lockedList.add(pkg);
    }


    public boolean update(String pkg, boolean islock) {
        if (islock)
            return addLocked(pkg, true);
        return unLock(pkg);
    }


    public boolean isLocked(String pkg) {
        boolean b = lockedList.contains(pkg);
        Logger.d("LockAppData %s是否加锁：%s", pkg, b?"是":"否");
        return b;
    }

    public boolean isSetUnLock(String pkg) {
        return setUnLockList.contains(pkg);
    }

    public void updateIsSetUnLock(String pkg, boolean isSetUnLock) {

        if (isSetUnLock) {
            if (!isSetUnLock(pkg)) {
                setUnLockList.add(pkg);
                save();
            }
        } else {
            if (isSetUnLock(pkg)) {
                setUnLockList.remove(pkg);
                save();
            }
        }

    }

    private void save() {
        MmkvUtil.put("LockAppData", this);
    }

    /**
     * Adds every entry marked locked, writes once, then sets "lock_is_init_faviter" so
     * LockAppInfoMgr does not seed again.
     */
    public void save(List<AppLockInfo> list) {
        for (AppLockInfo info : list) {
            if (info.isLocked()) {
                addLocked(info.getPackageName(), false);
            }
        }
        save();
        MmkvUtil.put("lock_is_init_faviter", true);
    }

    /**
     * Records a favourite the user removed; duplicates are ignored and skip the write.
     */
    public void deleteFavorite(String pkg) {
        if (!unFavoriteList.contains(pkg)) {
            unFavoriteList.add(pkg);
            save();
        }
    }

    public void addFavorite(String pkg) {
        if (unFavoriteList.contains(pkg)) {
            unFavoriteList.remove(pkg);
            save();
        }
    }

    public boolean isFavouriteUnlock(String pkg) {
        return unFavoriteList.contains(pkg);
    }
}
