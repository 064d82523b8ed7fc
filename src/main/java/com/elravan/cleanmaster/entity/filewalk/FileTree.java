package com.elravan.cleanmaster.entity.filewalk;

import android.os.Build;
import android.text.TextUtils;

import com.elravan.cleanmaster.smasher.Traverser;
import com.elravan.cleanmaster.utils.FileTypeUtils;
import com.elravan.cleanmaster.utils.FileUtils;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Shared base of the file and document walkers: trees collects results for one sift function,
 * treesMap for several, keyed by category.
 */
public abstract class FileTree<D extends IFile> implements IFileTree<D> {
    /**
     * A single shared map, returned whenever a walk is aborted.
     */
    public static final Map EMPTY_LINKED_MAP = new LinkedHashMap();
    /**
     * Static, so replacing it changes filtering for every walker that skips hidden files.
     */
    public static FileFilter fileFilter = NotHiddenFileFilter.INSTANCE;
    private boolean isSupportProgressUpdate;
    private boolean obtainHidden;

    @Override
    public List<D> trees(D d, ITreeSiftFunction iTreeSiftFunction) {
        // The top-level progress span runs from 0 to 100.
        return trees(d, iTreeSiftFunction, new WalkDeposit(), 0.0f, 100.0f);
    }

    @Override
    public List<D> trees(String str, ITreeSiftFunction iTreeSiftFunction) {
        return trees(convert(str), iTreeSiftFunction, new WalkDeposit(), 0.0f, 100.0f);
    }

    @Override
    public Map<Object, List<D>> treesMap(D d, List<ITreeSiftFunction> list, WalkDeposits<D> walkDeposits) {
        return IFileTree.super.treesMap(d, list, walkDeposits);
    }

    @Override
    public Map<Object, List<D>> treesMap(String str, List<ITreeSiftFunction> list) {
        return treesMap(convert(str), list, new WalkDeposits<>());
    }

    static boolean isNotHidden(File file) {
        return !file.isHidden();
    }

    /**
     * Judges only the File argument; the name is ignored.
     */
    static boolean isNotHidden(File file, String str) {
        return !file.isHidden();
    }

    public static IFileTree getTreeApi(boolean z) {
        // Below API 30 the java.io.File walker is used; from 30 on, the document tree walker is
        // used, which ignores z.
        return Build.VERSION.SDK_INT < 30 ? getTreeWithFileApi(z) : getTreeWithDocumentFileApi();
    }

    public static IFileTree getTreeWithFileApi(boolean z) {
        return new FileFinder(z);
    }

    public static IFileTree getTreeWithDocumentFileApi() {
        return new DocumentFileFinder();
    }

    public FileTree() {
    }

    public FileTree(boolean z) {
        this.obtainHidden = z;
    }

    public boolean isObtainHidden() {
        return this.obtainHidden;
    }

    public boolean isSupportProgressUpdate() {
        return this.isSupportProgressUpdate;
    }

    @Override
    public void setIsSupportProgressUpdate(boolean z) {
        this.isSupportProgressUpdate = z;
    }

    @Override
    public String getFileFormat(String str) {
        return Traverser.getFileFormat(str);
    }

    @Override
    public String getFileMimeType(String str, boolean z) {
        // Without z the type is guessed from the name. An empty detection falls back to that guess.
        if (z) {
            String str2 = "";
            try {
                str2 = FileTypeUtils.getFileType(str);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (TextUtils.isEmpty(str2)) {
                return FileUtils.getMIMEType(str);
            }
            if (str2 == null) {
                return null;
            }
            // A detected type such as "a;b" is reduced to "a" before mapping.
            String[] split = str2.split(";");
            if (split == null || split.length <= 1) {
                return FileUtils.getMIMETypeWithFormat(str2);
            }
            return FileUtils.getMIMETypeWithFormat(split[0]);
        }
        return FileUtils.getMIMEType(str);
    }

    @Override
    public boolean isCacheDirs(String str) {
        // Case-insensitive; null or empty gives false. Names ending in "xlog" are never cache,
        // even though they end in "log"; "webview_cache" and "crash_dump" do match.
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        String lowerCase = str.toLowerCase();
        if (lowerCase.endsWith("xlog")) {
            return false;
        }
        return lowerCase.endsWith("cache") || lowerCase.startsWith("cache") || lowerCase.endsWith("log") || lowerCase.endsWith("logs") || lowerCase.endsWith("temp") || lowerCase.endsWith("tmp") || lowerCase.contains("crash") || lowerCase.endsWith("trash") || lowerCase.endsWith("tbs") || lowerCase.startsWith("tbs_") || lowerCase.equals("tbslog") || lowerCase.endsWith("trace");
    }
}
