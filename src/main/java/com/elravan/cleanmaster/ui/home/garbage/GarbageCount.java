/*
 * Adds up garbage as a byte total and an item count, taking either whole garbage entries or single
 * files. It also holds deletion progress as a count and a size. The fields have no locking, and
 * only addDeletedNumber is synchronized.
 */
package com.elravan.cleanmaster.ui.home.garbage;

import com.elravan.cleanmaster.entity.filewalk.IFile;
import com.elravan.cleanmaster.entity.garbage.IGarbage;
import com.z048.common.utils.StringUtil;

public class GarbageCount {

    /**
     * Description: 统计所选垃圾类型的垃圾大小.
     */
    public void add(IGarbage garbage) {
        // Whitelisted garbage is not counted.
        if (!garbage.isWhited()) {
            long size = garbage.getSize();
            int number = garbage.getGarbageNumber();
            // Example: an entry of 3 items and 4096 bytes adds 4096 to the size and 3 to the
            // count.
            totalGarbageSize += size;
            garbageNumber += number;
        }
    }

    /**
     * Description: count file.
     */
    public void add(IFile file) {
        // Each file counts as one item, whatever its length.
        totalGarbageSize += file.length();
        garbageNumber++;
    }

    public String[] getTotalGarbageUnitSize() {
        // Formats the byte total with base 1024 through the shared utility.
        return StringUtil.formatFileUnitSize(totalGarbageSize, 1024);
    }

    public int getGarbageNumber() {
        return garbageNumber;
    }

    long totalGarbageSize;

    int garbageNumber;

    public long getTotalGarbageSize() {
        return totalGarbageSize;
    }

    public int getDeletedNumber() {
        return deletedNumber;
    }

    public void setDeletedNumber(int deletedNumber) {
        this.deletedNumber = deletedNumber;
    }

    /**
     * Synchronized so that threads calling it at the same time each add one. Reads through
     * getDeletedNumber are not synchronized.
     */
    public synchronized void addDeletedNumber(){
        this.deletedNumber += 1;
    }

    int deletedNumber;

    public long getDeletedGarbageSize() {
        return deletedGarbageSize;
    }

    public void setDeletedGarbageSize(long deletedGarbageSize) {
        this.deletedGarbageSize = deletedGarbageSize;
    }

    long deletedGarbageSize;
}
