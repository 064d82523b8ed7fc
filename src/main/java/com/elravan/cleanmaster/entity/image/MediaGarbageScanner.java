/*
 * Finds media files under the host storage, sorts them newest first, and offers each one to every
 * per-folder results collector from MediaGarbageFloder, keeping only collectors that end up with
 * data. Progress reaches the caller in three steps: the file walk scaled into 0 to 99, a fixed 99
 * once the walk ends, and 100 after filtering. scannCanCompressImageDatas is separate: it reads
 * image entries from DbFileFinder and keeps large, non-animated images.
 */
package com.elravan.cleanmaster.entity.image;

import android.util.Log;

import com.elravan.cleanmaster.Config;
import com.elravan.cleanmaster.Constant;
import com.elravan.cleanmaster.entity.OnProgressListener;
import com.elravan.cleanmaster.entity.filewalk.DbFileFinder;
import com.elravan.cleanmaster.entity.filewalk.FileTree;
import com.elravan.cleanmaster.entity.filewalk.FileTreeCallback;
import com.elravan.cleanmaster.entity.filewalk.IFileTree;
import com.elravan.cleanmaster.entity.filewalk.WalkFile;
import com.elravan.cleanmaster.entity.filewalk.sift.SiftMediaComplexFunction;
import com.z048.common.utils.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class MediaGarbageScanner {

    public List<IMediaGarbageResults> scannImagesResult(boolean isShowProgress, final OnProgressListener l) {
        // Skips a null listener and caps values at 100. It is used only for the final 100 report.
        final OnProgressListener tmp = new OnProgressListener() {
            @Override
            public void onScanProgress(float n) {
                if (l != null) {
                    l.onScanProgress(n > 100 ? 100 : n);
                }
            }
        };
        // Walk progress is multiplied by 0.99, so a walk at 50 reports 49.5 and a finished walk
        // reports 99. This leaves the last percent for the filtering below.
        List<WalkFile> medis = getMediaFiles(isShowProgress, new OnProgressListener() {

            @Override
            public boolean isBreak() {
                return l.isBreak();
            }

            @Override
            public void onScanProgress(float n) {
                if (l != null) {
                    l.onScanProgress(n * 0.99f);
                }
            }
        });

        l.onScanProgress(99f);

        long timeStamp = System.currentTimeMillis();
        List<IMediaGarbageResults> rst = new ArrayList<>();
        {
            // Each MediaGarbageFloder constant may supply a collector. Constants that return null
            // take no part.
            int size = MediaGarbageFloder.values().length;
            for (int i = 0; i < size; i++) {
                IMediaGarbageResults r = MediaGarbageFloder.values()[i].getResults();
                if (r != null) {
                    rst.add(r);
                }
            }
        }

        // Files arrive newest first. Each file's key is its last-modified time formatted with
        // SIMPLE_DATE_FORMAT_L2, and every collector gets the same file and key, so one file can
        // land in several collectors.
        for (int i = 0, size = medis.size(); i < size; i++) {
            WalkFile file = medis.get(i);
            String key = Constant.SIMPLE_DATE_FORMAT_L2.format(new Date(file.lastModified()));
            for (int j = 0, fileSize = rst.size(); j < fileSize; j++) {
                rst.get(j).filter(file, key);
            }
        }
        // sortData runs before the emptiness check. Removing through the iterator lets empty
        // collectors be dropped during the loop.
        Iterator<IMediaGarbageResults> hander = rst.iterator();
        while (hander.hasNext()) {
            IMediaGarbageResults r = hander.next();
            r.sortData();
            if (r.getDatas() == null || r.getDatas().isEmpty()) {
                hander.remove();
            }
        }
        Logger.e("start fileter time::" + (System.currentTimeMillis() - timeStamp));
        tmp.onScanProgress(100f);
        return rst;
    }

    /**
     * Walks the host storage path with the file-API tree. SiftMediaComplexFunction selects the
     * files, and cancellation and progress are forwarded to l.
     */
    private List<WalkFile> getMediaFiles(boolean isShowProgress, final OnProgressListener l) {
        long timeStamp = System.currentTimeMillis();
        String host = Config.get()
                .getStorageMgr()
                .getHostStorage().getPath();
        final List<WalkFile> files;
        IFileTree tree = FileTree.getTreeWithFileApi(false);
        tree.setIsSupportProgressUpdate(true);
        files = tree.trees(host, new SiftMediaComplexFunction(new FileTreeCallback() {
            @Override
            public boolean isScanBreak() {
                return l.isBreak();
            }

            @Override
            public void onScanProgress(float n) {
                if (l != null) {
                    l.onScanProgress(n);
                }
            }
        }, isShowProgress));
        try {
            // If sorting throws, the files are returned in walk order.
            Collections.sort(files, NewestFirstComparator.INSTANCE);
        } catch (Throwable e) {
            Log.e("ff","");
        }
        timeStamp = System.currentTimeMillis() - timeStamp;
        Logger.e("scanMedis timeStamp==" + timeStamp);
        return files;
    }

    /**
     * Skips any path containing "screenshot" (in any case) or "_z" (case-sensitive), any file
     * under 512 * 1024 = 524288 bytes, and gif or webp formats. For example, a 600000-byte jpg is
     * kept and a 400000-byte jpg is skipped.
     */
    public List<WalkFile> scannCanCompressImageDatas() {
        List<WalkFile> dest = new ArrayList<>();
        DbFileFinder finder = new DbFileFinder();
        List<WalkFile> datas = finder.getImageFilesFromDb();
        for (WalkFile item : datas) {
            String format = finder.getFileFormat(item.getPath());
            if (item.getPath().toLowerCase().contains(ScreenImageResults.SCREEN_FITER_TAG) || item.getPath().contains("_z")) {
                continue;
            }
            if (item.length() < 512 * 1024 || "gif".equals(format) || "webp".equals(format)) {
                continue;
            }
            dest.add(item);
        }
        return dest;
    }
}
