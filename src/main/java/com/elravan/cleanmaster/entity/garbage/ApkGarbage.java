/*
 * Wraps one APK file as a single garbage item backed by ApkInfo, which supplies the name, size,
 * icon and version text; the count is always 1. clean deletes the file when the item is cleanable
 * and reports its length to the listener.
 */
package com.elravan.cleanmaster.entity.garbage;

import android.graphics.drawable.Drawable;

import com.elravan.cleanmaster.entity.filewalk.WalkFile;

/**
 * APK安装包文件管理
 */
public class ApkGarbage extends Garbage<ApkInfo, Drawable> {

    public ApkGarbage(WalkFile file0) {
        super(new ApkInfo(file0));
    }

    @Override
    public String getName() {
        return getData().getName();
    }

    @Override
    public long getSize() {
        return getData().getSize();
    }

    //删除安装包
    @Override
    public void clean() {
        if (isCleanable()) {
            //记录安装包大小
            long quantity = getData().getData().length();
            getData().clean();
            if (getListener() != null) {
                getListener().onCleanByLengthProgress(quantity);
            }
        }
    }

    @Override
    public GarbageType getType() {
        return GarbageType.Apk;
    }

    @Override
    public int getGarbageNumber() {
        return 1;
    }

    @Override
    public Drawable getIcon() {
        return getData().getIcon();
    }

    @Override
    public String getSubText() {
        return getData().getVersion();
    }


}
