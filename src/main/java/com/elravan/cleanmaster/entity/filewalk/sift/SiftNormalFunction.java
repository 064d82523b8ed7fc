/*
 * Accepts every file unconditionally: run returns true without consulting the tree, the file or
 * isPass.
 */
package com.elravan.cleanmaster.entity.filewalk.sift;

import com.elravan.cleanmaster.entity.filewalk.FileTreeCallback;
import com.elravan.cleanmaster.entity.filewalk.IFile;
import com.elravan.cleanmaster.entity.filewalk.IFileTree;
import com.elravan.cleanmaster.entity.filewalk.TreeSiftFunction;

/**
 * 默认的不做任何处理
 */
public class SiftNormalFunction extends TreeSiftFunction<IFile> {

    public SiftNormalFunction() {

    }

    public SiftNormalFunction(FileTreeCallback callback) {
        super(callback);
    }


    @Override
    public boolean run(IFileTree tree, IFile file, boolean isPass) {
        // Returning true for every entry means this sift filters nothing out.
        return true;
    }
}
