/*
 * Holds the latest general-garbage and large-file sizes plus scan and clean timestamps, and saves
 * itself under the MMKV key "global_garbage_result" each time setGarbageSize runs. The two save
 * methods stamp the current time first and then go through setGarbageSize. For General and
 * LargeFile, setGarbageSize also posts an MGEvent on a per-type LiveEventBus channel.
 * hasGeneralGarbageNeedClean and isGeneralGarbageInAtRiskState read these timestamps back.
 */
package com.elravan.cleanmaster.db;

import com.elravan.cleanmaster.CustomApplication;
import com.elravan.cleanmaster.entity.garbage.GarbageType;
import com.elravan.cleanmaster.event.MGEvent;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.z048.common.utils.MmkvUtil;

import java.io.Serializable;

public class GarbageScanResult implements Serializable {
    /**
     * A fixed serialVersionUID lets stored copies still deserialize after compatible changes to
     * this class.
     */
    private static final long serialVersionUID = -8940196742313994747L;
    private long lastScanGeneralGarbageTimestamp; // 上次扫描手机垃圾的时戳
    private long lastCleanGeneralGarbageTimestamp; // 上次清除通用垃圾的时戳
    private long generalGarbageSize; // 上次扫描到的手机垃圾大小
    private long largeFile; // 上次扫描到的大文件大小

    public long getLargeFile() {
        return largeFile;
    }

    public void setLastScanGeneralGarbageTimestamp(long lastScanGeneralGarbageTimestamp) {
        this.lastScanGeneralGarbageTimestamp = lastScanGeneralGarbageTimestamp;
    }

    public long getLastCleanGeneralGarbageTimestamp() {
        return lastCleanGeneralGarbageTimestamp;
    }

    public void setLastCleanGeneralGarbageTimestamp(long lastCleanGeneralGarbageTimestamp) {
        this.lastCleanGeneralGarbageTimestamp = lastCleanGeneralGarbageTimestamp;
    }

    public boolean hasGeneralGarbageNeedClean() {
        long generalGarbageSize = getGeneralGarbageSize();
        // True only after a scan that is newer than the last clean and found a size above zero.
        // For example, scan 2000 and clean 1000 with size 500 gives true, while a later clean at
        // 3000 gives false whatever the size.
        return lastScanGeneralGarbageTimestamp > 0
                && lastScanGeneralGarbageTimestamp > lastCleanGeneralGarbageTimestamp
                && generalGarbageSize > 0;
    }

    public long getGeneralGarbageSize() {
        return generalGarbageSize;
    }

    /**
     * 设置垃圾大小
     */
    public void setGarbageSize(GarbageType type, long size) {
        // Switching on a null type throws NullPointerException before anything is saved.
        switch (type) {
            case General:
                this.generalGarbageSize = size;
                LiveEventBus.get("home_care_garbage_scan_change").post(new MGEvent(0, type));
                MmkvUtil.put("global_garbage_result", this);
                break;
            case LargeFile:
                this.largeFile = size;
                LiveEventBus.get("home_large_file_garbage_scan_change").post(new MGEvent(0, type));
                MmkvUtil.put("global_garbage_result", this);
                break;
            // Other types change no field but still persist the object, so timestamps set by the
            // caller are saved.
            default:
                MmkvUtil.put("global_garbage_result", this);
                break;
        }
    }

    /**
     * 保存通用垃圾扫描信息
     */
    public void saveSannGeneralGarbageInfo(GarbageType type, long size) {
        // The timestamp is set before setGarbageSize so that the persisted copy includes it.
        setLastScanGeneralGarbageTimestamp(System.currentTimeMillis());
        setGarbageSize(type, size);
    }

    /**
     * 保存清除通用垃圾信息
     */
    public void saveCleanGeneralGarbageInfo(long size) {
        // The clean time is now newer than any earlier scan, so hasGeneralGarbageNeedClean returns
        // false until the next scan.
        setLastCleanGeneralGarbageTimestamp(System.currentTimeMillis());
        setGarbageSize(GarbageType.General, size);
    }


    /**
     * 通用垃圾是否处于有风险的状态
     * <p>
     * 1)从未清理过
     * 2)清理过，但超过保持间隔了
     * </p>
     */
    public boolean isGeneralGarbageInAtRiskState() {
        long currentTimeMillis = System.currentTimeMillis();
        long lastCleanGeneralGarbageTimestamp = getLastCleanGeneralGarbageTimestamp();
        //从未清理过
        if (0 == lastCleanGeneralGarbageTimestamp) {
            return true;
        } else if (lastCleanGeneralGarbageTimestamp > 0) {
            // The comparison is strictly greater. With an interval of 3,600,000 ms, a clean
            // 4,000,000 ms ago gives true and one 3,600,000 ms ago gives false.
            if ((currentTimeMillis - lastCleanGeneralGarbageTimestamp) > CustomApplication.getInstance().getFlavors().getKeepExcellentIntervalTimestamp()) {
                return true;
            }
            return false;
        } else {
            // A negative clean timestamp is treated as not at risk.
            return false;
        }
    }

    /**
     * 获取上次执行释放内存的时间戳
     */
    public long getLastFreeupMemoryTimestamp() {
        // This is read from its own MMKV key rather than from a field of this object, and gives 0
        // when nothing was stored.
        return MmkvUtil.getLong("lastFreeupMemoryTimestamp", 0L);
    }
}
