/*
 * Sorts files into FileType categories from two sources: MediaStore queries through DbFileFinder,
 * and a filesystem walk through FileTree. Each scan builds fresh collecters with
 * FileType.getResults and offers every file to their filter methods. Matches are stored with
 * addData, or in the single-type walk by handing the walk's returned list to setDatas.
 * Multi-category scans drop collecters that stay empty, while single-category scans return the
 * collecter either way. Walks flag entries named cache, crash, trace or trash, and they stop early
 * when the listener reports a break.
 */
package com.elravan.cleanmaster.entity.mediacollecter;

import com.elravan.cleanmaster.entity.filewalk.DbFileFinder;
import com.elravan.cleanmaster.entity.filewalk.FileTree;
import com.elravan.cleanmaster.entity.filewalk.FileTreeCallback;
import com.elravan.cleanmaster.entity.filewalk.IFile;
import com.elravan.cleanmaster.entity.filewalk.IFileTree;
import com.elravan.cleanmaster.entity.filewalk.WalkFile;
import com.elravan.cleanmaster.entity.filewalk.sift.SiftNormalFunction;
import com.elravan.cleanmaster.entity.garbage.scan.ScanGarbageListener;
import com.z048.common.utils.Logger;
import com.z048.common.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class FileScanner {

    public List<ICollecter<WalkFile>> scannMediaFiles() {
        Logger.e("scannFiles");
        // One collecter per FileType, in enum order, which is also the order in which each file is
        // offered to them.
        final List<ICollecter<WalkFile>> arrayList = new ArrayList<>();
        for (int i = 0; i < FileType.values().length; i++) {
            arrayList.add(FileType.values()[i].getResults());
        }
        DbFileFinder dbFileFinder = new DbFileFinder();
        dbFileFinder.mapMediaStoreDb(dbFileFinder.simple, new DbFileFinder.QueryCallback() {
            @Override
            public void callback(WalkFile walkDocumentFile) {
                for (int i = 0, s = arrayList.size(); i < s; i++) {
                    ICollecter iCollecter = arrayList.get(i);
                    if (iCollecter.filter(walkDocumentFile)){
                        iCollecter.addData(walkDocumentFile);
                        // First match wins, so a file joins at most one category. For example, an
                        // image under Download goes to IMAGE and not DOWNLOAD, because IMAGE comes
                        // first in FileType.
                        break;
                    }
                }
            }
        });
        // Categories that matched nothing are removed, so callers only receive collecters with
        // data.
        Iterator<ICollecter<WalkFile>> iterator = arrayList.iterator();
        while (iterator.hasNext()){
            ICollecter next = iterator.next();
            if (next.getDatas()==null||next.getDatas().isEmpty()) iterator.remove();
        }
        Logger.e("file result::" + arrayList.size());
        return arrayList;
    }

    /**
     * Uses the hard query rather than simple. Returns the collecter even when nothing matched
     * (RxJava cannot carry a null), so callers check for no datas.
     */
    public ICollecter<WalkFile> scannMediaSingle(FileType type){
        final ICollecter<WalkFile> results = type.getResults();
        DbFileFinder dbFileFinder = new DbFileFinder();
        dbFileFinder.mapMediaStoreDb(dbFileFinder.hard, new DbFileFinder.QueryCallback() {
            @Override
            public void callback(WalkFile walkFile) {
                // Only this type's filter runs, so a file lands here even when an earlier category
                // would have claimed it in scannMediaFiles.
                if (results.filter(walkFile)) {
                    results.addData(walkFile);
                }
            }
        });

        return results;
    }


    public List<ICollecter<WalkFile>> scannFiles(String child, ScanGarbageListener listener) {
        // Files are buffered during the walk and sorted only after it ends.
        List<WalkFile> fileTree = new ArrayList<>();
        long start = System.currentTimeMillis();

        //        scaning file
        IFileTree iFileTree = FileTree.getTreeWithFileApi(true);
        iFileTree.trees(child, new SiftNormalFunction(new FileTreeCallback() {
            @Override
            public void onFileResult(WalkFile walkFile) {
                Logger.e("name:::" + walkFile.getName());
                // The MIME type is set before buffering because the image, video, audio and APK
                // filters read it.
                walkFile.setMimeType(iFileTree.getFileMimeType(walkFile.getPath(), false));
                fileTree.add(walkFile);
            }

            @Override
            public boolean isScanBreak() {
                // Without a listener the walk never stops early.
                if (listener == null) return false;
                return listener.isBreak();
            }
        }) {
            @Override
            public boolean isUnPassDirs(IFileTree tree, IFile filed, boolean parentOrChild) {
                String dir = filed.getName().toLowerCase();
                // True for these four names in any letter case, since the name is lowercased
                // first; for example "Cache" or "TRASH" also match.
                return "cache".equals(dir) || "crash".equals(dir) || "trace".equals(dir) || "trash".equals(dir);
            }
        });

        Logger.e("end scan:::" + (System.currentTimeMillis() - start));

//        scan over and filter file with conditions
        if (fileTree.isEmpty()) return Collections.emptyList();


        ArrayList<ICollecter<WalkFile>> arrayList = new ArrayList<>();
        for (int i = 0; i < FileType.values().length; i++) {
            arrayList.add(FileType.values()[i].getResults());
        }

        for (int i = 0, s = fileTree.size(); i < s; i++) {
            WalkFile walkFile = fileTree.get(i);
            for (int j = 0, p = arrayList.size(); j < p; j++) {
                ICollecter iCollecter = arrayList.get(j);
                // There is no break here, unlike scannMediaFiles, so a file can join several
                // categories; an APK under Download lands in both DOWNLOAD and APK.
                if (iCollecter.filter(walkFile))
                    iCollecter.addData(walkFile);

            }
        }

        Iterator<ICollecter<WalkFile>> iterator = arrayList.iterator();
        while (iterator.hasNext()){
            ICollecter next = iterator.next();
            if (next.getDatas()==null||next.getDatas().isEmpty()) iterator.remove();
        }
        return arrayList;
    }


    public ICollecter<WalkFile> scannFiles(String child, FileType type, ScanGarbageListener listener) {
        final ICollecter<WalkFile> results = type.getResults();

        long start = System.currentTimeMillis();
//        scaning file
        final IFileTree iFileTree = FileTree.getTreeWithFileApi(true);
        List<WalkFile> walkFiles = iFileTree.trees(child, new SiftNormalFunction(new FileTreeCallback() {
            @Override
            public boolean isScanBreak() {
                if (listener == null) return false;
                return listener.isBreak();
            }
        }) {
            @Override
            public boolean isUnPassDirs(IFileTree tree, IFile filed, boolean parentOrChild) {
                String dir = filed.getName().toLowerCase();
                return "cache".equals(dir) || "crash".equals(dir) || "trace".equals(dir) || "trash".equals(dir);
            }

            @Override
            public boolean run(IFileTree tree, IFile filed, boolean parentOrChild) {
                // The MIME type is set before filtering because several collecters' filters read
                // it.
                filed.setMimeType(iFileTree.getFileMimeType(filed.getPath(), false));

                // Files rejected by the type's filter return false here; accepted ones go on to
                // get a formatted size and a source.
                if (!results.filter((WalkFile) filed)) return false;

                if (filed instanceof WalkFile) {
                    ((WalkFile) filed).setLengthFormat(Utils.bytes2kb(filed.length()));
                    // This replaces the FileFormat that the document and archive filters stored as
                    // the source just before, using the name of the folder that holds the file.
                    filed.setSource(((WalkFile) filed).instantiate().getParentFile().getName());
                } else {
                    return true;
                }
                return true;
            }
        });

        Logger.e("end scan:::" + (System.currentTimeMillis() - start));

        // With datas still null this returns 0 and leaves totalLength at 0, so the first getLength
        // after setDatas sums the walk's files.
        results.getLength();
        // The walk's result list becomes the data and may be empty.
        results.setDatas(walkFiles);

        return results;
    }


}
