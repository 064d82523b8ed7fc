/*
 * A single shared FilenameFilter that accepts when FileTree.isNotHidden finds the given directory
 * File is not hidden. The name plays no part.
 */
package com.elravan.cleanmaster.entity.filewalk;

import java.io.File;
import java.io.FilenameFilter;

public final class NotHiddenFilenameFilter implements FilenameFilter {
    public static final NotHiddenFilenameFilter INSTANCE = new NotHiddenFilenameFilter();

    private NotHiddenFilenameFilter() {
    }

    @Override
    public final boolean accept(File file, String str) {
        return FileTree.isNotHidden(file, str);
    }
}
