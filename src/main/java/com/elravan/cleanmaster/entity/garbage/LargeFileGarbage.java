/*
 * Cleans large files grouped into LargeData buckets. clean() walks every bucket, cleans each
 * selected file that still exists and removes it from its bucket, drops buckets left empty,
 * reports a running count of processed selected files to the listener, and finally adds the
 * removed bytes to AccumulateMgrs. The size is summed lazily and cached in the size field.
 */
package com.elravan.cleanmaster.entity.garbage;

import android.graphics.drawable.Drawable;

import com.elravan.cleanmaster.app.AccumulateMgrs;
import com.elravan.cleanmaster.entity.filewalk.WalkFile;

import java.util.Iterator;
import java.util.List;

public class LargeFileGarbage extends AppGarbage<List<LargeData>, Drawable> {
    public LargeFileGarbage(List<LargeData> data) {
        super(data);
    }

    @Override
    public GarbageType getType() {
        return GarbageType.LargeFile;
    }

    @Override
    public int getGarbageNumber() {
        return getData().size();
    }

    /**
     * Cached total; zero makes getSize() sum the buckets again.
     */
    long size;

    @Override
    public long getSize() {
        if (size!=0){
            return size;
        }
        for (LargeData largeData : getData()) {
            size += largeData.getFileLength();
        }
        return size;
    }

    @Override
    public void clean() {
        long total = 0;
        int index = 0;
        for (Iterator iterator = getData().iterator();iterator.hasNext();){
            // Exceptions are caught per bucket and per file, so a failure skips that item and the
            // loop carries on.
            try {
                LargeData largeData = (LargeData) iterator.next();
                for (Iterator<WalkFile> iterator1 = largeData.getData().iterator();iterator1.hasNext();){
                    try {
                        WalkFile walkFile = iterator1.next();
                        if (walkFile.isCleanable()){
                            if (walkFile.exists()){
                                // Removing through the iterator avoids
                                // ConcurrentModificationException while walking the same list.
                                iterator1.remove();
                                long l = walkFile.length();
                                size -= l;
                                total += l;
                                walkFile.clean();
                            }
                            // index counts every selected file, including ones already gone; 3
                            // selected files with 1 missing report 1, 2, 3.
                            index++;
                            if (getListener()!=null)getListener().onCleanCountProgress(index);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
                if (largeData.getData().isEmpty()){
                    iterator.remove();
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }
        // total holds only the bytes of files that existed when cleaned.
        AccumulateMgrs.get().accumulateGarbageInfo(total);
    }

    @Override
    public Drawable getIcon() {
        return null;
    }
}
