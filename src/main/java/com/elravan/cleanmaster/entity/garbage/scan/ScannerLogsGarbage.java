/*
 * Walks external storage with SiftRootlogsFunction. Every file it returns is wrapped into one
 * RootJunksGarbage item named "logs&cache" with a folder icon and reported to the listener.
 * Nothing is reported when the walk finds nothing, but onComplete is always sent afterwards so a
 * chained scan can continue.
 */
package com.elravan.cleanmaster.entity.garbage.scan;

import android.content.Context;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.entity.filewalk.FileTree;
import com.elravan.cleanmaster.entity.filewalk.FileTreeCallback;
import com.elravan.cleanmaster.entity.filewalk.WalkFile;
import com.elravan.cleanmaster.entity.filewalk.IFileTree;
import com.elravan.cleanmaster.entity.filewalk.sift.SiftRootlogsFunction;
import com.elravan.cleanmaster.entity.garbage.GarbageType;
import com.elravan.cleanmaster.entity.garbage.RootJunksGarbage;
import com.z048.common.utils.DirectoryUtils;
import com.z048.common.utils.Logger;
import com.z048.common.utils.Utils;

import java.util.List;

class ScannerLogsGarbage extends BaseScanGarbage {
    Context mContext;

    @Override
    public void doScanGarbage(ScanGarbageListener listener) {
        mContext = Utils.getApplicationByReflection();
        setListener(listener);
        scannDataDirs();
        listener.onComplete(getType());
    }

    void scannDataDirs() {
        long st = System.currentTimeMillis();
        IFileTree fileTree = FileTree.getTreeWithFileApi(true);

        List<WalkFile> data = fileTree.trees(DirectoryUtils.getExternalStorageDirectory(), new SiftRootlogsFunction(mCallback));
        // A null or empty result produces no garbage item, so the RootLogJunks type gets no set in
        // the caller's map.
        if (null != data && !data.isEmpty()) {
            RootJunksGarbage objectIGarbage = new RootJunksGarbage("logs&cache", data);
            objectIGarbage.setIcon(mContext.getDrawable(R.drawable.ic_myfiles_folder));
            getListener().onScanGarbage(objectIGarbage);
        }

        Logger.e("scan Rootlogs >>> " + (System.currentTimeMillis() - st));
    }


    @Override
    public GarbageType getType() {
        return GarbageType.RootLogJunks;
    }

    /**
     * Passes the outer listener's break request into the walk so it can stop early, and forwards
     * directory changes for display; with no listener the walk never breaks.
     */
    FileTreeCallback mCallback = new FileTreeCallback() {
        @Override
        public boolean isScanBreak() {
            return null == getListener() ? false : getListener().isBreak();
        }

        @Override
        public void onScanDirChange(String name) {
            if (getListener() != null) {
                getListener().onScanDirChange(name);
            }
        }
    };
}
