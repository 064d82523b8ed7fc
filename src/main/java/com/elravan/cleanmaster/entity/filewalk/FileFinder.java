package com.elravan.cleanmaster.entity.filewalk;

import android.util.Log;

import com.z048.common.utils.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * File-based walker; when obtainHidden is false, hidden children are dropped through the static
 * FileTree.fileFilter.
 */
public class FileFinder extends FileTree<WalkFile> {
    public FileFinder(boolean z) {
        super(z);
    }

    @Override
    public WalkFile convert(String str) {
        return new WalkFile(new File(str));
    }

    /**
     * Progress model: this node owns the span from f to f + f2. A directory reports f on entry; a
     * missing file or a skipped directory reports f + f2 at once.
     */
    @Override
    public List<WalkFile> trees(WalkFile walkFile, ITreeSiftFunction iTreeSiftFunction, WalkDeposit<WalkFile> walkDeposit, float f, float f2) {
        FileTreeCallback callback = iTreeSiftFunction.getCallback();
        Log.e("asasasasas", "aaaaaaaaaaa" + walkFile.getPath());
        if (walkFile.getPath() == null) {
            return Collections.emptyList();
        }
        // Paths containing either fixed string below primary storage are skipped whole; the match
        // is a substring test.
        if (walkFile.getPath().contains("/storage/emulated/0/GBWhatsApp/Shared")) {
            return Collections.emptyList();
        }
        if (walkFile.getPath().contains("/storage/emulated/0/.com.taobao.dp")) {
            return Collections.emptyList();
        }
        if (callback != null && callback.isScanBreak()) {
            Log.e("已中断扫描", new Object[0] + "asasas");
            return Collections.emptyList();
        } else if (!walkFile.exists()) {
            if (isSupportProgressUpdate()) {
                Log.e("asasasasas", "====================");
                float f3 = f + f2;
                if (callback != null) {
                    callback.onScanProgress(f3);
                }
            }
            return walkDeposit.getTargetList();
        } else if (walkFile.isDirectory()) {
            if (callback != null) {
                callback.onScanDirChange(walkFile.getPath());
                if (isSupportProgressUpdate()) {
                    callback.onScanProgress(f);
                }
            }
            if (iTreeSiftFunction.isUnPassDirs(this, walkFile, walkDeposit.getParentTag())) {
                if (isSupportProgressUpdate()) {
                    float f4 = f + f2;
                    if (callback != null) {
                        callback.onScanProgress(f4);
                    }
                }
                return walkDeposit.getTargetList();
            }
            File[] fileArr;
            File instantiate = walkFile.instantiate();
            if (isObtainHidden()) {
                fileArr = instantiate.listFiles();
            } else {
                fileArr = instantiate.listFiles(fileFilter);
            }
            if (fileArr != null && fileArr.length > 0) {
                boolean dirRun = iTreeSiftFunction.dirRun(this, walkFile, walkDeposit.getParentTag());
                // each child gets an equal share of this directory's progress span
                float length = f2 / ((float) fileArr.length);
                for (File file : fileArr) {
                    trees(new WalkFile(file), iTreeSiftFunction, walkDeposit.copy(dirRun), f, length);
                    // Example: f = 0, f2 = 100 and four children give spans of 25 starting at 0,
                    // 25, 50 and 75. With progress off f stays put, but nothing is reported then.
                    if (isSupportProgressUpdate()) {
                        f += length;
                    }
                }
            }
        } else if (iTreeSiftFunction.run(this, walkFile, walkDeposit.getParentTag()) && walkFile.length() > 0) {
            // A file counts only if run accepts it and its length is positive.
            if (callback != null) {
                callback.onFileResult(walkFile);
            }
            walkDeposit.addTarget(walkFile);
        }
        return walkDeposit.getTargetList();
    }

    @Override
    public Map<Object, List<WalkFile>> treesMap(WalkFile walkFile, List<ITreeSiftFunction> list, WalkDeposits<WalkFile> walkDeposits) {
        Log.e("========", "=======" + walkFile.getPath());
        // Multi-function walk: each sift function keeps its own skip flag and parent tag, so one
        // directory listing serves all of them.
        int size = list.size();
        for (int i = 0; i < size; i++) {
            FileTreeCallback callback = list.get(i).getCallback();
            if (callback != null && callback.isScanBreak()) {
                Logger.e("已中断扫描");
                return FileTree.EMPTY_LINKED_MAP;
            }
        }
        // iArr[i] is 1 while function i skips the current subtree.
        int[] iArr = walkDeposits.copyUnPassDirs(size);
        // A path that no longer exists adds nothing and returns the map as it is.
        if (walkFile.exists()) {
            File[] fileArr;
            if (walkFile.isDirectory()) {
                for (int i2 = 0; i2 < size; i2++) {
                    if (iArr[i2] != 1) {
                        ITreeSiftFunction iTreeSiftFunction = list.get(i2);
                        FileTreeCallback callback2 = list.get(i2).getCallback();
                        if (callback2 != null) {
                            callback2.onScanDirChange(walkFile.getPath());
                        }
                        if (iTreeSiftFunction.isUnPassDirs(this, walkFile, i2 < walkDeposits.getTreeTagLength() ? ((Boolean) walkDeposits.getParentTags().get(i2)).booleanValue() : false)) {
                            iArr[i2] = 1;
                        } else {
                            iArr[i2] = 0;
                        }
                    }
                }
                int i3 = 0;
                for (int i4 = 0; i4 < size; i4++) {
                    i3 += iArr[i4];
                }
                // If every function skips, the directory is not listed.
                if (i3 == size) {
                    for (int i5 = 0; i5 < size; i5++) {
                        iArr[i5] = 0;
                    }
                    return walkDeposits.getTargetMap();
                }
                File instantiate = walkFile.instantiate();
                if (isObtainHidden()) {
                    fileArr = instantiate.listFiles();
                } else {
                    fileArr = instantiate.listFiles(fileFilter);
                }
                if (fileArr != null && fileArr.length > 0) {
                    ArrayList arrayList = new ArrayList();
                    for (int i6 = 0; i6 < size; i6++) {
                        if (iArr[i6] == 1) {
                            // A null holds the slot of a skipped function so that tags stay
                            // index-aligned.
                            arrayList.add(null);
                        } else {
                            arrayList.add(Boolean.valueOf(list.get(i6).dirRun(this, walkFile, i6 < walkDeposits.getTreeTagLength() ? ((Boolean) walkDeposits.getParentTags().get(i6)).booleanValue() : false)));
                        }
                    }
                    for (File childFile : fileArr) {
                        treesMap(new WalkFile(childFile), list, walkDeposits.copy(arrayList, iArr));
                    }
                }
            } else {
                for (int i7 = 0; i7 < size; i7++) {
                    if (iArr[i7] != 1) {
                        ITreeSiftFunction iTreeSiftFunction2 = list.get(i7);
                        if (iTreeSiftFunction2.run(this, walkFile, i7 < walkDeposits.getTreeTagLength() ? ((Boolean) walkDeposits.getParentTags().get(i7)).booleanValue() : false) && walkFile.length() > 0) {
                            FileTreeCallback callback3 = list.get(i7).getCallback();
                            if (callback3 != null) {
                                callback3.onFileResult(walkFile);
                            }
                            // One list per sift category, created on the first hit.
                            if (!walkDeposits.getTargetMap().containsKey(iTreeSiftFunction2.getSiftCategory())) {
                                walkDeposits.getTargetMap().put(iTreeSiftFunction2.getSiftCategory(), new ArrayList());
                            }
                            ((List) walkDeposits.getTargetMap().get(iTreeSiftFunction2.getSiftCategory())).add(walkFile);
                        }
                    }
                }
            }
        }
        return walkDeposits.getTargetMap();
    }
}
