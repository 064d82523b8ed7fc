/*
 * Wraps one package's cached WalkFile list as a cleanable entry. getSize() sums the file lengths
 * once and caches them in size. clean() walks the list on the calling thread, subtracting each
 * length, cleaning files that still exist and reporting each length to the progress listener.
 */
package com.elravan.cleanmaster.entity.garbage;

import android.graphics.drawable.Drawable;

import com.elravan.cleanmaster.entity.filewalk.WalkFile;
import com.z048.common.utils.Utils;

import java.util.List;

public class CacheGarbage extends AppGarbage<List<WalkFile>, Drawable> {
    private String pkg;
    long size;
    private long lastUpdateTime;

    public CacheGarbage(String pkg, List<WalkFile> data) {
        super(data);
        this.pkg = pkg;
    }

    @Override
    public GarbageType getType() {
        return GarbageType.Cache;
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
            // Ensures size holds the full total before each file's length is subtracted.
            getSize();
            for (WalkFile f : getData()) {
                // Length is read before cleaning, so the value reported is what the file held
                // before removal.
                long l = f.length();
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

    public String getPackageName() {
        return pkg;
    }
}
