/*
 * Lists a folder's filtered children as WalkFile objects and sorts file lists through ESort
 * sorters that are created lazily. It groups files into IImageDivider buckets by parent folder
 * name or by formatted date, or into FileParentCarrier buckets by MIME category. Each sorter is
 * created once per type and reused by later calls to sort and sortWithoutReturn. Some methods
 * reorder the caller's list in place before grouping, so the buckets inherit that order.
 */
package com.elravan.cleanmaster.entity.mediacollecter.sort;

import android.util.Log;
import android.util.SparseArray;

import com.elravan.cleanmaster.Constant;
import com.elravan.cleanmaster.entity.filewalk.FileTree;
import com.elravan.cleanmaster.entity.filewalk.WalkFile;
import com.elravan.cleanmaster.entity.garbage.LargeFileType;
import com.elravan.cleanmaster.entity.mediacollecter.FileParentCarrier;
import com.elravan.cleanmaster.entity.mediacollecter.FileType;
import com.elravan.cleanmaster.entity.mediacollecter.ICollecter;
import com.elravan.cleanmaster.entity.mediacollecter.IImageDivider;
import com.elravan.cleanmaster.entity.mediacollecter.ImageCollecter;
import com.elravan.cleanmaster.entity.mediacollecter.ImageDivider;
import com.elravan.cleanmaster.entity.mediacollecter.VideoCollecter;
import com.elravan.cleanmaster.utils.FileUtils;
import com.z048.common.utils.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

//文件排序 根据排序要求，进行图片分割，但完成后需要返回iImageDivider
public class FileSorter {
    /**
     * Sorter cache keyed by ESort ordinal, filled on the first use of each type.
     */
    SparseArray<ISort> sortSparseArray;

    public FileSorter() {
        sortSparseArray = new SparseArray<>();
    }


    /**
     * 遍历文件夹
     *
     * @param path
     */
    public List<WalkFile> getCurrentChildren(String path) {
        // Missing paths, non-directories, folders where listFiles returns null and folders with no
        // children passing FileTree.fileFilter all give an empty list.
        File parent = new File(path);
        if (!parent.exists()) {
            return Collections.emptyList();
        }
        if (!parent.isDirectory()) {
            return Collections.emptyList();
        }
        File[] children = null;
        children = parent.listFiles(FileTree.fileFilter);
        if (children == null) {
            return Collections.emptyList();
        }
        if (children.length <= 0) {
            return Collections.emptyList();
        }
        List<WalkFile> files = new ArrayList<>();
        for (File f : children) {
            WalkFile walkFile = new WalkFile(f);
            // Only directories get lastModified and a count of their filtered direct children set
            // here; the count stays unset when listing the subfolder fails.
            if (walkFile.isDirectory()) {
                walkFile.setLastModified(f.lastModified());
                File[] actaulChildren = f.listFiles(FileTree.fileFilter);
                if (actaulChildren != null) {
                    walkFile.setChildrenLength(actaulChildren.length);
                }
            }
            files.add(walkFile);
        }
        return files;
    }

    public List<WalkFile> sort(String path, int type, List<WalkFile> files) {
        // type indexes ESort.values(); an index past the end returns a new empty list without
        // sorting.
        if (type >= ESort.values().length) {
            return new ArrayList<>();
        }
        ISort sorter;
        // The first use of a type builds its sorter through ESort.getSorter and caches it; for
        // example, type 1 gives a FileSizeSort that later calls reuse.
        if (sortSparseArray.indexOfKey(type) >= 0) {
            sorter = sortSparseArray.get(type);
        } else {
            sorter = ESort.values()[type].getSorter();
            sortSparseArray.put(type, sorter);
        }
        return sorter.sort(path, files);
    }

    public void sortWithoutReturn(int type, List<WalkFile> files) {
        // Uses the same cached lookup as sort, but reorders files in place by the single key, with
        // no directory grouping.
        if (type >= ESort.values().length) {
            return;
        }
        ISort sorter;
        if (sortSparseArray.indexOfKey(type) >= 0) {
            sorter = sortSparseArray.get(type);
        } else {
            sorter = ESort.values()[type].getSorter();
            sortSparseArray.put(type, sorter);
        }
        sorter.sortWithoutReturn(files);
    }


    public List<IImageDivider> listFolderbyParent(boolean isVideo, List<WalkFile> files) {
        try {
            // Sorts the caller's list newest first in place; a failure here is swallowed, and
            // grouping then runs on the unsorted order.
            Collections.sort(files, (o1, o2) -> Long.compare(o2.lastModified(), o1.lastModified()));

        } catch (Throwable e) {
            Log.e("ff", "");
        }
        List<IImageDivider> iImageDividers = new ArrayList<>();
        Map<String, IImageDivider> map = new HashMap<>();

        for (int i = 0; i < files.size(); i++) {
            WalkFile f = files.get(i);
            // Takes the name of the immediate parent folder, so /sdcard/DCIM/Camera/a.jpg gives
            // Camera; every path must contain a slash. Folders with the same name in different
            // places share one bucket, and folders whose names start with a dot are skipped.
            String parentPath = f.getPath().substring(0, f.getPath().lastIndexOf("/"));
            String parent = parentPath.substring(parentPath.lastIndexOf("/") + 1);
            if (parent.startsWith(".")) {
                continue;
            }
            if (!map.containsKey(parent)) {
                IImageDivider iImageDivider = new ImageDivider(parent, isVideo);
                map.put(parent, iImageDivider);
            }
            // Because the files were sorted first, each bucket's list stays newest first.
            map.get(parent).getDatas().add(files.get(i));
        }
        for (Map.Entry<String, IImageDivider> entry : map.entrySet()) {
            iImageDividers.add(entry.getValue());
        }
        // HashMap order is arbitrary, so the buckets are put in order only here, by getLength()
        // descending.
        Collections.sort(iImageDividers, (o1, o2) -> Long.compare(o2.getLength(), o1.getLength()));
        Logger.e("iImageDividers size>>" + iImageDividers.size());
        return iImageDividers;
    }

    /**
     * Groups files by lastModified formatted with Constant.SIMPLE_DATE_FORMAT_L1 and stores that
     * label on each file. LinkedHashMap keeps the groups in order of first appearance and nothing
     * is sorted here, so group order follows input order; a label seen again later still joins its
     * earlier group.
     */
    public List<IImageDivider> divide(boolean isVideo, List<WalkFile> files) {
        Map<String, IImageDivider> iImageDividerMap = new LinkedHashMap<>();
        for (int i = 0; i < files.size(); i++) {
            WalkFile f = files.get(i);
            String formatDate = Constant.SIMPLE_DATE_FORMAT_L1.format(new Date(f.lastModified()));
            f.setLastModifiedFormat(formatDate);
            if (!iImageDividerMap.containsKey(formatDate)) {
                IImageDivider iImageDivider = new ImageDivider(formatDate, isVideo);
                iImageDividerMap.put(formatDate, iImageDivider);
            }
            iImageDividerMap.get(formatDate).getDatas().add(f);
        }
        // map -> list
        List<IImageDivider> iImageDividerList = new ArrayList<>();
        for (Map.Entry<String, IImageDivider> entry : iImageDividerMap.entrySet()) {
            iImageDividerList.add(entry.getValue());
        }
        return iImageDividerList;
    }


    public ICollecter<WalkFile> getICollecter(boolean isVideo, IImageDivider iImageDivider) {

        ICollecter<WalkFile> iCollecter;

        // isVideo picks the collecter type, and the divider's data list is handed to it through
        // setDatas.
        if (isVideo) {
            iCollecter = new VideoCollecter();
        } else {
            iCollecter = new ImageCollecter();
        }

        iCollecter.setDatas(iImageDivider.getDatas());
        return iCollecter;
    }


    public List<FileParentCarrier> getLocksData(List<WalkFile> files) {
        Map<String, FileParentCarrier> map = new LinkedHashMap<>();
        // Pre-creates one empty carrier for each FileType declared no later than DOCUMENT, keyed
        // by label, so the output follows enum order.
        for (int j = 0; j < FileType.values().length; j++) {
            if (j <= FileType.DOCUMENT.ordinal()) {
                FileType fileType = FileType.values()[j];
                map.put(fileType.getLabel() + "", new FileParentCarrier(FileType.values()[j]));
            }
        }

        for (int j = 0; j < files.size(); j++) {
            WalkFile walkfile = files.get(j);
            String mime = FileUtils.getMIMEType(walkfile.getPath());

            FileType fileType = FileType.DOCUMENT;

            // The checks run video, then audio, then image; anything else counts as DOCUMENT.
            if (mime.contains(LargeFileType.VIDEO.getKey())) {
                fileType = FileType.VIDEO;
            } else if (mime.contains(LargeFileType.AUDIO.getKey())) {
                fileType = FileType.AUDIO;
            } else if (mime.contains(LargeFileType.IMAGE.getKey())) {
                fileType = FileType.IMAGE;
            }
            // map.get finds a carrier only because the chosen type was pre-created above.
            map.get(fileType.getLabel() + "").getData().add(walkfile);
        }
        List<FileParentCarrier> list = new ArrayList<>();

        for (Map.Entry<String, FileParentCarrier> entry : map.entrySet()) {
            // Empty categories are dropped, and each kept category is sorted newest first.
            if (!entry.getValue().getData().isEmpty()) {
                Collections.sort(entry.getValue().getData(), (o1, o2) -> {
                    return Long.compare(o2.lastModified(), o1.lastModified());
                });
                list.add(entry.getValue());
            }
        }
        return list;
    }
}
