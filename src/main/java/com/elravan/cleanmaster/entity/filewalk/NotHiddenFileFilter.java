/*
 * A single shared FileFilter that accepts a File when FileTree.isNotHidden finds it is not hidden.
 */
package com.elravan.cleanmaster.entity.filewalk;

import java.io.File;
import java.io.FileFilter;

public final class NotHiddenFileFilter implements FileFilter {
    public static final NotHiddenFileFilter INSTANCE = new NotHiddenFileFilter();

    private NotHiddenFileFilter() {
    }

    @Override
    public final boolean accept(File file) {
        return FileTree.isNotHidden(file);
    }
}
