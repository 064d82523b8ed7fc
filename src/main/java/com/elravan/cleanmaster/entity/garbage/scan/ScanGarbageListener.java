/*
 * Callback contract between a garbage scanner and its caller. Implementers must handle completion,
 * the stop flag, each found garbage item and directory changes. The progress, current-dir and
 * scan-list getters return 0 or null by default, and the result callbacks only log.
 */
package com.elravan.cleanmaster.entity.garbage.scan;

import android.util.Log;

import com.elravan.cleanmaster.entity.filewalk.IFile;
import com.elravan.cleanmaster.entity.garbage.Garbage;
import com.elravan.cleanmaster.entity.garbage.GarbageType;
import com.elravan.cleanmaster.entity.garbage.IGarbage;

import java.util.List;

public interface ScanGarbageListener {
    default float getProgress() {
        return 0;
    }

    default String getCurrentDir() {
        return null;
    }

    default void onProgress(float progress) {
        Log.e("fffff", "");
    }

    void onComplete(GarbageType type);

    /**
     * Polled during walks; returning true asks the walk to stop early.
     */
    boolean isBreak();

    void onScanGarbage(IGarbage garbage);

    void onScanDirChange(String dirPath);

    default void onScanResult(List<? extends Garbage> garbage) {
        Log.e("fffff", "");
    }

    /**
     * 这是一个可选的方法 给所有分类的获取文件回调到最顶层
     * @param file
     */
    default void onFileResult(IFile file) {
        Log.e("fffff", "");
    }

    /**
     * 这是一个可选的方法
     */
    default String[] getScanGarbage() {
        return null;
    }
}
