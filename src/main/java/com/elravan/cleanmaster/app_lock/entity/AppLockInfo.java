package com.elravan.cleanmaster.app_lock.entity;

/**
 * One lockable launcher app: its package, label and lock state. Favourite apps are locked by
 * default until the user unlocks them.
 */
public class AppLockInfo {
    private final String packageName;
    private final boolean favorite;
    private boolean locked;
    private boolean setUnLock;
    private String appName;

    public AppLockInfo(String packageName, boolean locked, boolean favorite) {
        this.packageName = packageName;
        this.locked = locked;
        this.favorite = favorite;
    }

    public String getPackageName() {
        return packageName;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    /**
     * True while the app was let through with "unlock this app" and is not locked again yet.
     */
    public void setSetUnLock(boolean setUnLock) {
        this.setUnLock = setUnLock;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }
}
