/*
 * Applies the same inclusive size test as SiftLargesFunction, but to WalkDocumentFile entries: run
 * accepts an entry whose length is at least minSize and ignores the tree and isPass.
 */
package com.elravan.cleanmaster.entity.filewalk.sift;

import com.elravan.cleanmaster.entity.filewalk.FileTreeCallback;
import com.elravan.cleanmaster.entity.filewalk.IFileTree;
import com.elravan.cleanmaster.entity.filewalk.TreeSiftFunction;
import com.elravan.cleanmaster.entity.filewalk.WalkDocumentFile;

/**
 * 查找大文件
 */
public class SiftLargesRFunction extends TreeSiftFunction<WalkDocumentFile> {

    /**
     * Lower bound in the unit that WalkDocumentFile.length returns; a value of zero accepts every
     * entry of non-negative length.
     */
    long minSize;

    public SiftLargesRFunction(FileTreeCallback callback, long minSize) {
        super(callback);
        this.minSize = minSize;
    }

    @Override
    public boolean run(IFileTree tree, WalkDocumentFile file, boolean isPass) {
        return file.length() >= minSize;
    }

}
