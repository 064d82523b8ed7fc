/*
 * Finds per-app cache files on every volume the storage manager lists, by walking each package
 * folder under that volume's Android/data with SiftAppsCacheFunction. The scan runs on the calling
 * thread, one package after another. Each installed package with matches is reported as a
 * CacheGarbage, and onComplete follows once all volumes are done.
 */
package com.elravan.cleanmaster.entity.garbage.scan;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.elravan.cleanmaster.Config;
import com.elravan.cleanmaster.entity.filewalk.FileTree;
import com.elravan.cleanmaster.entity.filewalk.FileTreeCallback;
import com.elravan.cleanmaster.entity.filewalk.IFileTree;
import com.elravan.cleanmaster.entity.filewalk.sift.SiftAppsCacheFunction;
import com.elravan.cleanmaster.entity.garbage.CacheGarbage;
import com.elravan.cleanmaster.entity.garbage.GarbageType;
import com.elravan.cleanmaster.entity.garbage.Storage;
import com.elravan.cleanmaster.entity.garbage.StrorageMgr;
import com.z048.common.livedatas.LocalAppDataProvider;
import com.z048.common.utils.AppImageHelper;
import com.z048.common.utils.Logger;
import com.z048.common.utils.MmkvUtil;
import com.z048.common.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class ScannerCacheGarbage extends BaseScanGarbage {

    Context mContext;
    IFileTree mIFileTree;
    SiftAppsCacheFunction mSift;
    PackageManager mPackageManager;
    /**
     * Package names stored under "app_whitelist" in MMKV, empty when none exist; listed apps are
     * still reported but flagged as whited.
     */
    List<String> mWhiteList;
    @Override
    public void doScanGarbage(ScanGarbageListener listener) {
        mContext = Utils.getApplicationByReflection();
        mWhiteList = MmkvUtil.getSerializableList("app_whitelist");
        if(mWhiteList == null){
            mWhiteList = new ArrayList<>();
        }
        // The tree walker and sift are created once per scan and reused for every package folder;
        // the sift routes directory changes and stop checks through mCallback.
        mIFileTree = (IFileTree) FileTree.getTreeWithFileApi(true);
        mSift = new SiftAppsCacheFunction(mCallback);
        mPackageManager = mContext.getPackageManager();
        setListener(listener);
        scannDataDirs();
        getListener().onComplete(getType());
    }

    @Override
    public GarbageType getType() {
        return GarbageType.Cache;
    }

    void scannDataDirs() {
        long time = System.currentTimeMillis();
        StrorageMgr strorageMgr = Config.get().getStorageMgr();
        if(strorageMgr == null){
            strorageMgr = StrorageMgr.getInstance();
        }
        List<Storage> storages = strorageMgr.getStorageList();
        for (Storage storage: storages){
            String dataDir = storage.getPath() + "/Android/data";
            if(TextUtils.isEmpty(dataDir)){
                continue;
            }
            File file = new File(dataDir);
            if(!file.exists()){
                continue;
            }
            // A null result, as when the folder cannot be listed, skips the volume; this app's own
            // folder is never scanned.
            File[] files = file.listFiles(FileTree.fileFilter);

            if(files!=null){
                int lens = files.length;
                for(int i=0;i<lens;i++){
                    File f = files[i];
                    String pkg = f.getName();
                    if (!pkg.equals(mContext.getPackageName())) {
                        scan(f.getPath(),pkg, storage);
                    }
                }

            }
        }
        Logger.e("stopCache Scan>>>>" + (System.currentTimeMillis() - time));
    }

    /**
     * Returns false when the folder name is not an installed package, and true otherwise, whether
     * or not any cache files were found.
     */
    private boolean scan(String path, String pkg, Storage storage) {
        PackageInfo packageInfo = LocalAppDataProvider.isExistPkg(mPackageManager,pkg);
        if(packageInfo == null) return false;
        List clearItemList = mIFileTree.trees(path, mSift);
        if (clearItemList.size() > 0) {
            Drawable icon = AppImageHelper.getAppIcon(mContext, packageInfo.packageName);
            String label = packageInfo.applicationInfo.loadLabel(mPackageManager).toString();
            CacheGarbage cacheGarbage = new CacheGarbage(packageInfo.packageName,clearItemList);
            // Only entries from a non-host volume carry that volume's name as sub-text; host
            // entries show no sub-text.
            if(!storage.isHost()){
                cacheGarbage.setSubText(storage.getName());
            }
            cacheGarbage.setName(label);
            cacheGarbage.setIcon(icon);
            cacheGarbage.setLastUpdateTime(packageInfo.lastUpdateTime);
            if(mWhiteList.contains(packageInfo.packageName)){
                cacheGarbage.setWhited(true);
            }
            getListener().onScanGarbage(cacheGarbage);
        }
        return true;
    }

    /**
     * Assigned when the scanner is constructed, so it exists before mSift is built; directory
     * names reach the listener unchanged, and with no listener no break is requested.
     */
    FileTreeCallback mCallback = new FileTreeCallback() {
        @Override
        public void onScanDirChange(String dirName) {
            if(getListener()!= null){
                getListener().onScanDirChange(dirName);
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
