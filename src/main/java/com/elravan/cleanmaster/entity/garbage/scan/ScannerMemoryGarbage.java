/*
 * Reports a single MemoryGarbage sized as total RAM minus available RAM, which is the memory
 * currently in use. It then signals completion, so the whole scan is synchronous.
 */
package com.elravan.cleanmaster.entity.garbage.scan;

import android.content.Context;

import com.elravan.cleanmaster.entity.garbage.GarbageType;
import com.elravan.cleanmaster.entity.garbage.MemoryGarbage;
import com.elravan.cleanmaster.utils.DeviceUtil;
import com.z048.common.utils.Utils;

class ScannerMemoryGarbage extends BaseScanGarbage {
    Context mContext;

    @Override
    public void doScanGarbage(ScanGarbageListener listener) {
        mContext = Utils.getApplicationByReflection();
        setListener(listener);
        getListener().onScanGarbage(new MemoryGarbage(DeviceUtil.getRAMTotalMemorySize(mContext)
                - DeviceUtil.getRAMAvaialbeMemorySize(mContext)));
        listener.onComplete(getType());
    }

    @Override
    public GarbageType getType() {
        return GarbageType.Memory;
    }
}
