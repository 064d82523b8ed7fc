/*
 * Orders files by name, ascending and ignoring case, then stably moves directories ahead of plain
 * files and logs the time taken.
 */
package com.elravan.cleanmaster.entity.mediacollecter.sort;

import com.elravan.cleanmaster.entity.filewalk.WalkFile;
import com.z048.common.utils.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FileNameSort implements ISort {


    @Override
    public List<WalkFile> sort(String path, List<WalkFile> files) {
        Logger.d("do SortName");
        long timeBegin = System.currentTimeMillis();
        List<WalkFile> tempList = new ArrayList<>();
        // tempList is filled by sortPriority before the name-sorted files are appended, so those
        // entries come before them within the directory and file groups.
        sortPriority(path, files, tempList);
        Collections.sort(files, (o1, o2) -> String.CASE_INSENSITIVE_ORDER.compare(o1.getName(), o2.getName()));
        for (int i = 0; i < files.size(); i++) {
            tempList.add(files.get(i));
        }
        Collections.sort(tempList, (o1, o2) -> {
            return Boolean.compare(o2.isDirectory(), o1.isDirectory());
        });
        Logger.d("takeSortName Time>" + (System.currentTimeMillis() - timeBegin));
        return tempList;
    }

    @Override
    public void sortWithoutReturn(List<WalkFile> files) {
        // Sorts in place by name only, without sortPriority or directory grouping.
        Collections.sort(files, (o1, o2) -> String.CASE_INSENSITIVE_ORDER.compare(o1.getName(), o2.getName()));

    }
}
