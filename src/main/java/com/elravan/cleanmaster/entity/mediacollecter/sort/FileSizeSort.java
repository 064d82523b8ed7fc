/*
 * Orders files largest first by length(), then stably moves directories ahead of plain files and
 * logs the time taken.
 */
package com.elravan.cleanmaster.entity.mediacollecter.sort;

import com.elravan.cleanmaster.entity.filewalk.WalkFile;
import com.z048.common.utils.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FileSizeSort implements ISort {


    @Override
    public List<WalkFile> sort(String path, List<WalkFile> files) {
        long timeBegin = System.currentTimeMillis();
        List<WalkFile> tempList = new ArrayList<>();
        sortPriority(path, files, tempList);
        // Long.compare(o2, o1) reverses the order, so lengths 10, 300, 40 become 300, 40, 10.
        Collections.sort(files, (o1, o2) -> Long.compare(o2.length(), o1.length()));
        for (int i = 0; i < files.size(); i++) {
            tempList.add(files.get(i));
        }
        Collections.sort(tempList, (o1, o2) -> {
            return Boolean.compare(o2.isDirectory(), o1.isDirectory());
        });
        Logger.d("takeSortSize Time>" + (System.currentTimeMillis() - timeBegin));
        return tempList;
    }

    @Override
    public void sortWithoutReturn(List<WalkFile> files) {
        // Sorts in place by size only; the caller's list itself is reordered and no directory
        // grouping is done.
        Collections.sort(files, (o1, o2) -> Long.compare(o2.length(), o1.length()));

    }
}
