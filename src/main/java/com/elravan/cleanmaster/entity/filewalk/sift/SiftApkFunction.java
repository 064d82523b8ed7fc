/*
 * Decides, for each walked entry, whether it is an APK package. run asks the tree for the file's
 * format and accepts "apk", or a name containing ".apk.". isUnPassDirs flags directories named
 * Pictures, Music, Movies or DCIM, and any path that GarbageCollectAD.contains reports.
 */
package com.elravan.cleanmaster.entity.filewalk.sift;

import android.text.TextUtils;

import com.elravan.cleanmaster.entity.filewalk.FileTreeCallback;
import com.elravan.cleanmaster.entity.filewalk.IFileTree;
import com.elravan.cleanmaster.entity.filewalk.TreeSiftFunction;
import com.elravan.cleanmaster.entity.filewalk.WalkFile;
import com.elravan.cleanmaster.smasher.GarbageCollectAD;

/**
 * 过滤依部分安装包路径规则进行过滤
 */
public class SiftApkFunction extends TreeSiftFunction<WalkFile> {

    /**
     * Skips the main media folders and the ad folders, ignoring isPass, and accepts files whose
     * format is "apk" or whose name holds ".apk.".
     */
    public SiftApkFunction(FileTreeCallback callback) {
        super(callback);
    }

    @Override
    public boolean isUnPassDirs(IFileTree tree, WalkFile file, boolean isPass) {
        // Names are compared case-sensitively, so "dcim" or "pictures" are not flagged, while the
        // GarbageCollectAD check uses the full path rather than the name.
        String fileName = file.getName();
        return GarbageCollectAD.contains(file.getPath()) ||
                "Pictures".equals(fileName) ||
                "Music".equals(fileName) ||
                "Movies".equals(fileName) ||
                "DCIM".equals(fileName);
    }

    //判断文件是否为APK安装包
    @Override
    public boolean run(IFileTree tree, WalkFile file, boolean isPass) {
        String type = tree.getFileFormat(file.getPath());
        // A null or empty format rejects the file even when its name contains ".apk.", so the name
        // test only runs once some format was found.
        if (TextUtils.isEmpty(type)) {
            return false;
        } else {
            return type.equals("apk") || file.getName().contains(".apk.");
        }
    }

}
