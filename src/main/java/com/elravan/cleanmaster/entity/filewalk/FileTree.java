/*
 * Shared base for the tree walkers that holds the hidden-file and progress flags and offers entry
 * points that start a walk from a path or a node. It also picks a walker for the running Android
 * version and answers file-format, mime-type and cache-folder questions. Subclasses supply convert
 * and the recursive trees and treesMap. The path entry points call convert first, and the
 * single-function ones start with a fresh WalkDeposit and a progress range of 0 to 100.
 */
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

public abstract class FileTree<D extends IFile> implements IFileTree<D> {
    /**
     * Returned by the treesMap overrides when a scan is broken, so every caller gets this one
     * instance.
     */
    public static final Map EMPTY_LINKED_MAP = new LinkedHashMap();
    /**
     * Used by the subclasses' listFiles calls when hidden entries are not wanted.
     */
    public static FileFilter fileFilter = NotHiddenFileFilter.INSTANCE;
    /**
     * Off by default, and setIsSupportProgressUpdate turns on the progress reports in
     * FileFinder.trees.
     */
    private boolean isSupportProgressUpdate;
    private boolean obtainHidden;

    @Override
    public List<D> trees(D file, ITreeSiftFunction iTreeSiftFunction) {
        // Starts with a fresh deposit that owns the whole progress range: a start of 0 and a span
        // of 100.
        return trees(file, iTreeSiftFunction, new WalkDeposit(), 0.0f, 100.0f);
    }

    @Override
    public List<D> trees(String path, ITreeSiftFunction iTreeSiftFunction) {
        return trees(convert(path), iTreeSiftFunction, new WalkDeposit(), 0.0f, 100.0f);
    }

    @Override
    public Map<Object, List<D>> treesMap(D dir, List<ITreeSiftFunction> functions, WalkDeposits<D> walkDeposits) {
        // Defers to the default in IFileTree, and FileFinder and DocumentFileFinder override it.
        return IFileTree.super.treesMap(dir, functions, walkDeposits);
    }

    @Override
    public Map<Object, List<D>> treesMap(String path, List<ITreeSiftFunction> functions) {
        return treesMap(convert(path), functions, new WalkDeposits<>());
    }

    static boolean isNotHidden(File file) {
        return !file.isHidden();
    }

    static boolean isNotHidden(File file, String name) {
        return !file.isHidden();
    }

    public static IFileTree getTreeApi(boolean obtainHidden) {
        // Below API 30 the java.io.File walker is used; from 30 on, the document tree walker is
        // used, which ignores obtainHidden.
        return Build.VERSION.SDK_INT < 30 ? getTreeWithFileApi(obtainHidden) : getTreeWithDocumentFileApi();
    }

    public static IFileTree getTreeWithFileApi(boolean obtainHidden) {
        return new FileFinder(obtainHidden);
    }

    public static IFileTree getTreeWithDocumentFileApi() {
        return new DocumentFileFinder();
    }

    /**
     * Leaves obtainHidden false, so a walker built this way filters out hidden entries.
     */
    public FileTree() {
    }

    public FileTree(boolean obtainHidden) {
        this.obtainHidden = obtainHidden;
    }

    public boolean isObtainHidden() {
        return this.obtainHidden;
    }

    public boolean isSupportProgressUpdate() {
        return this.isSupportProgressUpdate;
    }

    @Override
    public void setIsSupportProgressUpdate(boolean enable) {
        this.isSupportProgressUpdate = enable;
    }

    @Override
    public String getFileFormat(String path) {
        return Traverser.getFileFormat(path);
    }

    @Override
    public String getFileMimeType(String path, boolean readContent) {
        // Without readContent the type is guessed from the name. An empty detection falls back to
        // that guess.
        if (readContent) {
            String detectedType = "";
            try {
                detectedType = FileTypeUtils.getFileType(path);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (TextUtils.isEmpty(detectedType)) {
                return FileUtils.getMIMEType(path);
            }
            if (detectedType == null) {
                return null;
            }
            // Only the part before the first semicolon is mapped, e.g. text/plain;charset=utf-8
            // gives text/plain. A type without a semicolon is mapped whole.
            String[] parts = detectedType.split(";");
            if (parts == null || parts.length <= 1) {
                return FileUtils.getMIMETypeWithFormat(detectedType);
            }
            return FileUtils.getMIMETypeWithFormat(parts[0]);
        }
        return FileUtils.getMIMEType(path);
    }

    @Override
    public boolean isCacheDirs(String dirName) {
        if (TextUtils.isEmpty(dirName)) {
            return false;
        }
        String lowerCase = dirName.toLowerCase();
        // Names ending in xlog are refused before the log suffix test below could accept them.
        if (lowerCase.endsWith("xlog")) {
            return false;
        }
        // For example, AppCache ends in cache, crashReports contains crash and tbs_core starts
        // with tbs_, so all three count, while Photos matches none.
        return lowerCase.endsWith("cache") || lowerCase.startsWith("cache") || lowerCase.endsWith("log") || lowerCase.endsWith("logs") || lowerCase.endsWith("temp") || lowerCase.endsWith("tmp") || lowerCase.contains("crash") || lowerCase.endsWith("trash") || lowerCase.endsWith("tbs") || lowerCase.startsWith("tbs_") || lowerCase.equals("tbslog") || lowerCase.endsWith("trace");
    }
}
