/*
 * Holds a named group of leftover files under the RootLogJunks category. Like the cache entries,
 * it fills size once, subtracts and reports each file's length during clean() and cleans files
 * that still exist. getName() returns the name given to the constructor, which is a separate field
 * from the base class one, so setName() does not change it.
 */
package com.elravan.cleanmaster.entity.garbage;

import android.graphics.drawable.Drawable;

import com.elravan.cleanmaster.entity.filewalk.WalkFile;
import com.z048.common.utils.Utils;

import java.util.List;

public class RootJunksGarbage extends AppGarbage<List<WalkFile>, Drawable> {
    private String name;
    long size;
    private long lastUpdateTime;

    public RootJunksGarbage(String name, List<WalkFile> data) {
        super(data);
        this.name = name;
    }

    @Override
    public GarbageType getType() {
        return GarbageType.RootLogJunks;
    }

    @Override
    public int getGarbageNumber() {
        return getData().size();
    }

    @Override
    public long getSize() {
        if (size != 0){
            return size;
        }
        for (WalkFile f :getData()){
            size += f.length();
        }
        return size;
    }

    @Override
    public String getUnitSize() {
        return Utils.bytes2kb(getSize());
    }

    @Override
    public void clean() {
        if (isCleanable()) {
            getSize();
            for (WalkFile f : getData()) {
                long l = f.length();
                // Subtracts before the existence check, so missing files still reduce size and are
                // reported.
                size -= l;
                if (f.exists()) {
                    f.clean();
                }
                if (getListener() != null) {
                    getListener().onCleanByLengthProgress(l);
                }
            }
        }
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public long getLastUsedTimeStamp() {
        return this.lastUpdateTime;
    }

    @Override
    public String getName() {
        return name;
    }
}
