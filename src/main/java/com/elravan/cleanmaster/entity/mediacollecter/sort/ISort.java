/*
 * Declares how lists of WalkFile entries are sorted, plus a default step for the external storage
 * root: entries named in priorityFolders move from the normal list to priorityLevel and are
 * flagged as top. Every other entry stays where it was, and any other directory leaves both lists
 * untouched.
 */
package com.elravan.cleanmaster.entity.mediacollecter.sort;

import com.elravan.cleanmaster.entity.filewalk.WalkFile;
import com.z048.common.utils.DirectoryUtils;

import java.util.Iterator;
import java.util.List;

public interface ISort {
    String[] priorityFolders = {"Pictures", "Music", "Movies", "Download", "Documents", "DCIM", "Android"};
    String[] priorityFoldersLite = {"Android"};
    List<WalkFile> sort(String dir, List<WalkFile> files);

    void sortWithoutReturn(List<WalkFile> files);

    /**
     * @param dir 目录地址
     * @param normal 一级已读取文件夹
     * @param priorityLevel 一级优先级
     *                     已读取文件夹
     */
    default void sortPriority(String dir, List<WalkFile>normal, List<WalkFile> priorityLevel) {
        if (DirectoryUtils.getExternalStorageDirectory().equals(dir)){
            // The outer loop walks priorityFolders, so priorityLevel receives matches in that
            // array's order; the break means each name moves at most one entry.
            for (int j = 0; j < priorityFolders.length; j++) {
                for (Iterator<WalkFile> iterator = normal.iterator(); iterator.hasNext();) {
                    WalkFile next = iterator.next();
                    if (next.getName().equals(priorityFolders[j])){
                        next.setTop(true);
                        priorityLevel.add(next);
                        iterator.remove();
                        break;
                    }
                }

            }
        }
    }
}
