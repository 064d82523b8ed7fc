/*
 * Finds large files on the host storage and groups them into LargeData buckets, reported to the
 * listener as one LargeFileGarbage. The size cutoff passed to SiftLargesFunction is 10485760
 * bytes, which is 10 × 1024 × 1024. Files under Android/data/<package>/ are grouped by the owning
 * app's label, and paths containing "backup" go to the backup bucket. All other files are bucketed
 * by MIME type. Progress from the walk is forwarded and forced to 100 at the end, then onComplete
 * is sent.
 */
package com.elravan.cleanmaster.entity.garbage.scan;

import static com.elravan.cleanmaster.entity.garbage.LargeFileType.APK;
import static com.elravan.cleanmaster.entity.garbage.LargeFileType.APPLICATION;
import static com.elravan.cleanmaster.entity.garbage.LargeFileType.AUDIO;
import static com.elravan.cleanmaster.entity.garbage.LargeFileType.BACKUP;
import static com.elravan.cleanmaster.entity.garbage.LargeFileType.IMAGE;
import static com.elravan.cleanmaster.entity.garbage.LargeFileType.OTHER;
import static com.elravan.cleanmaster.entity.garbage.LargeFileType.VIDEO;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;

import com.elravan.cleanmaster.Config;
import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.entity.filewalk.FileTree;
import com.elravan.cleanmaster.entity.filewalk.FileTreeCallback;
import com.elravan.cleanmaster.entity.filewalk.IFileTree;
import com.elravan.cleanmaster.entity.filewalk.WalkFile;
import com.elravan.cleanmaster.entity.filewalk.sift.SiftLargesFunction;
import com.elravan.cleanmaster.entity.garbage.GarbageType;
import com.elravan.cleanmaster.entity.garbage.LargeData;
import com.elravan.cleanmaster.entity.garbage.LargeFileGarbage;
import com.elravan.cleanmaster.entity.garbage.LargeFileType;
import com.elravan.cleanmaster.utils.FileUtils;
import com.elravan.cleanmaster.utils.PackageUtil;
import com.z048.common.utils.AppImageHelper;
import com.z048.common.utils.Logger;
import com.z048.common.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class ScannerLargeFileGarbage extends BaseScanGarbage {

    ScannerLargeFileGarbage() {
        Log.e("fff", "");
    }

    /**
     * Application context, set at the start of doScanGarbage; getLargeFiles relies on it.
     */
    Context context;

    @Override
    public void doScanGarbage(ScanGarbageListener listener) {
        context = Utils.getApplicationByReflection();
        setListener(listener);
        long st = System.currentTimeMillis();
        LargeFileGarbage garbageRemote = new LargeFileGarbage(getLargeFiles());
        Logger.e("scan large timeStamp:" + (System.currentTimeMillis() - st));
        garbageRemote.getSize();
        listener.onScanGarbage(garbageRemote);
        // The walk may end below 100 (for example when the scan breaks early), so the listener is
        // always told the scan reached 100 before completion.
        if (currentPro < 100) {
            listener.onProgress(100);
        }
        listener.onComplete(getType());
    }


    @Override
    public GarbageType getType() {
        return GarbageType.LargeFile;
    }

    /**
     * Last raw progress from the walk; it is stored unclamped, while the value forwarded to the
     * listener is capped at 100.
     */
    float currentPro;


    /**
     * Walks the host storage and returns only non-empty buckets, each sorted by file length,
     * largest first. Bucket order is the LargeFileType order first, then app buckets in the order
     * their first file was seen.
     */
    List<LargeData> getLargeFiles() {
        PackageManager packageManager = context.getPackageManager();
        String internalDir = Config.get().getStorageMgr().getHostStorage().getPath() + "/";
        String datasPath =  internalDir+"Android/data/";
        // Prefix lengths used to cut the relative directory and the package name out of each path.
        int rootDirLength = internalDir.length();
        int dataDirLength = datasPath.length();
        Map<String, LargeData> data = new LinkedHashMap<>();
        //  init large file types
        for (LargeFileType value : LargeFileType.values()) {
            data.put(value.getKey(), new LargeData(value));
        }
        IFileTree fileTree = FileTree.getTreeWithFileApi(true);
        fileTree.setIsSupportProgressUpdate(true);
        fileTree.trees(internalDir, new SiftLargesFunction(new FileTreeCallback() {

            @Override
            public boolean isScanBreak() {
                return null == getListener() ? false : getListener().isBreak();
            }

            @Override
            public void onScanProgress(float progress) {
                currentPro = progress;
                getListener().onProgress(progress > 100 ? 100 : progress);
            }

            @Override
            public void onScanDirChange(String name) {
                Log.e("fff", "");
            }

            @Override
            public void onFileResult(WalkFile scanFile) {
                // Files whose name yields no MIME type are skipped entirely.
                String type = FileUtils.getMIMEType(scanFile.getName());
                if (TextUtils.isEmpty(type)) {
                    return;
                }
                String key = null;
                LargeFileType fileType = null;
                String file = scanFile.getPath();
                if (file.startsWith(datasPath)) {
                    String pkg = null;
                    try {
                        // The package is the segment right after Android/data/. For example,
                        // .../Android/data/com.a.b/files/x.mp4 gives com.a.b. A file directly in
                        // Android/data/ has no further "/", so indexOf returns -1, substring
                        // throws, and the file goes to OTHER through the Throwable catch.
                        pkg = file.substring(dataDirLength, file.indexOf("/", dataDirLength));
                        PackageInfo packageInfo = packageManager.getPackageInfo(pkg,
                                PackageManager.GET_META_DATA);
                        key = packageInfo.applicationInfo.loadLabel(packageManager).toString();
                        scanFile.setSource(key);
                        // NameNotFoundException is swallowed with key and fileType still null. The
                        // null-key check below then adds an empty entry, which the final filter
                        // drops, and the file falls through to MIME grouping.
                        fileType = APPLICATION;
                    } catch (PackageManager.NameNotFoundException ignored) {
                    } catch (Throwable ignored) {
                        scanFile.setSource(null);
                        key = OTHER.getKey();
                        scanFile.setIcon(null);
                        data.get(key).getData().add(scanFile);
                        return;
                    }
                    // The first file of each app creates that app's bucket, named by its label and
                    // using its icon.
                    if (!data.containsKey(key)) {
                        LargeData largeData = new LargeData(APPLICATION);
                        largeData.setName(key);
                        largeData.setIcon(AppImageHelper.getAppIcon(context, pkg));
                        data.put(key, largeData);
                    }


                } else if (file.toLowerCase().contains("backup")) {
                    fileType = BACKUP;
                    key = fileType.getKey();
                    scanFile.setSource(context.getString(R.string.backup));
                } else {
                    try {
                        // Source is the directory relative to the storage root. For example,
                        // root/Movies/a.mkv gives "Movies". A file directly in the root has its
                        // last "/" at rootDirLength - 1, so substring throws and the root path is
                        // used instead.
                        scanFile.setSource(file.substring(rootDirLength, file.lastIndexOf("/")));
                    } catch (Throwable ignored) {
                        scanFile.setSource(internalDir);
                    }
                    key = OTHER.getKey();
                }
                Drawable drawable = null;
                // Only files not yet classified as APPLICATION or BACKUP are typed here; the
                // checks run in order video, audio, image, apk, and the first match wins.
                if (null == fileType) {
                    if (type.contains(VIDEO.getKey())) {
                        fileType = VIDEO;
                    } else if (type.contains(AUDIO.getKey())) {
                        fileType = AUDIO;
                        drawable = context.getResources().getDrawable(R.drawable.ic_format_music);
                    } else if (type.contains(IMAGE.getKey())) {
                        fileType = IMAGE;
                    } else if (type.contains(APK.getKey())) {
                        fileType = APK;
                        // An archive that cannot be parsed returns null and keeps no icon.
                        PackageInfo pkgInfo = packageManager.getPackageArchiveInfo(scanFile.getPath(), PackageManager.GET_ACTIVITIES);
                        if (pkgInfo != null) {
                            drawable = PackageUtil.getAppSnippet(context, pkgInfo.applicationInfo, scanFile.getPath()).icon;
                        }
                    } else {
                        fileType = OTHER;
                    }
                    key = fileType.getKey();
                }

                scanFile.setIcon(drawable);
                data.get(key).getData().add(scanFile);
            }
        }, 10485760L));

        List<LargeData> largeData = new ArrayList<>();
        for (Map.Entry<String, LargeData> entry : data.entrySet()) {
            // Empty buckets, including unused pre-seeded types, are dropped here.
            if (!entry.getValue().getData().isEmpty()) {
                Collections.sort(entry.getValue().getData(), (o1, o2) -> Long.compare(o2.length(), o1.length()));
                largeData.add(entry.getValue());
            }
        }
        return largeData;
    }
}
