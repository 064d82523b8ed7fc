package com.elravan.cleanmaster.smasher;

import com.z048.common.utils.DirectoryUtils;

/**
 * Folders that ad SDKs fill on the external storage (cached creatives and downloaded promotion
 * packages). The ad scan walks each one in full; everything inside is ad garbage.
 */
public enum GarbageCollectAD {
    AD_CACHE("adcache"),
    HIDDEN_AD_CACHE(".adcache"),
    ADS("ads"),
    GDT_DOWNLOAD("GDTDOWNLOAD"),
    BYTE_DOWNLOAD("ByteDownload");

    final String dir;

    GarbageCollectAD(String dir) {
        this.dir = dir;
    }

    /**
     * The folder's name, shown as the garbage entry's name.
     */
    public String getName() {
        return dir;
    }

    /**
     * The absolute folder on the primary external storage.
     */
    public String getPath() {
        return DirectoryUtils.getExternalStorageDirectory() + "/" + dir;
    }

    /**
     * True for one of these folders. The ad scan lists everything in them, so the log/cache and
     * APK scans leave them out and no file is listed twice.
     */
    public static boolean contains(String path) {
        for (GarbageCollectAD ad : values()) {
            if (ad.getPath().equals(path)) return true;
        }
        return false;
    }
}
