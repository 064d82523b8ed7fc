/*
 * Reads a package's storage sizes through the platform storage-stats service and looks up a
 * package's uid. The service handle and the list of storage volumes are fetched lazily on first
 * use and kept in static fields, so later getAppSize calls reuse them. releaseVolumes drops both,
 * so the next call fetches them again. getAppSize walks each cached volume and copies that
 * volume's stats into one AppSize.
 */
package com.elravan.cleanmaster.ui.appmgr.app_cache;

import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Process;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

import java.util.List;
import java.util.UUID;

public class GetAppSizeO
{
    private static StorageStatsManager storageStatsManager = null;
    private static List<StorageVolume> storageVolumes = null;
    /**
     * The service is cached from the first context passed in; contexts passed on later calls are
     * not used until releaseVolumes resets the field.
     */
    private static StorageStatsManager getStorageStatsManager(Context context) {
        if(storageStatsManager == null) {
            storageStatsManager = (StorageStatsManager) context.getSystemService(Context.STORAGE_STATS_SERVICE);
        }
        return storageStatsManager;
    }

    /**
     * The volume list is read once and reused, so volumes mounted or removed later are not seen
     * until releaseVolumes clears the cache.
     */
    private static List<StorageVolume> getStorageVolumes(Context context) {
        if(storageVolumes == null) {
            StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
            storageVolumes = storageManager.getStorageVolumes();
        }
        return storageVolumes;
    }

    public static void releaseVolumes() {
        if(storageVolumes != null) {
            // The list is emptied before the field is dropped, so any caller still holding this
            // same list sees it empty.
            storageVolumes.clear();
            storageVolumes = null;
        }

        if(storageStatsManager != null) {
            storageStatsManager = null;
        }
    }

    /**
     * Queries every storage volume for the package (a uid may be shared by several packages, whose
     * sizes it would add up). Each successful query overwrites all four fields,
     * so the result holds the last volume that answered. A failing volume is logged and skipped,
     * and all fields stay zero if none answered.
     */
    public static AppSize getAppSize(Context context, String pkgName, int uid) {
        AppSize appSize = new AppSize();
        StorageStatsManager storageStatsManager = getStorageStatsManager(context);
        List<StorageVolume> storageVolumes = getStorageVolumes(context);
        for (StorageVolume volume : storageVolumes) {
            try {
                String uuidStr = volume.getUuid();
                // A volume with no UUID string is addressed through StorageManager.UUID_DEFAULT;
                // any other volume uses its parsed UUID.
                UUID uuid = uuidStr == null ? StorageManager.UUID_DEFAULT : UUID.fromString(uuidStr);
                StorageStats storageStats = storageStatsManager.queryStatsForPackage(uuid, pkgName, Process.myUserHandle());
                synchronized (GetAppSizeO.class) {
                    appSize.setCacheBytes(storageStats.getCacheBytes());
                    appSize.setDataBytes(storageStats.getDataBytes());
                    appSize.setAppBytes(storageStats.getAppBytes());
                    // The total is computed here as data bytes plus app bytes; cache bytes are not
                    // added separately.
                    appSize.setTotalBytes(storageStats.getDataBytes() + storageStats.getAppBytes());
                }
            } catch (Exception e) {
               // Any exception, such as an unparsable UUID or a refused query, is only printed,
               // and the loop moves on to the next volume.
               e.printStackTrace();
            }
        }
        return appSize;
    }

    public static int getUid(Context context, String packageName) {
        // The result stays -1 when the package is not found; for example, a name that is not
        // installed logs NameNotFoundException and returns -1.
        int uid = -1;
        PackageManager pm = context.getPackageManager();
        try {
            ApplicationInfo ai = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            uid =  ai.uid;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return uid;
    }
}
