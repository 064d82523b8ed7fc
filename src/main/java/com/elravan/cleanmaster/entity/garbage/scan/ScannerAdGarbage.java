/*
 * Scans each known ad-cache path from GarbageCollectAD, in enum order, with a plain sift. It wraps
 * every non-empty result list in an AdGarbage and reports it to the listener. It then reports
 * completion for the Ad type, whether or not the walk was stopped early. File hits are not handled
 * one by one, because the results come from the list that tree.trees returns for each path.
 */
package com.elravan.cleanmaster.entity.garbage.scan;

import com.elravan.cleanmaster.entity.filewalk.FileTree;
import com.elravan.cleanmaster.entity.filewalk.FileTreeCallback;
import com.elravan.cleanmaster.entity.filewalk.IFileTree;
import com.elravan.cleanmaster.entity.filewalk.WalkDocumentFile;
import com.elravan.cleanmaster.entity.filewalk.WalkFile;
import com.elravan.cleanmaster.entity.filewalk.sift.SiftNormalFunction;
import com.elravan.cleanmaster.entity.garbage.AdGarbage;
import com.elravan.cleanmaster.entity.garbage.GarbageType;
import com.elravan.cleanmaster.smasher.GarbageCollectAD;
import com.z048.common.utils.Logger;

import java.util.List;

class ScannerAdGarbage extends BaseScanGarbage {
    /**
     * Only directory changes and the stop flag are forwarded; per-file callbacks are left to the
     * interface defaults.
     */
    FileTreeCallback fileTreeCallback = new FileTreeCallback() {
        @Override
        public void onFileResult(WalkFile walkFile) {
            FileTreeCallback.super.onFileResult(walkFile);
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
            // With no listener the walk never stops early.
            return getListener() == null ? false : getListener().isBreak();
        }
    };

    @Override
    public void doScanGarbage(ScanGarbageListener listener) {
        long time = System.currentTimeMillis();
        // Must come before the walks, because the callback reads the listener through getListener.
        setListener(listener);
        IFileTree tree = FileTree.getTreeWithFileApi(true);
        SiftNormalFunction function = new SiftNormalFunction(fileTreeCallback);
        for (int i = 0; i < GarbageCollectAD.values().length; i++) {
            GarbageCollectAD adPath = GarbageCollectAD.values()[i];
            List<WalkFile> walkFileList = tree.trees(adPath.getPath(), function);
            // An empty path yields no item, so each reported AdGarbage holds at least one file.
            if (!walkFileList.isEmpty()) {
                getListener().onScanGarbage(new AdGarbage(adPath, walkFileList));
            }
        }
        Logger.e("scanAds >>> " + (System.currentTimeMillis() - time));
        listener.onComplete(getType());
    }

    @Override
    public GarbageType getType() {
        return GarbageType.Ad;
    }
}
