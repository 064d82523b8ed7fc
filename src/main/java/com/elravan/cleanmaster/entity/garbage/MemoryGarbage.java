/*
 * Represents freeable memory as a single entry whose payload is the byte count. getSize() returns
 * it, the icon is a drawable resource id, the name is empty, the item count is 0 and clean() only
 * writes an empty log line.
 */
package com.elravan.cleanmaster.entity.garbage;

import android.util.Log;

import com.elravan.cleanmaster.R;

public class MemoryGarbage extends Garbage<Long,Integer>{

    public MemoryGarbage(long size) {
        super(size);
    }
    @Override
    public String getName() {
        return "";
    }
    @Override
    public GarbageType getType() {
        return GarbageType.Memory;
    }

    @Override
    public int getGarbageNumber() {
        return 0;
    }

    @Override
    public long getSize() {
        // Auto-unboxes the Long payload given to the constructor.
        return getData();
    }

    @Override
    public Integer getIcon() {
        return R.drawable.ic_home_memory;
    }

    @Override
    public void clean() {
        Log.e("ff","");
    }
}
