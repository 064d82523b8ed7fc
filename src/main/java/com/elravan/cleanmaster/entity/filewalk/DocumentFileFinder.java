/*
 * Walks app folders under Android/data through the Storage Access Framework, using
 * DocumentsContract queries on the ContentResolver in place of java.io.File. convert turns a
 * filesystem path into a tree document uri, and listFiles queries one directory's children. trees
 * and treesMap recurse through listFiles, asking ITreeSiftFunction objects whether to skip a
 * directory, what tag to hand its children and whether a file matches. Matches go to the
 * WalkDeposit or WalkDeposits passed down, and FileTreeCallback receives directory changes and
 * results and can stop the walk through isScanBreak. The dataPath computed in the constructor is
 * the prefix that convert strips from paths.
 */
package com.elravan.cleanmaster.entity.filewalk;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.text.TextUtils;

import com.elravan.cleanmaster.Config;
import com.elravan.cleanmaster.entity.garbage.StrorageMgr;
import com.elravan.kit.base.BaseApplication;
import com.z048.common.utils.Logger;
import com.z048.common.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class DocumentFileFinder extends FileTree<WalkDocumentFile> {
    Context context;
    String dataPath;
    ContentResolver resolver;

    /**
     * Prefers the storage manager from Config and falls back to the StrorageMgr singleton. The
     * context likewise falls back to one obtained by reflection when BaseApplication has no
     * instance.
     */
    public DocumentFileFinder() {
        StrorageMgr storageMgr = Config.get().getStorageMgr();
        if (storageMgr == null) {
            storageMgr = StrorageMgr.getInstance();
        }
        this.dataPath = storageMgr.getHostStorage().getPath() + "/Android/data";
        Context appContext = BaseApplication.getInstance();
        this.context = appContext;
        if (appContext == null) {
            this.context = Utils.getApplicationByReflection();
        }
        this.resolver = this.context.getContentResolver();
    }

    /**
     * Returns an empty or partial list when the query fails, since any exception ends the loop and
     * is dropped. The cursor is closed either way.
     */
    public List<WalkDocumentFile> listFiles(WalkDocumentFile walkDocumentFile) {
        ArrayList children = new ArrayList();
        Uri uri = walkDocumentFile.getUri();
        Cursor cursor = null;
        try {
            // Queries the node's children as tree documents, and the five projected columns are
            // read back by index 0 to 4 below.
            cursor = this.resolver.query(DocumentsContract.buildChildDocumentsUriUsingTree(uri, DocumentsContract.getDocumentId(uri)), new String[]{"document_id", "_display_name", "mime_type", "_size", DocumentsContract.Document.COLUMN_LAST_MODIFIED}, null, null, null);
            while (cursor.moveToNext()) {
                String documentId = cursor.getString(0);
                String displayName = cursor.getString(1);
                boolean isDirectory = "vnd.android.document/directory".equals(cursor.getString(2));
                String sizeText = cursor.getString(3);
                // An empty size column gives the child a length of 4096 and a last-modified value
                // of 0. Otherwise both come from parsing the size and date columns as text.
                WalkDocumentFile child = new WalkDocumentFile(DocumentsContract.buildDocumentUriUsingTree(uri, documentId), displayName, TextUtils.isEmpty(sizeText) ? 4096 : Long.parseLong(sizeText), isDirectory, TextUtils.isEmpty(sizeText) ? 0 : Long.parseLong(cursor.getString(4)));
                // The path is rebuilt from the parent's path plus the display name, so children
                // keep a filesystem-style path alongside their document uri.
                child.setPath(walkDocumentFile.getPath() + "/" + displayName);
                children.add(child);
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Throwable ignored) {
                }
            }
        }
        return children;
    }

    // builds the SAF document uri of a path below Android/data
    @Override
    public WalkDocumentFile convert(String path) {
        WalkDocumentFile walkDocumentFile;
        StringBuilder sb = new StringBuilder();
        sb.append("content://com.android.externalstorage.documents/tree/");
        sb.append("primary%3AAndroid%2Fdata");
        // Strips dataPath and splits the rest, and empty segments, such as the one before a
        // leading slash, are skipped below. Example: dataPath + "/com.foo/cache" gives segments
        // "", "com.foo" and "cache", and the document id
        // primary%3AAndroid%2Fdata%2Fcom.foo%2Fcache.
        String[] segments = path.replaceAll(this.dataPath, "").split("/");
        sb.append("/document/primary%3AAndroid%2Fdata");
        for (String segment : segments) {
            if (segment.length() != 0) {
                sb.append("%2F");
                sb.append(segment);
            }
        }
        Uri uri = Uri.parse(sb.toString());
        // The last segment becomes the name, cache in the example. The node is always created as a
        // directory with length and date 0.
        String name = segments[segments.length - 1];
        if (TextUtils.isEmpty(name)) {
            name = "";
        }
        walkDocumentFile = new WalkDocumentFile(uri, name, 0, true, 0);
        walkDocumentFile.setPath(path);
        return walkDocumentFile;
    }

    /**
     * The progress arguments progressStart and progressSpan are passed down but never reported
     * here. A break request stops descent before the node is touched.
     */
    @Override
    public List<WalkDocumentFile> trees(WalkDocumentFile walkDocumentFile, ITreeSiftFunction iTreeSiftFunction, WalkDeposit<WalkDocumentFile> walkDeposit, float progressStart, float progressSpan) {
        FileTreeCallback callback = iTreeSiftFunction.getCallback();
        if (callback != null && callback.isScanBreak()) {
            return Collections.emptyList();
        }
        if (walkDocumentFile.isDirectory()) {
            String name = walkDocumentFile.getName();
            if (callback != null) {
                callback.onScanDirChange(name);
            }
            // A pruned directory contributes nothing, and its children are never listed.
            if (iTreeSiftFunction.isUnPassDirs(this, walkDocumentFile, walkDeposit.getParentTag())) {
                return Collections.emptyList();
            }
            List<WalkDocumentFile> children = listFiles(walkDocumentFile);
            if (children != null && children.size() > 0) {
                // dirRun is asked once per directory, and its answer becomes the parent tag of
                // every child's deposit copy.
                boolean dirRun = iTreeSiftFunction.dirRun(this, walkDocumentFile, walkDeposit.getParentTag());
                int size = children.size();
                for (int i = 0; i < size; i++) {
                    trees(children.get(i), iTreeSiftFunction, walkDeposit.copy(dirRun), progressStart, progressSpan);
                }
                // Drops the list's references to the children once all of them have been walked.
                children.clear();
            }
        } else if (iTreeSiftFunction.run(this, walkDocumentFile, walkDeposit.getParentTag()) && walkDocumentFile.length() > 0) {
            // A file counts only when run accepts it and its length is above zero, so a child
            // given the 4096 default for an empty size column can still match.
            if (callback != null) {
                callback.onDocumentFileResult(walkDocumentFile);
            }
            walkDeposit.addTarget(walkDocumentFile);
        }
        return walkDeposit.getTargetList();
    }

    @Override
    public Map<Object, List<WalkDocumentFile>> treesMap(WalkDocumentFile walkDocumentFile, List<ITreeSiftFunction> functions, WalkDeposits<WalkDocumentFile> walkDeposits) {
        // Runs several sift functions in one walk. A break from any function's callback ends this
        // call with the shared empty map.
        int size = functions.size();
        for (int i = 0; i < size; i++) {
            FileTreeCallback callback = functions.get(i).getCallback();
            if (callback != null && callback.isScanBreak()) {
                Logger.e("已中断扫描");
                return FileTree.EMPTY_LINKED_MAP;
            }
        }
        // skipFlags[i] is 1 while function i skips this subtree. The flags arrive through the
        // deposits from the parent and are updated below for this directory.
        int[] skipFlags = walkDeposits.copyUnPassDirs(size);
        if (walkDocumentFile.isDirectory()) {
            for (int i = 0; i < size; i++) {
                if (skipFlags[i] != 1) {
                    ITreeSiftFunction iTreeSiftFunction = functions.get(i);
                    FileTreeCallback callback = functions.get(i).getCallback();
                    if (callback != null) {
                        callback.onScanDirChange(walkDocumentFile.getPath());
                    }
                    // Function i takes its parent tag from index i of the deposit's tags, or false
                    // when there are fewer tags than functions, as at the root.
                    if (iTreeSiftFunction.isUnPassDirs(this, walkDocumentFile, i < walkDeposits.getTreeTagLength() ? ((Boolean) walkDeposits.getParentTags().get(i)).booleanValue() : false)) {
                        skipFlags[i] = 1;
                    } else {
                        skipFlags[i] = 0;
                    }
                }
            }
            // When every function skips, e.g. flags 1, 1, 1 for three functions summing to 3, the
            // directory is not listed. Flags 1, 0, 0 sum to 1, so listing goes on.
            int skippedCount = 0;
            for (int i = 0; i < size; i++) {
                skippedCount += skipFlags[i];
            }
            if (skippedCount == size) {
                for (int i = 0; i < size; i++) {
                    skipFlags[i] = 0;
                }
                return walkDeposits.getTargetMap();
            }
            List<WalkDocumentFile> children = listFiles(walkDocumentFile);
            if (children != null && children.size() > 0) {
                // childTags keeps one entry per function index: null for a skipping function,
                // otherwise its dirRun answer for this directory.
                ArrayList childTags = new ArrayList();
                for (int i = 0; i < size; i++) {
                    if (skipFlags[i] == 1) {
                        childTags.add(null);
                    } else {
                        childTags.add(Boolean.valueOf(functions.get(i).dirRun(this, walkDocumentFile, i < walkDeposits.getTreeTagLength() ? ((Boolean) walkDeposits.getParentTags().get(i)).booleanValue() : false)));
                    }
                }
                int childCount = children.size();
                for (int i = 0; i < childCount; i++) {
                    treesMap(children.get(i), functions, walkDeposits.copy(childTags, skipFlags));
                }
                children.clear();
            }
        } else {
            // A file is filed under the category of each active function that accepts it. One file
            // can therefore appear in several lists, or twice in one list when two functions share
            // a category.
            for (int i = 0; i < size; i++) {
                if (skipFlags[i] != 1) {
                    ITreeSiftFunction iTreeSiftFunction = functions.get(i);
                    if (iTreeSiftFunction.run(this, walkDocumentFile, i < walkDeposits.getTreeTagLength() ? ((Boolean) walkDeposits.getParentTags().get(i)).booleanValue() : false) && walkDocumentFile.length() > 0) {
                        FileTreeCallback callback = functions.get(i).getCallback();
                        if (callback != null) {
                            callback.onDocumentFileResult(walkDocumentFile);
                        }
                        // The category list is created on first use.
                        if (!walkDeposits.getTargetMap().containsKey(iTreeSiftFunction.getSiftCategory())) {
                            walkDeposits.getTargetMap().put(iTreeSiftFunction.getSiftCategory(), new ArrayList());
                        }
                        ((List) walkDeposits.getTargetMap().get(iTreeSiftFunction.getSiftCategory())).add(walkDocumentFile);
                    }
                }
            }
        }
        return walkDeposits.getTargetMap();
    }
}
