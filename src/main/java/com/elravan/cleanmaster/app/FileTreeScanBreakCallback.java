package com.elravan.cleanmaster.app;

import com.elravan.cleanmaster.entity.filewalk.FileTreeCallback;

/**
 * Stateless singleton; the scan stops when FileDataProvider reports true.
 */
public final class FileTreeScanBreakCallback implements FileTreeCallback {
    public static final FileTreeScanBreakCallback INSTANCE = new FileTreeScanBreakCallback();

    private FileTreeScanBreakCallback() {
    }

    @Override
    public final boolean isScanBreak() {
        return FileDataProvider._lambda$null$3();
    }
}
