package com.elravan.cleanmaster.app;

import com.elravan.cleanmaster.entity.filewalk.FileTreeCallback;

/**
 * Stateless singleton used by FileDataProvider's exported-APK walk, which is never broken off.
 */
public final class FileTreeScanBreakCallback implements FileTreeCallback {
    public static final FileTreeScanBreakCallback INSTANCE = new FileTreeScanBreakCallback();

    private FileTreeScanBreakCallback() {
    }

    @Override
    public final boolean isScanBreak() {
        return false;
    }
}
