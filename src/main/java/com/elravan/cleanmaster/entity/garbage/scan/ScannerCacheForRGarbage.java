/*
 * Finds per-app cache files by listing the package folders of a document tree and walking each one
 * through SiftAppsCacheRFunction. Every package folder except this app's own becomes a queue
 * entry. Two or three RxJava io workers drain that shared queue, check that the package is
 * installed, walk its folder and report a CacheForRGarbage with label, icon, update time and
 * whitelist flag. The calling thread blocks on a latch until each worker is done, then sends
 * onComplete.
 */
package com.elravan.cleanmaster.entity.garbage.scan;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.documentfile.provider.DocumentFile;

import com.elravan.cleanmaster.Config;
import com.elravan.cleanmaster.entity.filewalk.DocumentFileFinder;
import com.elravan.cleanmaster.entity.filewalk.FileTree;
import com.elravan.cleanmaster.entity.filewalk.FileTreeCallback;
import com.elravan.cleanmaster.entity.filewalk.WalkDocumentFile;
import com.elravan.cleanmaster.entity.filewalk.sift.SiftAppsCacheRFunction;
import com.elravan.cleanmaster.entity.garbage.CacheForRGarbage;
import com.elravan.cleanmaster.entity.garbage.GarbageType;
import com.elravan.cleanmaster.entity.garbage.StrorageMgr;
import com.z048.common.livedatas.LocalAppDataProvider;
import com.z048.common.utils.AppImageHelper;
import com.z048.common.utils.DirectoryUtils;
import com.z048.common.utils.Logger;
import com.z048.common.utils.MmkvUtil;
import com.z048.common.utils.Utils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CountDownLatch;

class ScannerCacheForRGarbage extends BaseScanGarbage {

    Context mContext;
    /**
     * Package names loaded from MMKV under "app_whitelist", or an empty list if none are stored;
     * listed apps are still reported, only flagged as whited.
     */
    List<String> whiteList;
    String mDataPath;
    PackageManager packageManager;
    /**
     * Work queue shared by all workers; a concurrent queue lets several io threads poll it at
     * once.
     */
    ConcurrentLinkedQueue<ScannerCachePoint> mScannerCachePoints = new ConcurrentLinkedQueue<>();

    @Override
    public void doScanGarbage(ScanGarbageListener listener) {
        mContext = Utils.getApplicationByReflection();
        whiteList = MmkvUtil.getSerializableList("app_whitelist");
        if(whiteList == null){
            whiteList = new ArrayList<>();
        }
        packageManager = mContext.getPackageManager();
        setListener(listener);
        // This call blocks until the workers finish, so doScanGarbage returns only after
        // onComplete has been sent.
        scannDataDirs();
    }

    @Override
    public GarbageType getType() {
        return GarbageType.Cache;
    }

    void scannDataDirs() {
        Logger.e("scannDataDirs start");
        DocumentFileFinder documentFileFinder = (DocumentFileFinder) FileTree.getTreeWithDocumentFileApi();
        long time = System.currentTimeMillis();
        mDataPath = DirectoryUtils.getExternalStorageDirectory() + "/Android/data/";
        StrorageMgr strorageMgr = Config.get().getStorageMgr();
        if(strorageMgr == null){
            strorageMgr = StrorageMgr.getInstance();
        }

        Uri treeRootUri = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata");
        DocumentFile documentFile = DocumentFile.fromTreeUri(mContext, treeRootUri);
        Logger.e("scannDataDirs documentFile=="+documentFile.toString());
        if (documentFile != null) {
            // Each child returned by listFiles is treated as one package folder, and its name is
            // used as the package name.
            WalkDocumentFile rootFile = new WalkDocumentFile(documentFile.getUri(), null, 0, true, 0);
            List<WalkDocumentFile> documentFiles = (List<WalkDocumentFile>) documentFileFinder.listFiles(rootFile);
            Logger.e("documentFiles child size:" + (documentFiles == null ? 0 : documentFiles.size()));
            if (documentFiles != null) {
                for (WalkDocumentFile docment : documentFiles) {
                    String pkg = docment.getName();
                    if (pkg != null && (!pkg.equals(mContext.getPackageName()))) {
                        // Entries point at the package folder under the host storage path, not at
                        // the document URI, so the walk below starts from that path.
                        mScannerCachePoints.add(new ScannerCachePoint(pkg,strorageMgr.getHostStorage().getPath() + "/Android/data/" + pkg,"primary",strorageMgr.getHostStorage().getPath()));
                    }
                }

            }
        }
        Logger.e("mScannerCachePoints===" + mScannerCachePoints.size());
        if (!mScannerCachePoints.isEmpty()) {
            int cont = mScannerCachePoints.size();
            int availableProcessors = Runtime.getRuntime().availableProcessors();
            Logger.e("availableProcessors===" + availableProcessors);
            // Worker count is 3 on six or more cores, else 2, but never more than the queue size:
            // 8 cores with 1 package gives 1 worker, 4 cores with 10 packages gives 2. The latch
            // is sized to match, so await returns only after each started worker has counted down.
            int childLatchCount = availableProcessors>=6?3:2;
            childLatchCount = Math.min(cont, childLatchCount);
            Logger.e("childLatchCount===" + childLatchCount);
            CountDownLatch idleCountDown = new CountDownLatch(childLatchCount);
            // One sift instance, wired to mCallback, is shared by every worker.
            SiftAppsCacheRFunction siftAppsCacheRFunction = new SiftAppsCacheRFunction(mCallback);
            for (int i = 0; i < childLatchCount; i++) {
                // Each worker drains the shared queue, then counts the latch down
                Observable.create(new ObservableOnSubscribe() {
                    @Override
                    public void subscribe(ObservableEmitter emitter) throws Throwable {
                        try {
                        while (!mScannerCachePoints.isEmpty()) {
                            ScannerCachePoint p = mScannerCachePoints.poll();
                            // Between the isEmpty check and poll another worker may take the last
                            // entry, so poll can return null; the loop then rechecks isEmpty and
                            // ends.
                            if(p == null){
                                continue;
                            }
                            String pkg = p.getPkg();
                            String cacheDir = p.getPath();

                            PackageInfo packageInfo = LocalAppDataProvider.isExistPkg(packageManager,pkg);
                            // Names that are not installed packages, and packages with no matching
                            // cache files, are skipped without a report.
                            if(packageInfo == null) continue;
                            List<WalkDocumentFile> clearItemList = documentFileFinder.trees(cacheDir, siftAppsCacheRFunction);
                            if(clearItemList.size() <= 0){
                                continue;
                            }
                            Drawable icon = AppImageHelper.getAppIcon(mContext, packageInfo.packageName);
                            String label = packageInfo.applicationInfo.loadLabel(packageManager).toString();
                            CacheForRGarbage cacheGarbage = new CacheForRGarbage(packageInfo.packageName,clearItemList);
                            cacheGarbage.setName(label);
                            cacheGarbage.setIcon(icon);
                            cacheGarbage.setLastUpdateTime(packageInfo.lastUpdateTime);
                            if(whiteList.contains(packageInfo.packageName)){
                                cacheGarbage.setWhited(true);
                            }
                            // Called from io worker threads, possibly several at once, so the
                            // listener has to accept concurrent calls.
                            getListener().onScanGarbage(cacheGarbage);
                        }
                        } finally {
                            idleCountDown.countDown();
                        }
                    }
                }).subscribeOn(Schedulers.io())
                        .subscribe();
            }
            try {
                Logger.e("等待2个扫描进程执行完毕");
                // The finally block in each worker ensures a countdown even when a worker throws,
                // so one failing package cannot leave this wait hanging; if interrupted,
                // onComplete is still sent.
                idleCountDown.await();

            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            Logger.e("stopCache Scan====" + (System.currentTimeMillis() - time));
            getListener().onComplete(getType());
        }else {
            getListener().onComplete(getType());
            Logger.e("stopCache Scan==0");
        }

    }

    /**
     * Assigned when the scanner is constructed, so the sift built in scannDataDirs gets a non-null
     * callback; directory names are wrapped as ".../name/..." for display, and with no listener no
     * break is requested.
     */
    FileTreeCallback mCallback = new FileTreeCallback() {
        @Override
        public void onScanDirChange(String dirName) {
            if (getListener() != null){
                getListener().onScanDirChange(".../"+dirName+"/...");
            }
        }

        @Override
        public boolean isScanBreak() {
            if (getListener() == null){
                return false;
            }
            return getListener().isBreak();
        }
    };
}
