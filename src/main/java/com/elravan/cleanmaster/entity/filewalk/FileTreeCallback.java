package com.elravan.cleanmaster.entity.filewalk;

import android.util.Log;

/**
 * isScanBreak is polled at every visited node, and true stops further descent. Document walks
 * report through onDocumentFileResult, file walks through onFileResult.
 */
public interface FileTreeCallback {
    boolean isScanBreak();

    void onDocumentFileResult(WalkDocumentFile walkDocumentFile);

    void onFileResult(WalkFile walkFile);

    void onScanDirChange(String str);

    void onScanProgress(float f);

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
