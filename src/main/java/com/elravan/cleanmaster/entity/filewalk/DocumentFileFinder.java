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

/**
 * Walks storage through document tree URIs instead of java.io.File; convert only builds URIs under
 * the primary Android/data tree.
 */
public class DocumentFileFinder extends FileTree<WalkDocumentFile> {
    Context context;
    String dataPath;
    ContentResolver resolver;

    /**
     * Falls back to StrorageMgr.getInstance() when Config holds none, and to the reflected
     * application when BaseApplication has no instance. dataPath becomes "<host
     * storage>/Android/data".
     */
    public DocumentFileFinder() {
        StrorageMgr storageMgr = Config.get().getStorageMgr();
        if (storageMgr == null) {
            storageMgr = StrorageMgr.getInstance();
        }
        this.dataPath = storageMgr.getHostStorage().getPath() + "/Android/data";
        Context context2 = BaseApplication.getInstance();
        this.context = context2;
        if (context2 == null) {
            this.context = Utils.getApplicationByReflection();
        }
        this.resolver = this.context.getContentResolver();
    }

    /**
     * Lists the direct children of a tree document. Any failure returns the children collected so
     * far, possibly none.
     */
    public List<WalkDocumentFile> listFiles(WalkDocumentFile walkDocumentFile) {
        ArrayList arrayList = new ArrayList();
        Uri uri = walkDocumentFile.getUri();
        Cursor cursor = null;
        try {
            cursor = this.resolver.query(DocumentsContract.buildChildDocumentsUriUsingTree(uri, DocumentsContract.getDocumentId(uri)), new String[]{"document_id", "_display_name", "mime_type", "_size", DocumentsContract.Document.COLUMN_LAST_MODIFIED}, null, null, null);
            while (cursor.moveToNext()) {
                String string = cursor.getString(0);
                String string2 = cursor.getString(1);
                boolean equals = "vnd.android.document/directory".equals(cursor.getString(2));
                String string3 = cursor.getString(3);
                // An empty size column gives length 4096 and last-modified 0; last-modified is
                // parsed only when a size is present.
                WalkDocumentFile child = new WalkDocumentFile(DocumentsContract.buildDocumentUriUsingTree(uri, string), string2, TextUtils.isEmpty(string3) ? 4096 : Long.parseLong(string3), equals, TextUtils.isEmpty(string3) ? 0 : Long.parseLong(cursor.getString(4)));
                child.setPath(walkDocumentFile.getPath() + "/" + string2);
                arrayList.add(child);
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Throwable th2) {
                }
            }
        }
        return arrayList;
    }

    // builds the SAF document uri of a path below Android/data
    @Override
    public WalkDocumentFile convert(String str) {
        WalkDocumentFile walkDocumentFile;
        StringBuilder sb = new StringBuilder();
        sb.append("content://com.android.externalstorage.documents/tree/");
        sb.append("primary%3AAndroid%2Fdata");
        // Example: dataPath + "/com.x/cache" splits to ["", "com.x", "cache"], giving
        // ".../document/primary%3AAndroid%2Fdata%2Fcom.x%2Fcache" named "cache". Segments are
        // appended without further encoding.
        String[] split = str.replaceAll(this.dataPath, "").split("/");
        sb.append("/document/primary%3AAndroid%2Fdata");
        for (String str2 : split) {
            if (str2.length() != 0) {
                sb.append("%2F");
                sb.append(str2);
            }
        }
        Uri parse = Uri.parse(sb.toString());
        // For dataPath itself the split is [""], so the name is empty.
        String str3 = split[split.length - 1];
        if (TextUtils.isEmpty(str3)) {
            str3 = "";
        }
        // Always marked as a directory, with size and date 0.
        walkDocumentFile = new WalkDocumentFile(parse, str3, 0, true, 0);
        walkDocumentFile.setPath(str);
        return walkDocumentFile;
    }

    /**
     * The progress arguments f and f2 are passed down but never reported here. A break request
     * stops descent before the node is touched.
     */
    @Override
    public List<WalkDocumentFile> trees(WalkDocumentFile walkDocumentFile, ITreeSiftFunction iTreeSiftFunction, WalkDeposit<WalkDocumentFile> walkDeposit, float f, float f2) {
        FileTreeCallback callback = iTreeSiftFunction.getCallback();
        if (callback != null && callback.isScanBreak()) {
            return Collections.emptyList();
        }
        if (walkDocumentFile.isDirectory()) {
            String name = walkDocumentFile.getName();
            if (callback != null) {
                callback.onScanDirChange(name);
            }
            if (iTreeSiftFunction.isUnPassDirs(this, walkDocumentFile, walkDeposit.getParentTag())) {
                return Collections.emptyList();
            }
            List<WalkDocumentFile> listFiles = listFiles(walkDocumentFile);
            if (listFiles != null && listFiles.size() > 0) {
                boolean dirRun = iTreeSiftFunction.dirRun(this, walkDocumentFile, walkDeposit.getParentTag());
                int size = listFiles.size();
                for (int i = 0; i < size; i++) {
                    // Each child gets its own deposit copy that carries this directory's dirRun
                    // result as its parent tag.
                    trees(listFiles.get(i), iTreeSiftFunction, walkDeposit.copy(dirRun), f, f2);
                }
                listFiles.clear();
            }
        } else if (iTreeSiftFunction.run(this, walkDocumentFile, walkDeposit.getParentTag()) && walkDocumentFile.length() > 0) {
            // Only files accepted by run and with a positive length reach the callback and the
            // deposit.
            if (callback != null) {
                callback.onDocumentFileResult(walkDocumentFile);
            }
            walkDeposit.addTarget(walkDocumentFile);
        }
        return walkDeposit.getTargetList();
    }

    @Override
    public Map<Object, List<WalkDocumentFile>> treesMap(WalkDocumentFile walkDocumentFile, List<ITreeSiftFunction> list, WalkDeposits<WalkDocumentFile> walkDeposits) {
        // A break request from any single callback aborts the whole walk with the shared empty
        // map.
        int size = list.size();
        for (int i = 0; i < size; i++) {
            FileTreeCallback callback = list.get(i).getCallback();
            if (callback != null && callback.isScanBreak()) {
                Logger.e("已中断扫描");
                return FileTree.EMPTY_LINKED_MAP;
            }
        }
        // One flag per sift function: 1 means that function skips this subtree, 0 means it still
        // runs. Indexes follow the function list.
        int[] iArr = walkDeposits.copyUnPassDirs(size);
        if (walkDocumentFile.isDirectory()) {
            for (int i2 = 0; i2 < size; i2++) {
                if (iArr[i2] != 1) {
                    ITreeSiftFunction iTreeSiftFunction = list.get(i2);
                    FileTreeCallback callback2 = list.get(i2).getCallback();
                    if (callback2 != null) {
                        callback2.onScanDirChange(walkDocumentFile.getPath());
                    }
                    // Parent tags past getTreeTagLength count as false.
                    if (iTreeSiftFunction.isUnPassDirs(this, walkDocumentFile, i2 < walkDeposits.getTreeTagLength() ? ((Boolean) walkDeposits.getParentTags().get(i2)).booleanValue() : false)) {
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
            // When every function skips, the directory is not listed at all.
            if (i3 == size) {
                for (int i5 = 0; i5 < size; i5++) {
                    iArr[i5] = 0;
                }
                return walkDeposits.getTargetMap();
            }
            List<WalkDocumentFile> listFiles = listFiles(walkDocumentFile);
            if (listFiles != null && listFiles.size() > 0) {
                ArrayList arrayList = new ArrayList();
                for (int i6 = 0; i6 < size; i6++) {
                    if (iArr[i6] == 1) {
                        // A null keeps the slot of a skipped function so that tags stay aligned
                        // with the function list.
                        arrayList.add(null);
                    } else {
                        arrayList.add(Boolean.valueOf(list.get(i6).dirRun(this, walkDocumentFile, i6 < walkDeposits.getTreeTagLength() ? ((Boolean) walkDeposits.getParentTags().get(i6)).booleanValue() : false)));
                    }
                }
                int size2 = listFiles.size();
                for (int i7 = 0; i7 < size2; i7++) {
                    treesMap(listFiles.get(i7), list, walkDeposits.copy(arrayList, iArr));
                }
                listFiles.clear();
            }
        } else {
            for (int i8 = 0; i8 < size; i8++) {
                if (iArr[i8] != 1) {
                    ITreeSiftFunction iTreeSiftFunction2 = list.get(i8);
                    if (iTreeSiftFunction2.run(this, walkDocumentFile, i8 < walkDeposits.getTreeTagLength() ? ((Boolean) walkDeposits.getParentTags().get(i8)).booleanValue() : false) && walkDocumentFile.length() > 0) {
                        FileTreeCallback callback3 = list.get(i8).getCallback();
                        if (callback3 != null) {
                            callback3.onDocumentFileResult(walkDocumentFile);
                        }
                        // Results are grouped by sift category; functions sharing a category share
                        // one list.
                        if (!walkDeposits.getTargetMap().containsKey(iTreeSiftFunction2.getSiftCategory())) {
                            walkDeposits.getTargetMap().put(iTreeSiftFunction2.getSiftCategory(), new ArrayList());
                        }
                        ((List) walkDeposits.getTargetMap().get(iTreeSiftFunction2.getSiftCategory())).add(walkDocumentFile);
                    }
                }
            }
        }
        return walkDeposits.getTargetMap();
    }
}
