/*
 * Serializable value holder for one package's storage byte counts: cache, data, app code and a
 * total. No field is derived from another here; the total is whatever the caller stores, which
 * GetAppSizeO sets to data plus app bytes.
 */
package com.elravan.cleanmaster.ui.appmgr.app_cache;

import java.io.Serializable;

public class AppSize implements Serializable {
    private long cacheBytes;
    private long dataBytes;
    private long appBytes;
    private long totalBytes;

    /**
     * All counts start at zero, which is what callers see when no size query succeeded.
     */
    public AppSize() {

    }

    public long getCacheBytes() {
        return cacheBytes;
    }

    public void setCacheBytes(long cacheBytes) {
        this.cacheBytes = cacheBytes;
    }

    public long getDataBytes() {
        return dataBytes;
    }

    public void setDataBytes(long dataBytes) {
        this.dataBytes = dataBytes;
    }

    public long getAppBytes() {
        return appBytes;
    }

    public void setAppBytes(long appBytes) {
        this.appBytes = appBytes;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }
}
