/*
 * Finds groups of files that share a key, which the scanners report and the log prints as a file
 * size, across the folders directly under the host storage's Android/data. It deals those folders
 * out to RepeatFileScanner tasks on a fixed thread pool. One shared listener folds each scanner's
 * map into listMap and its progress into mProgress. A CyclicBarrier runs once all scanners reach
 * it, turning lists of two or more files into RepeatGarbage and handing them to the caller, while
 * an RxJava interval nudges progress every 500 ms. With no folders it reports full progress and an
 * empty result at once.
 */
package com.elravan.cleanmaster.entity.garbage.scan;

import android.net.Uri;
import android.os.Build;

import androidx.documentfile.provider.DocumentFile;

import com.elravan.cleanmaster.Config;
import com.elravan.cleanmaster.entity.filewalk.IFile;
import com.elravan.cleanmaster.entity.garbage.GarbageType;
import com.elravan.cleanmaster.entity.garbage.RepeatGarbage;
import com.elravan.cleanmaster.entity.garbage.Storage;
import com.elravan.kit.base.BaseApplication;
import com.z048.common.utils.Logger;
import com.z048.common.utils.StringUtil;

import io.reactivex.rxjava3.core.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CyclicBarrier;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * 扫描重复文件
 */
public class ScannerRepeatFileGarbage extends BaseScanGarbage {
    /**
     * Kept so notifyProgress can report outside doScanGarbage.
     */
    private ScanGarbageListener mListener;
    /**
     * Overall progress as a fraction, raised from the interval thread and from scanner callbacks
     * under a lock on this object, and clamped to 1 in notifyProgress.
     */
    private float mProgress;
    private int mTotalDirCount;
    /**
     * Sum of the totals the scanners report, used only in the final log line.
     */
    private long mTotalSize;

    /**
     * Merged groups from all scanners, keyed by the long the scanners report (logged as a file
     * size); the barrier keeps the lists of two or more files.
     */
    private Map<Long, List<IFile>> listMap = new HashMap<>();
    /**
     * Filled by the barrier action only, so it stays empty until every scanner has finished.
     */
    private List<RepeatGarbage> repeatGarbages = new ArrayList<>();

    /**
     * Hands out the live list rather than a copy.
     */
    public List<RepeatGarbage> getRepeatGarbages() {
        return repeatGarbages;
    }

    //各扫描线程的进度
    private Map<Integer, Float> progressMap = new Hashtable<>();

    /**
     * Returns as soon as the tasks are queued; the result arrives later through onScanResult on
     * whichever thread runs the barrier action.
     */
    @Override
    public void doScanGarbage(ScanGarbageListener scanGarbageListener) {
        this.mListener = scanGarbageListener;
        int nProcessors = Runtime.getRuntime().availableProcessors();
        ExecutorService fixedThreadPool = Executors.newFixedThreadPool(nProcessors);

        //遍历的路径
        List<String> scanPaths = getScanPaths();
        // Never more scanners than folders: 8 cores and 3 folders give 3 scanners.
        nProcessors = Math.min(nProcessors, scanPaths.size());
        if (nProcessors > 0) {
            // takeUntil still delivers the tick that meets the condition, then stops once the
            // listener breaks or progress reaches 1.
            Observable.interval(500, TimeUnit.MILLISECONDS).takeUntil(aLong -> {
                if (mListener.isBreak()) {
                    Logger.e("Bug3 %s", "被中断");
                    return true;
                }
                return isComplete();
            }).subscribe(aLong -> {
                if (scanGarbageListener != null) {
                    if (!scanGarbageListener.isBreak()) {
                        synchronized (ScannerRepeatFileGarbage.this) {
                            // A slow creep of 0.0003 per tick, so 10 seconds of ticks add only
                            // 0.006, keeping the bar moving between scanner reports.
                            mProgress += 0.3f / 1000;
                        }
                        notifyProgress();
                    }
                }
            });

            //所有线程执行完成的监听
            CyclicBarrier barrier = new CyclicBarrier(nProcessors, new Runnable() {
                @Override
                public void run() {
                    for (Long key :
                            listMap.keySet()) {
                        List<IFile> list = listMap.get(key);
                        // Keys holding a single file are merged but not reported.
                        if (list.size() > 1) {
                            repeatGarbages.add(new RepeatGarbage(list));
                        }

                        Logger.e("Repeat File %s 数量：%d个", StringUtil.formatFileSize(key), list.size());
                    }

                    scanGarbageListener.onScanResult(repeatGarbages);

                    //通知完成了
                    Logger.e("Repeat File 扫描结束 重复文件%d组,总计大小%s", listMap.size(), StringUtil.formatFileGBSize(mTotalSize));
                }
            });

            //分配到不同的文件夹去
            Map<Integer, List<String>> pathMap = new HashMap<>();
            int index = 0;
            for (int i = 0; i < scanPaths.size(); i++) {
                index++;
                // Round robin that starts at 1: with 5 paths and 2 scanners the keys go 1,0,1,0,1,
                // so key 1 gets three folders and key 0 gets two.
                int key = index % nProcessors;
                List<String> paths = pathMap.get(key);
                if (paths == null) {
                    paths = new ArrayList<>();
                    pathMap.put(key, paths);
                }
                paths.add(scanPaths.get(i));
            }

            //按组分开
            List<RepeatFileScanner> scanners = new ArrayList<>();
            // One listener instance shared by every scanner, so its synchronized methods serialise
            // merges across threads.
            RepeatFileScanner.RepeatScannerListener repeatScannerListener = new RepeatFileScanner.RepeatScannerListener() {
                int callBackTimes = 0;

                @Override
                public synchronized void onScanComplete(Map<Long, List<IFile>> map, long totalSize) {
                    // Each scanner's partial result is folded into listMap, single files too: the
                    // same length may turn up in another scanner's folders.
                    mTotalSize += totalSize;
                    //开始合并
                    for (Map.Entry<Long, List<IFile>> item :
                            map.entrySet()) {
                        long key = item.getKey();
                        List<IFile> list = map.get(key);
                        if (list == null || list.isEmpty()) {
                            continue;
                        }

                        if (listMap.containsKey(key)) {
                            // Appends to the list already merged for this key; new keys get a copy
                            // so the scanner's own list is not shared.
                            listMap.get(key).addAll(list);
                        } else {
                            listMap.put(key, new ArrayList<>(list));
                        }
                    }
                }

                @Override
                public void onScanProgress(int id, float progress) {
                    // Stores the latest value per scanner id, then sums a copy so the loop runs
                    // over a snapshot.
                    progressMap.put(id, progress);
                    try {
                        Map<Integer, Float> progressMapTmp = new Hashtable<>();
                        progressMapTmp.putAll(progressMap);
                        float totalProgress = 0;
                        for (Map.Entry<Integer, Float> item :
                                progressMapTmp.entrySet()) {
                            try {
                                totalProgress += item.getValue();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        synchronized (ScannerRepeatFileGarbage.this) {
                            // Progress only moves forward, since the interval creep may already
                            // have pushed it past this sum.
                            if (mProgress < totalProgress) {
                                mProgress = totalProgress;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    notifyProgress();
                }

                @Override
                public boolean isBreak() {
                    return scanGarbageListener.isBreak();
                }
            };

            // Pre-increment makes the first id 2; the last argument is the scanner's share of
            // folders, such as 3 of 5 folders giving 0.6.
            int scannerID = 1;
            for (List<String> value : pathMap.values()) {
                scanners.add(new RepeatFileScanner(++scannerID, barrier, value, repeatScannerListener, value.size() * 1.0f / scanPaths.size()));
            }

            for (RepeatFileScanner scanner : scanners) {
                fixedThreadPool.execute(scanner);
            }
            // Running scanners still finish; the pool just accepts no new tasks and its threads
            // end once the queue drains.
            fixedThreadPool.shutdown();
        } else {
            mProgress = 1;
            notifyProgress();
            scanGarbageListener.onScanResult(repeatGarbages);
        }
    }

    private boolean isComplete() {
        return mProgress >= 1.0f;
    }

    @Override
    public GarbageType getType() {
        return GarbageType.RepeatFile;
    }

    /**
     * @return 手机存储空间中 Android/data 下的各个目录
     */
    private List<String> getScanPaths() {
        List<String> list = new ArrayList<>();

        //只扫描手机存储空间
        Storage hostStorage = Config.get().getStorageMgr().getHostStorage();
        if (Build.VERSION.SDK_INT < 30) {
            File parent = new File(hostStorage.getPath() + "/Android/data/");
            if (!parent.exists()) {
                return list;
            }

            File[] listFiles = parent.listFiles();
            if (listFiles == null) {
                return list;
            }

            for (File lsit : listFiles) {
                list.add(lsit.getAbsolutePath());
            }
        } else {
            DocumentFile documentFile = DocumentFile.fromTreeUri(BaseApplication.getInstance(), Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata"));
            if (documentFile != null) {
                DocumentFile[] files = documentFile.listFiles();
                if (files != null) {
                    for (DocumentFile file :
                            files) {
                        String item = file.getName();
                        list.add(hostStorage.getPath() + "/Android/data/" + item);
                    }
                }
            }
        }


        return list;
    }

    /**
     * Clamps before reporting and scales to a percentage, so a fraction of 0.4 is sent as 40.
     */
    public void notifyProgress() {
        Logger.e("Bug3 onProgress=%.2f", mProgress);
        if (mProgress > 1f) {
            mProgress = 1f;
        }

        if (mListener != null) {
            mListener.onProgress(mProgress * 100f);
        }
    }
}
