/*
 * Receives events from the tree walkers and tells them when to stop. isScanBreak is checked at
 * each node, and the other hooks get directory changes, progress and results. Each default method
 * forwards to Defaults, which only logs, so an implementation need only supply isScanBreak.
 */
package com.elravan.cleanmaster.entity.filewalk;

import android.util.Log;

public interface FileTreeCallback {
    boolean isScanBreak();

    default void onDocumentFileResult(WalkDocumentFile walkDocumentFile) { Defaults.onDocumentFileResult(this, walkDocumentFile); }

    default void onFileResult(WalkFile walkFile) { Defaults.onFileResult(this, walkFile); }

    default void onScanDirChange(String dirPath) { Defaults.onScanDirChange(this, dirPath); }

    default void onScanProgress(float progress) { Defaults.onScanProgress(this, progress); }

    final class Defaults {
        public static void onDocumentFileResult(FileTreeCallback callback, WalkDocumentFile walkDocumentFile) {
            Log.e("ff", "");
        }

        public static void onFileResult(FileTreeCallback callback, WalkFile walkFile) {
            Log.e("ff", "");
        }

        public static void onScanDirChange(FileTreeCallback callback, String dirPath) {
            Log.e("ff", "");
        }

        public static void onScanProgress(FileTreeCallback callback, float progress) {
            Log.e("ff", "");
        }
    }
}
