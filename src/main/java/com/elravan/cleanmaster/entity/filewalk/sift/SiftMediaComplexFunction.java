/*
 * Accepts files whose MIME type contains "image" or "video", as the tree resolves it with the
 * isDeepScan flag. On a match it records the matched word on the file through setMimeType.
 */
package com.elravan.cleanmaster.entity.filewalk.sift;

import com.elravan.cleanmaster.entity.filewalk.FileTreeCallback;
import com.elravan.cleanmaster.entity.filewalk.IFileTree;
import com.elravan.cleanmaster.entity.filewalk.TreeSiftFunction;
import com.elravan.cleanmaster.entity.filewalk.WalkFile;

public class SiftMediaComplexFunction extends TreeSiftFunction<WalkFile> {
    /**
     * Passed unchanged to getFileMimeType on every call; its effect is decided by the tree.
     */
    boolean isDeepScan;
    String[] mimeTypes = new String[]{
            "image",
            "video",
    };

    public SiftMediaComplexFunction(FileTreeCallback callback, boolean isDeepScan) {
        super(callback);
        this.isDeepScan = isDeepScan;
    }

    @Override
    public boolean run(IFileTree tree, WalkFile file, boolean isPass) {
        String mimeType = tree.getFileMimeType(file.getPath(), isDeepScan);
        for (int i = 0; i < mimeTypes.length; i++) {
            // A null type rejects the file; the check sits inside the loop but fires on the first
            // pass, before any contains call.
            if (mimeType == null) {
                return false;
            }
            // Substring test in array order, so "image/png" stores "image", and a type holding
            // both words also stores "image".
            if (mimeType.contains(mimeTypes[i])) {
                file.setMimeType(mimeTypes[i]);
                return true;
            }
        }
        return false;
    }
}
