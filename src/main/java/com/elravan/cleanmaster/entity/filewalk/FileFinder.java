/*
 * Walks the local filesystem with java.io.File for one or several ITreeSiftFunction objects,
 * collecting matching files. trees serves one function with a WalkDeposit and reports progress
 * when the inherited progress flag is on, while treesMap serves a list of functions at once and
 * sorts matches into lists keyed by each function's sift category. Both recurse child by child,
 * asking the function whether to skip a directory, what tag to pass down and whether a file
 * matches, and FileTreeCallback can stop the walk and receives directory changes and results.
 * Hidden entries are left out through the shared fileFilter unless the constructor asked to obtain
 * them.
 */
package com.elravan.cleanmaster.entity.filewalk;

import android.util.Log;

import com.z048.common.utils.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class FileFinder extends FileTree<WalkFile> {
    public FileFinder(boolean obtainHidden) {
        super(obtainHidden);
    }

    @Override
    public WalkFile convert(String path) {
        // Wraps the path as a WalkFile without checking that it exists, and trees and treesMap
        // handle a missing file.
        return new WalkFile(new File(path));
    }

    /**
     * Progress model: this node owns the span from progressStart to progressStart + progressSpan.
     * A directory reports progressStart on entry; a missing file or a skipped directory reports
     * progressStart + progressSpan at once.
     */
    @Override
    public List<WalkFile> trees(WalkFile walkFile, ITreeSiftFunction iTreeSiftFunction, WalkDeposit<WalkFile> walkDeposit, float progressStart, float progressSpan) {
        FileTreeCallback callback = iTreeSiftFunction.getCallback();
        Log.e("asasasasas", "aaaaaaaaaaa" + walkFile.getPath());
        // A null path, or any path containing either of the two fixed folder strings, yields an
        // empty list without touching the deposit.
        if (walkFile.getPath() == null) {
            return Collections.emptyList();
        }
        if (walkFile.getPath().contains("/storage/emulated/0/GBWhatsApp/Shared")) {
            return Collections.emptyList();
        }
        if (walkFile.getPath().contains("/storage/emulated/0/.com.taobao.dp")) {
            return Collections.emptyList();
        }
        // A break request returns an empty list rather than the deposit's targets.
        if (callback != null && callback.isScanBreak()) {
            Log.e("已中断扫描", new Object[0] + "asasas");
            return Collections.emptyList();
        } else if (!walkFile.exists()) {
            if (isSupportProgressUpdate()) {
                Log.e("asasasasas", "====================");
                float progressEnd = progressStart + progressSpan;
                if (callback != null) {
                    callback.onScanProgress(progressEnd);
                }
            }
            return walkDeposit.getTargetList();
        } else if (walkFile.isDirectory()) {
            if (callback != null) {
                // The directory change and starting progress are reported only when a callback is
                // present.
                callback.onScanDirChange(walkFile.getPath());
                if (isSupportProgressUpdate()) {
                    callback.onScanProgress(progressStart);
                }
            }
            // A skipped directory reports its end at once and adds nothing.
            if (iTreeSiftFunction.isUnPassDirs(this, walkFile, walkDeposit.getParentTag())) {
                if (isSupportProgressUpdate()) {
                    float progressEnd = progressStart + progressSpan;
                    if (callback != null) {
                        callback.onScanProgress(progressEnd);
                    }
                }
                return walkDeposit.getTargetList();
            }
            File[] children;
            File dir = walkFile.instantiate();
            if (isObtainHidden()) {
                // listFiles returns null when the directory cannot be read, and the check below
                // treats that like an empty directory.
                children = dir.listFiles();
            } else {
                children = dir.listFiles(fileFilter);
            }
            if (children != null && children.length > 0) {
                // dirRun is computed once, and it becomes the parent tag of each child's deposit
                // copy.
                boolean dirRun = iTreeSiftFunction.dirRun(this, walkFile, walkDeposit.getParentTag());
                // each child gets an equal share of this directory's progress span
                float childSpan = progressSpan / ((float) children.length);
                for (File file : children) {
                    trees(new WalkFile(file), iTreeSiftFunction, walkDeposit.copy(dirRun), progressStart, childSpan);
                    // Example: progressStart = 0, progressSpan = 100 and four children give spans
                    // of 25 starting at 0, 25, 50 and 75. With progress off progressStart stays
                    // put, but nothing is reported then.
                    if (isSupportProgressUpdate()) {
                        progressStart += childSpan;
                    }
                }
            }
        } else if (iTreeSiftFunction.run(this, walkFile, walkDeposit.getParentTag()) && walkFile.length() > 0) {
            if (callback != null) {
                callback.onFileResult(walkFile);
            }
            walkDeposit.addTarget(walkFile);
        }
        return walkDeposit.getTargetList();
    }

    @Override
    public Map<Object, List<WalkFile>> treesMap(WalkFile walkFile, List<ITreeSiftFunction> functions, WalkDeposits<WalkFile> walkDeposits) {
        Log.e("========", "=======" + walkFile.getPath());
        // Unlike trees, this walk reports no progress. A break from any function's callback
        // returns the shared empty map.
        int size = functions.size();
        for (int i = 0; i < size; i++) {
            FileTreeCallback callback = functions.get(i).getCallback();
            if (callback != null && callback.isScanBreak()) {
                Logger.e("已中断扫描");
                return FileTree.EMPTY_LINKED_MAP;
            }
        }
        // skipFlags[i] is 1 while function i skips the current subtree.
        int[] skipFlags = walkDeposits.copyUnPassDirs(size);
        // A missing path skips all of this and returns the map unchanged.
        if (walkFile.exists()) {
            File[] children;
            if (walkFile.isDirectory()) {
                for (int i = 0; i < size; i++) {
                    if (skipFlags[i] != 1) {
                        ITreeSiftFunction iTreeSiftFunction = functions.get(i);
                        FileTreeCallback callback = functions.get(i).getCallback();
                        if (callback != null) {
                            callback.onScanDirChange(walkFile.getPath());
                        }
                        // Function i takes its parent tag from index i, or false when the deposit
                        // holds fewer tags, as at the start of a walk.
                        if (iTreeSiftFunction.isUnPassDirs(this, walkFile, i < walkDeposits.getTreeTagLength() ? ((Boolean) walkDeposits.getParentTags().get(i)).booleanValue() : false)) {
                            skipFlags[i] = 1;
                        } else {
                            skipFlags[i] = 0;
                        }
                    }
                }
                int skippedCount = 0;
                for (int i = 0; i < size; i++) {
                    skippedCount += skipFlags[i];
                }
                // If every function skips, e.g. three flags of 1 summing to 3, the directory is
                // not listed and the flags are reset to 0. Flags 0, 1, 0 sum to 1, so the walk
                // continues.
                if (skippedCount == size) {
                    for (int i = 0; i < size; i++) {
                        skipFlags[i] = 0;
                    }
                    return walkDeposits.getTargetMap();
                }
                File dir = walkFile.instantiate();
                if (isObtainHidden()) {
                    children = dir.listFiles();
                } else {
                    children = dir.listFiles(fileFilter);
                }
                if (children != null && children.length > 0) {
                    // One tag per function index: null where the function skips, otherwise its
                    // dirRun answer, so the indexes stay aligned with functions.
                    ArrayList childTags = new ArrayList();
                    for (int i = 0; i < size; i++) {
                        if (skipFlags[i] == 1) {
                            childTags.add(null);
                        } else {
                            childTags.add(Boolean.valueOf(functions.get(i).dirRun(this, walkFile, i < walkDeposits.getTreeTagLength() ? ((Boolean) walkDeposits.getParentTags().get(i)).booleanValue() : false)));
                        }
                    }
                    for (File childFile : children) {
                        // Each child gets its own deposit copy carrying these tags and the current
                        // skip flags.
                        treesMap(new WalkFile(childFile), functions, walkDeposits.copy(childTags, skipFlags));
                    }
                }
            } else {
                for (int i = 0; i < size; i++) {
                    if (skipFlags[i] != 1) {
                        ITreeSiftFunction iTreeSiftFunction = functions.get(i);
                        // A non-empty file is added under the sift category of every active
                        // function that accepts it, so the same file can sit in several category
                        // lists.
                        if (iTreeSiftFunction.run(this, walkFile, i < walkDeposits.getTreeTagLength() ? ((Boolean) walkDeposits.getParentTags().get(i)).booleanValue() : false) && walkFile.length() > 0) {
                            FileTreeCallback callback = functions.get(i).getCallback();
                            if (callback != null) {
                                callback.onFileResult(walkFile);
                            }
                            if (!walkDeposits.getTargetMap().containsKey(iTreeSiftFunction.getSiftCategory())) {
                                walkDeposits.getTargetMap().put(iTreeSiftFunction.getSiftCategory(), new ArrayList());
                            }
                            ((List) walkDeposits.getTargetMap().get(iTreeSiftFunction.getSiftCategory())).add(walkFile);
                        }
                    }
                }
            }
        }
        return walkDeposits.getTargetMap();
    }
}
