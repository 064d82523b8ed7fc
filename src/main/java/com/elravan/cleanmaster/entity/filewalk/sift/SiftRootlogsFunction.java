package com.elravan.cleanmaster.entity.filewalk.sift;

import android.text.TextUtils;

import com.elravan.cleanmaster.entity.filewalk.FileTreeCallback;
import com.elravan.cleanmaster.entity.filewalk.IFileTree;
import com.elravan.cleanmaster.entity.filewalk.TreeSiftFunction;
import com.elravan.cleanmaster.entity.filewalk.WalkFile;
import com.elravan.cleanmaster.smasher.GarbageCollectAD;

/**
 * 过滤部分临时文件，日志文件等
 */
public class SiftRootlogsFunction extends TreeSiftFunction<WalkFile> {
    /**
     * Like the app cache list but without "txt"; a format matches when it equals an entry.
     */
    String[] fileFormats = {"livelog", "cache", "elog", "log", "temp", "tmp"};


    public SiftRootlogsFunction(FileTreeCallback callback) {
        super(callback);
    }


    @Override
    public boolean isUnPassDirs(IFileTree tree, WalkFile file, boolean isPass) {
        String fileName = file.getName();
        if (GarbageCollectAD.contains(file.getPath())) return true;

        // Media folders and "Android" are always skipped, even when isPass is set.
        return "Pictures".equals(fileName) ||
                "Music".equals(fileName) ||
                "Movies".equals(fileName) ||
                "DCIM".equals(fileName) ||
                "Android".equals(fileName);
    }

    @Override
    public boolean dirRun(IFileTree tree, WalkFile file, boolean isPass) {
        // Once a parent directory has passed, every directory below it is accepted.
        if (isPass) return true;
        return tree.isCacheDirs(file.getName());
    }

    @Override
    public boolean run(IFileTree tree, WalkFile file, boolean isPass) {
        // Files under a passed directory are accepted whatever their suffix.
        if (isPass) return true;
        String type = tree.getFileFormat(file.getPath());
        // A null or empty format never matches.
        if (TextUtils.isEmpty(type)) {
            return false;
        } else {
            for (int i = 0, len = fileFormats.length; i < len; i++) {
                if (fileFormats[i].equals(type)) {
                    return true;
                }
            }
            return false;
        }
    }


}
