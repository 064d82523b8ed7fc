package com.elravan.cleanmaster.entity.filewalk;

import android.util.Log;

/**
 * isScanBreak is polled at every visited node, and true stops further descent. Document walks
 * report through onDocumentFileResult, file walks through onFileResult.
 */
public interface FileTreeCallback {
    boolean isScanBreak();

    default void onDocumentFileResult(WalkDocumentFile walkDocumentFile) { CC.documentFileResult(this, walkDocumentFile); }

    default void onFileResult(WalkFile walkFile) { CC.documentFileResult1(this, walkFile); }

    default void onScanDirChange(String str) { CC.defaultonScanDirChange(this, str); }

    default void onScanProgress(float f) { CC.defaultonScanProgress(this, f); }

    final class CC {
        public static void documentFileResult(FileTreeCallback _this, WalkDocumentFile obj) {
            Log.e("ff", "");
        }

        public static void documentFileResult1(FileTreeCallback _this, WalkFile obj) {
            Log.e("ff", "");
        }

        public static void defaultonScanDirChange(FileTreeCallback _this, String str) {
            Log.e("ff", "");
        }

        public static void defaultonScanProgress(FileTreeCallback _this, float f) {
            Log.e("ff", "");
        }
    }
}
