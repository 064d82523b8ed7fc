/*
 * Describes one storage volume by path, total and available bytes, display name and flags. The
 * path constructor measures the volume through DeviceUtil, while the UsbState constructor copies
 * figures the state already holds. The figures are read once at construction and never refreshed,
 * and getUsed derives used space from them. DeviceInfo extends this class for the external storage
 * directory.
 */
package com.elravan.cleanmaster.entity;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.utils.DeviceUtil;
import com.elravan.kit.base.BaseApplication;
import com.z048.common.livedatas.UsbLiveData;

public class StorageInfo {

    protected String path;

    /**
     * 剩余存储空间
     */
    protected long availableRom;

    /**
     * 总共存储空间
     */
    protected long totalRom;

    /**
     * 存储空间名称
     */
    protected String name;
    /**
     * Neither constructor sets isSdcard, so it stays false until setSdcard is called.
     */
    protected boolean isInternalStorage;
    protected boolean isSdcard;

    /**
     * Whatever path is given, this constructor names the volume with the internal-storage string
     * and marks it internal.
     */
    public StorageInfo(String path) {
        this.path = path;
        totalRom = DeviceUtil.getROMTotalSize(BaseApplication.getInstance(), path);
        availableRom = DeviceUtil.getROMAvailableSize(BaseApplication.getInstance(), path);
        name = BaseApplication.getInstance().getResources().getString(R.string.internal_storage);
        isInternalStorage = true;
    }

    /**
     * The name and internal flag come from the state rather than from resources; the sdcard flag
     * is not taken from it.
     */
    public StorageInfo(UsbLiveData.UsbState usbState) {
        this.path = usbState.getPath();
        this.availableRom = usbState.getAvailableSize();
        this.totalRom = usbState.getTotalSize();
        this.name = usbState.getName();
        this.isInternalStorage = usbState.isInternalStorage();
    }

    public long getTotalRom() {
        return totalRom;
    }

    public long getAvailableRom() {
        return availableRom;
    }

    /**
     * Looks like JSON but puts the path in single quotes, so strict JSON parsers reject it.
     */
    @Override
    public String toString() {
        return "{" +
                "\"path\":'" + path + '\'' +
                ", \"totalRom\":" + totalRom +
                ", \"availableRom\":" + availableRom +
                '}';
    }

    public String getPath() {
        return path;
    }

    /**
     * Total 64000 and available 16000 give 48000 bytes used.
     */
    public long getUsed() {
        return totalRom - availableRom;
    }

    public boolean isInternalStorage() {
        return isInternalStorage;
    }

    public void setInternalStorage(boolean internalStorage) {
        isInternalStorage = internalStorage;
    }

    public boolean isSdcard() {
        return isSdcard;
    }

    public void setSdcard(boolean sdcard) {
        isSdcard = sdcard;
    }
}
