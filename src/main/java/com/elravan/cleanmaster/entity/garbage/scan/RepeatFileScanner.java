/*
 * Runs one worker of a duplicate-file search over its own set of root folders. Walking uses a size
 * sift of at least 1 MiB, with a different sift on API 30 and above. Each hit is grouped by byte
 * length, and its MIME type is set from its sniffed content, falling back to its path. Progress is
 * scaled by this worker's share so that a listener can add up all workers' reports. When the walks
 * end, the whole length map and the byte total of this worker's same-length groups go to the
 * listener. The worker then waits on the barrier shared with its sibling workers.
 */
package com.elravan.cleanmaster.entity.garbage.scan;

import android.os.Build;
import android.text.TextUtils;

import com.elravan.cleanmaster.entity.filewalk.FileTree;
import com.elravan.cleanmaster.entity.filewalk.FileTreeCallback;
import com.elravan.cleanmaster.entity.filewalk.IFile;
import com.elravan.cleanmaster.entity.filewalk.IFileTree;
import com.elravan.cleanmaster.entity.filewalk.TreeSiftFunction;
import com.elravan.cleanmaster.entity.filewalk.WalkDocumentFile;
import com.elravan.cleanmaster.entity.filewalk.WalkFile;
import com.elravan.cleanmaster.entity.filewalk.sift.SiftLargesFunction;
import com.elravan.cleanmaster.entity.filewalk.sift.SiftLargesRFunction;
import com.elravan.cleanmaster.utils.FileTypeUtils;
import com.elravan.cleanmaster.utils.FileUtils;
import com.z048.common.utils.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CyclicBarrier;

public class RepeatFileScanner implements Runnable {

    /**
     * 1 MiB = 1048576 bytes; smaller files are not passed to add.
     */
    public static final long MIN_SIZE_FILE = 1024 * 1024;
    private List<String> rootDirPathList;

    /**
     * Byte length to files of exactly that length; a group with two or more files is a duplicate
     * candidate.
     */
    private Map<Long, List<IFile>> listMap = new HashMap<>();
    /**
     * Shared with the other workers; run awaits it last, after results are delivered.
     */
    private CyclicBarrier cyclicBarrier;

    private IFileTree mIFileTree;
    private RepeatScannerListener mListener;
    /**
     * Identifies this worker in progress reports.
     */
    private int mIndex;
    /**
     * This worker's share of the overall progress, e.g. 0.25 when four workers split the work.
     */
    private float mTotalProgress;
    private float mProgress;

    /**
     * Set by filter as the sum of length times count over the groups with two or more files.
     */
    private long totalSize;

    private String packageName;
    private String currentRootDirPath;

    public RepeatFileScanner(int index, CyclicBarrier cyclicBarrier, List<String> rootDirPathList, RepeatScannerListener listener, float totalProgress) {
        this.rootDirPathList = rootDirPathList;
        this.cyclicBarrier = cyclicBarrier;
        mIndex = index;
        mListener = listener;
        mTotalProgress = totalProgress;
        Logger.e("Bug3 index=%d totalProgress=%.2f", mIndex, totalProgress);
    }

    /**
     * Called from the walk callback for each file that passes the size sift.
     */
    public void add(IFile file) {
        long fileLength = file.length();
        String fileType = null;
        try {
            fileType = FileTypeUtils.getFileType(file.getPath());
            Logger.e("filePath=%s,fileType=%s", file.getPath(), fileType);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The file joins its length group even when type detection failed.
        List<IFile> list = listMap.get(fileLength);
        if (list == null) {
            list = new ArrayList<>();
            listMap.put(fileLength, list);
        }
        if (!TextUtils.isEmpty(fileType)) {
            // When the detected type has several ";"-separated alternatives, only the first is
            // used for the MIME lookup.
            String[] fileTypes = fileType.split(";");
            if (fileTypes != null && fileTypes.length > 1) {
                file.setMimeType(FileUtils.getMIMETypeWithFormat(fileTypes[0]));
            } else {
                file.setMimeType(FileUtils.getMIMETypeWithFormat(fileType));
            }
        } else {
            file.setMimeType(FileUtils.getMIMEType(file.getPath()));
        }
        list.add(file);
    }

    @Override
    public void run() {
        mIFileTree = FileTree.getTreeApi(true);
        TreeSiftFunction function;
        if (Build.VERSION.SDK_INT >= 30) {
            function = new SiftLargesRFunction(fileTreeCallback, MIN_SIZE_FILE);
        } else {
            function = new SiftLargesFunction(fileTreeCallback, MIN_SIZE_FILE);
        }
        for (int i = 0; i < rootDirPathList.size(); i++) {
            String rootPath = rootDirPathList.get(i);
            mIFileTree.trees(rootPath, function);
            // Progress uses i before incrementing, so it lags one root: with 4 roots the values
            // are 0, 0.25, 0.5 and 0.75, and the first one is skipped as 0. The final 1 is sent
            // after the loop.
            mProgress = i * 1.0f / rootDirPathList.size();
            if (mProgress > 0) {
                notifyProgress();
            }
        }
        Logger.e("Repeat File %d 结束", mIndex);
        mProgress = 1;
        notifyProgress();
        // Results are delivered before the barrier wait, so they are ready when the barrier trips.
        // Every length goes out, single files too: their twins may be in another worker's folders.
        // Barrier failures are only logged.
        if (mListener != null) {
            filter();
            mListener.onScanComplete(listMap, totalSize);
        }
        try {
            cyclicBarrier.await();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Routes both plain and document-file hits into add and lets the listener stop the walk.
     */
    FileTreeCallback fileTreeCallback = new FileTreeCallback() {
        @Override
        public void onFileResult(WalkFile walkFile) {
            add(walkFile);
        }

        @Override
        public void onDocumentFileResult(WalkDocumentFile walkDocumentFile) {
            add(walkDocumentFile);
        }

        @Override
        public void onScanProgress(float progress) {
            FileTreeCallback.super.onScanProgress(progress);
        }

        @Override
        public void onScanDirChange(String dirPath) {
            FileTreeCallback.super.onScanDirChange(dirPath);
        }

        @Override
        public boolean isScanBreak() {
            // Each directory step asks the listener whether to stop the walk.
            return mListener.isBreak();
        }
    };

    private void notifyProgress() {

        // Scales local progress by this worker's share, e.g. 0.75 × 0.25 = 0.1875.
        float progress = mProgress * mTotalProgress;
        Logger.d("Bug3 index=%d progress=%.2f", mIndex, progress);
        if (mListener != null) {
            mListener.onScanProgress(mIndex, progress);
        }
    }

    /**
     * Accumulates into totalSize, e.g. three files of 2 MiB add 6291456 bytes; a length with one
     * file adds nothing.
     */
    private Map<Long, List<IFile>> filter() {
        Map<Long, List<IFile>> map = new HashMap<>();
        for (Map.Entry<Long, List<IFile>> entry : listMap.entrySet()) {
            long size = entry.getKey();
            List<IFile> list = listMap.get(size);
            if (list != null && list.size() > 1) {
                map.put(size, entry.getValue());
                totalSize += size * list.size();
            }
        }
        return map;
    }

    /**
     * Returns the live map, not a copy.
     */
    public Map<Long, List<IFile>> getListMap() {
        return listMap;
    }

    /**
     * Receives per-worker progress, the completed length map and byte total, and the stop flag the
     * walk polls.
     */
    public interface RepeatScannerListener {
        void onScanProgress(int index, float progress);

        void onScanComplete(Map<Long, List<IFile>> map, long totalSize);

        boolean isBreak();
    }
}
