/*
 * Walks the primary external storage root once with an APK sift. Each plain-file hit is wrapped at
 * once in an ApkGarbage and reported while the walk is still running. Completion for the Apk type
 * is reported after the walk returns. Document-file hits go to the interface default and are not
 * reported by this class.
 */
package com.elravan.cleanmaster.entity.garbage.scan;

import android.content.Context;

import com.elravan.cleanmaster.entity.filewalk.FileTree;
import com.elravan.cleanmaster.entity.filewalk.FileTreeCallback;
import com.elravan.cleanmaster.entity.filewalk.IFileTree;
import com.elravan.cleanmaster.entity.filewalk.WalkDocumentFile;
import com.elravan.cleanmaster.entity.filewalk.WalkFile;
import com.elravan.cleanmaster.entity.filewalk.sift.SiftApkFunction;
import com.elravan.cleanmaster.entity.garbage.ApkGarbage;
import com.elravan.cleanmaster.entity.garbage.GarbageType;
import com.z048.common.utils.DirectoryUtils;
import com.z048.common.utils.Logger;
import com.z048.common.utils.Utils;

class ScannerApkGarbage extends BaseScanGarbage {

    Context mContext;
    /**
     * Dir changes and the stop flag are forwarded to the listener; a null listener never stops the
     * walk.
     */
    FileTreeCallback fileTreeCallback = new FileTreeCallback() {
        @Override
        public void onFileResult(WalkFile walkFile) {
            if (getListener() != null) {
                getListener().onScanGarbage(new ApkGarbage(walkFile));
            }
        }

        @Override
        public void onDocumentFileResult(WalkDocumentFile walkDocumentFile) {
            FileTreeCallback.super.onDocumentFileResult(walkDocumentFile);
        }

        @Override
        public void onScanProgress(float progress) {
            FileTreeCallback.super.onScanProgress(progress);
        }

        @Override
        public void onScanDirChange(String dirPath) {
            if (getListener() != null) {
                getListener().onScanDirChange(dirPath);
            }
        }

        @Override
        public boolean isScanBreak() {
            return getListener() == null ? false : getListener().isBreak();
        }
    };
    IFileTree mIFileTree;

    @Override
    public void doScanGarbage(ScanGarbageListener listener) {
        mContext = Utils.getApplicationByReflection();
        // Set before startApkScan so that callbacks during the walk can reach the listener.
        setListener(listener);
        startApkScan();
        listener.onComplete(getType());
    }

    void startApkScan() {
        long time = System.currentTimeMillis();
        String rootPath = DirectoryUtils.getExternalStorageDirectory();

        // Replaced on every scan; the list that trees returns is ignored, because results already
        // left through the callback.
        mIFileTree = FileTree.getTreeWithFileApi(true);
        mIFileTree.trees(rootPath, new SiftApkFunction(fileTreeCallback));
        Logger.e("scanApk===" + (System.currentTimeMillis() - time));
    }

    @Override
    public GarbageType getType() {
        return GarbageType.Apk;
    }
}
