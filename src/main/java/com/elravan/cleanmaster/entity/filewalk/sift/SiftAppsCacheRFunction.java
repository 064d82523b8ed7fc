package com.elravan.cleanmaster.entity.filewalk.sift;

import android.text.TextUtils;

import com.elravan.cleanmaster.entity.filewalk.FileTreeCallback;
import com.elravan.cleanmaster.entity.filewalk.IFileTree;
import com.elravan.cleanmaster.entity.filewalk.TreeSiftFunction;
import com.elravan.cleanmaster.entity.filewalk.WalkDocumentFile;

/**
 * 过滤部分APP缓存目录，部分文件后缀
 */
public class SiftAppsCacheRFunction extends TreeSiftFunction<WalkDocumentFile> {

    /**
     * Same suffix list as the non-R cache filter; a format matches when it equals an entry.
     */
    String[] fileFormats = {"livelog", "cache", "elog", "log", "txt", "temp", "tmp"};

    public SiftAppsCacheRFunction() {

    }

    public SiftAppsCacheRFunction(FileTreeCallback callback) {
        super(callback);
    }


    @Override
    public boolean isUnPassDirs(IFileTree tree, WalkDocumentFile file, boolean isPass) {
        // Inside an already passed tree nothing is skipped.
        if (isPass) return false;
        String fileName = file.getName();
        //不遍历微信
        return "MicroMsg".equals(fileName) ||
                "image".equals(fileName) ||
                "images".equals(fileName) ||
                "emoji".equals(fileName) ||
                "etc".equals(fileName);
    }

    @Override
    public boolean dirRun(IFileTree tree, WalkDocumentFile file, boolean isPass) {
        // Once a parent directory has passed, every directory below it is accepted.
        if (isPass) return true;
        //判断目录是否为 缓存目录
        return tree.isCacheDirs(file.getName());
    }

    @Override
    public boolean run(IFileTree tree, WalkDocumentFile file, boolean isPass) {
        // Files under a passed directory are accepted whatever their suffix.
        if (isPass) return true;
        //判断文件后缀，是否是缓存/日志等后缀
        String type = tree.getFileFormat(file.getName());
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
