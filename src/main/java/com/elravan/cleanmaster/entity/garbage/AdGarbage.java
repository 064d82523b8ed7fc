/*
 * Groups the files found for one GarbageCollectAD entry into a single garbage item. The name comes
 * from that entry, the count is the list size and the size sums the file lengths. clean deletes
 * each existing file when the item is cleanable and reports each file's length to the listener.
 */
package com.elravan.cleanmaster.entity.garbage;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.entity.filewalk.WalkFile;
import com.elravan.cleanmaster.smasher.GarbageCollectAD;

import java.util.List;

/**
 * Ad推送广告文件的清理
 */
public class AdGarbage extends Garbage<List<WalkFile>, Integer> {
    GarbageCollectAD collectAD;
    /**
     * Zero until clean runs; getSize returns it once it is non-zero instead of summing, and clean
     * counts it down by each file's length.
     */
    long size;

    public AdGarbage(GarbageCollectAD collectAD, List<WalkFile> files0) {
        super(files0);
        this.collectAD = collectAD;
    }

    @Override
    public GarbageType getType() {
        return GarbageType.Ad;
    }

    @Override
    public String getName() {
        return collectAD.getName();
    }

    @Override
    public int getGarbageNumber() {
        return getData().size();
    }

    @Override
    public long getSize() {
        if (size != 0) return size;
        long result = 0;
        for (WalkFile apk : getData()) {
            result += apk.length();
        }
        return result;
    }

    //删除文件
    @Override
    public void clean() {
        if (isCleanable()) {
            size = getSize();
            for (WalkFile apk : getData()) {
                // Length is read before deletion and is still reported when the file no longer
                // exists and is skipped.
                long quantity = apk.length();
                size -= quantity;
                if (apk.exists()) {
                    apk.clean();
                }
                if (getListener() != null) {
                    getListener().onCleanByLengthProgress(quantity);
                }
            }
        }
    }


    @Override
    public Integer getIcon() {
        return R.drawable.ic_myfiles_folder;
    }
}
