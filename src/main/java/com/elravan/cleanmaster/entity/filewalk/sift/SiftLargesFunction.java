/*
 * Accepts any walked file whose length is at least minSize, a threshold fixed at construction; the
 * tree and isPass are not used by run.
 */
package com.elravan.cleanmaster.entity.filewalk.sift;

import com.elravan.cleanmaster.entity.filewalk.FileTreeCallback;
import com.elravan.cleanmaster.entity.filewalk.IFileTree;
import com.elravan.cleanmaster.entity.filewalk.TreeSiftFunction;
import com.elravan.cleanmaster.entity.filewalk.WalkFile;

/**
 * 查找大文件
 */
public class SiftLargesFunction extends TreeSiftFunction<WalkFile> {
    long minSize;

    public SiftLargesFunction(FileTreeCallback callback, long minSize) {
        super(callback);
        this.minSize = minSize;
    }

    @Override
    public boolean run(IFileTree tree, WalkFile file, boolean isPass) {
        // The bound is inclusive: with minSize 100, a 100-byte file passes and a 99-byte file does
        // not.
        return file.length() >= minSize;
    }

}
