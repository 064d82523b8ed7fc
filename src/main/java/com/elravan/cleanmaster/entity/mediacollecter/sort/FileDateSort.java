/*
 * Orders files newest first by lastModified, then stably moves directories ahead of plain files.
 */
package com.elravan.cleanmaster.entity.mediacollecter.sort;

import com.elravan.cleanmaster.entity.filewalk.WalkFile;
import com.z048.common.utils.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FileDateSort implements ISort {
    @Override
    public List<WalkFile> sort(String path, List<WalkFile> files) {
        Logger.d("do SortDate");
        List<WalkFile> tempList = new ArrayList<>();
        // Whatever sortPriority puts into tempList stays ahead of the date-sorted files appended
        // after it, within each directory or file group.
        sortPriority(path, files, tempList);
        Collections.sort(files, (o1, o2) -> Long.compare(o2.lastModified(), o1.lastModified()));
        for (int i = 0; i < files.size(); i++) {
            tempList.add(files.get(i));
        }
        // Collections.sort is stable, so grouping keeps the date order inside each group: a(file,
        // t=5), b(dir, t=3), c(file, t=9) become c, a, b and then b, c, a.
        Collections.sort(tempList, (o1, o2) -> {
            return Boolean.compare(o2.isDirectory(), o1.isDirectory());
        });
        return tempList;
    }

    @Override
    public void sortWithoutReturn(List<WalkFile> files) {
        Collections.sort(files, (o1, o2) -> Long.compare(o2.lastModified(), o1.lastModified()));

    }
}
