/*
 * Runs a set of garbage scanners chosen by a GarbageType and gathers what they find into one
 * GarbageSet per garbage type. scan fills a queue of scanners, and startGarbageScan takes the
 * first one and runs it with subTypeScannerListener. That listener files each reported item into
 * garbageMap and forwards every event to the outside listener. Its onComplete starts the next
 * queued scanner, so the queue drains as a chain of nested calls. scannSingle runs one scanner
 * outside the queue and sets isJustSingle so that its completion does not start the chain.
 */
package com.elravan.cleanmaster.entity.garbage.scan;

import android.os.Build;
import android.util.Log;

import com.elravan.cleanmaster.CustomApplication;
import com.elravan.cleanmaster.entity.filewalk.IFile;
import com.elravan.cleanmaster.entity.garbage.Garbage;
import com.elravan.cleanmaster.entity.garbage.GarbageSet;
import com.elravan.cleanmaster.entity.garbage.GarbageType;
import com.elravan.cleanmaster.entity.garbage.IGarbage;
import com.z048.common.utils.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ScannerGarbage {
    /**
     * Queue of pending scanners, consumed from index 0 by startGarbageScan; it is never cleared,
     * so scanners added by an earlier call that did not drain stay queued.
     */
    List<IScannerGarbage> scannerGarbageList = new ArrayList<>();
    /**
     * One GarbageSet per type; LinkedHashMap keeps the order in which each type first produced an
     * item, and entries persist across scan calls on the same instance.
     */
    Map<GarbageType, GarbageSet> garbageMap = new LinkedHashMap<>();
    private ScanGarbageListener mListener;
    /**
     * True only while scannSingle runs its scanner, so onComplete skips starting the queued
     * scanners.
     */
    private boolean isJustSingle;

    /**
     * Appends the scanners for the requested type, then starts the chain. For Cache and General,
     * API 30 (R) and above use ScannerCacheForRGarbage instead of ScannerCacheGarbage. A type with
     * no case adds nothing, so the returned list holds only what garbageMap already contains.
     */
    public List<GarbageSet> scan(GarbageType type) {
        switch (type) {
            case General:
                scannerGarbageList.add(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? new ScannerCacheForRGarbage() : new ScannerCacheGarbage());
                scannerGarbageList.add(new ScannerUninstallGarbage());
                scannerGarbageList.add(new ScannerLogsGarbage());
                scannerGarbageList.add(new ScannerApkGarbage());
                scannerGarbageList.add(new ScannerAdGarbage());
                // The memory scanner joins the General run only when the build flavor asks for it.
                if (CustomApplication.getInstance().getFlavors().isNeedScanMemoryGarbageForGeneral()) {
                    scannerGarbageList.add(new ScannerMemoryGarbage());
                }
                break;
            case Cache:
                scannerGarbageList.add(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? new ScannerCacheForRGarbage() : new ScannerCacheGarbage());
                break;
            case More:
                scannerGarbageList.add(new ScannerApkGarbage());
                scannerGarbageList.add(new ScannerPhotoGarbage());
                scannerGarbageList.add(new ScannerScreenShotsGarbage());
                scannerGarbageList.add(new ScannerVideoGarbage());
                scannerGarbageList.add(new ScannerAudioGarbage());
                break;
            case Latch_Other:
                scannerGarbageList.add(new ScannerUninstallGarbage());
                scannerGarbageList.add(new ScannerLogsGarbage());
                scannerGarbageList.add(new ScannerApkGarbage());
                scannerGarbageList.add(new ScannerAdGarbage());
                break;
            case Ai:
                scannerGarbageList.add(new ScannerAppSpecialtyGarbage());
                scannerGarbageList.add(new ScannerLargeFileGarbage());
                scannerGarbageList.add(new ScannerApkGarbage());
                scannerGarbageList.add(new ScannerUninstallGarbage());
                scannerGarbageList.add(new ScannerDownloadGarbage());
                scannerGarbageList.add(new ScannerRecycleBinGarbage());
                break;
            case AppSpecial:
                scannerGarbageList.add(new ScannerAppSpecialtyGarbage());
        }

        return startGarbageScan();
    }

    /**
     * Maps value 1 to the cache scanner, 6 to the app-specialty scanner and any other value to the
     * large-file scanner. It runs that scanner directly and returns its set, or a new empty set of
     * the scanner's type when nothing was reported.
     */
    public GarbageSet scannSingle(GarbageType type) {
        Log.e("hadsjhdj", type.getValue() + "****************");
        IScannerGarbage scannerGarbage;
        switch (type.getValue()) {
            case 1:
                scannerGarbage = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? new ScannerCacheForRGarbage() : new ScannerCacheGarbage();
                break;
            case 6:
                scannerGarbage = new ScannerAppSpecialtyGarbage();
                break;
            default:
                scannerGarbage = new ScannerLargeFileGarbage();
        }
        // The flag must be set before the scan and reset after it, or the scanner's onComplete
        // would drain scannerGarbageList as well.
        isJustSingle = true;
        scannerGarbage.doScanGarbage(subTypeScannerListener);
        isJustSingle = false;

        GarbageSet endGarbage = garbageMap.get(scannerGarbage.getType());

        return endGarbage == null ? new GarbageSet(scannerGarbage.getType()) : endGarbage;
    }


    /**
     * Runs only the head of the queue; the next scanner is started from onComplete. When a scanner
     * calls onComplete before doScanGarbage returns, as the scanners here do, the whole chain
     * finishes inside the first call, so the outermost return sees every result. With an empty
     * queue it just returns a snapshot of garbageMap.
     */
    public List<GarbageSet> startGarbageScan() {
        if (scannerGarbageList.size() > 0) {
            IScannerGarbage scannerGarbage = scannerGarbageList.remove(0);
            scannerGarbage.doScanGarbage(subTypeScannerListener);
        }
        ArrayList<GarbageSet> garbageSets = new ArrayList<>(garbageMap.values());
        // Sorting applies only when the first set in map order is Cache; it runs again on each
        // nested return of the chain.
        if (!garbageSets.isEmpty() && garbageSets.get(0).getType() == GarbageType.Cache) {
            Logger.d("sort>>>>" + garbageSets.size());
            // Largest first.
            Collections.sort(garbageSets.get(0).getGarbageSet(), LargestGarbageFirstComparator.INSTANCE);
        }
        return garbageSets;
    }

    private ScanGarbageListener subTypeScannerListener = new ScanGarbageListener() {

        @Override
        public void onScanDirChange(String name) {
            if (mListener != null) {
                mListener.onScanDirChange(name);
            }
        }

        @Override
        public synchronized void onScanGarbage(IGarbage garbage) {
            GarbageSet garbageSet = garbageMap.get(garbage.getType());
            if (garbageSet == null) {
                garbageSet = new GarbageSet(garbage.getType());
                garbageSet.addGarbage(garbage);
                garbageMap.put(garbage.getType(), garbageSet);

            } else {
                garbageSet.addGarbage(garbage);
            }
            if (mListener != null)
                mListener.onScanGarbage(garbage);

        }

        @Override
        public void onComplete(GarbageType type) {
            if (mListener != null)
                mListener.onComplete(type);
            if (mListener != null && mListener.isBreak()) return;
            if (!isJustSingle)
                startGarbageScan();
        }

        @Override
        public boolean isBreak() {
            // Without an outer listener the scan never stops early.
            return null == mListener ? false : mListener.isBreak();
        }

        @Override
        public void onFileResult(IFile scanFile) {
            if (mListener != null)
                mListener.onFileResult(scanFile);
        }

        @Override
        public void onProgress(float progress) {
            if (mListener != null)
                mListener.onProgress(progress);
        }


    };

    public void setListener(ScanGarbageListener mListener) {
        this.mListener = mListener;
    }
}
