/*
 * Finds duplicate candidates by grouping files of equal length and keeping only groups with two or
 * more members. filter only sorts files into buckets by size and leaves the total alone; sortData
 * then adds the length of each surviving group. verifyData later drops files that no longer exist
 * and any group left with fewer than two, then rebuilds the total from what remains.
 */
package com.elravan.cleanmaster.entity.image;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.entity.filewalk.IFile;
import com.elravan.cleanmaster.entity.filewalk.WalkFile;
import com.z048.common.utils.Utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DuplicateComplexResults extends MediaGarbageResults {
    @Override
    public void filter(IFile file, String groupName) {
        // Files of equal length are grouped together as duplicate candidates.
        String sizeKey = "_" + file.length();
        if (!this.fileMap.containsKey(sizeKey)) {
            MediaCarrier mediaCarrier = new MediaCarrier();
            // The carrier takes the group name of the first file of that size; later files of the
            // same size keep that name even if their own group differs.
            mediaCarrier.setName(groupName);
            this.fileMap.put(sizeKey, mediaCarrier);
        }
        this.fileMap.get(sizeKey).getDatas().add((WalkFile) file);
    }

    @Override
    public void sortData() {
        if (this.fileMap.size() > 0) {
            this.datas = new ArrayList();
            Map<String, MediaCarrier> sorted = Utils.sortByKey(this.fileMap);
            for (Map.Entry<String, MediaCarrier> entry : sorted.entrySet()) {
                // Groups of one are dropped here, so sizes 100, 100 and 300 yield one group of two
                // files.
                if (entry.getValue().getDatas().size() > 1) {
                    this.datas.add(entry.getValue());
                    countTotalFileLength(entry.getValue().getTotalFileLength());
                }
            }
            sorted.clear();
            this.fileMap.clear();
        }
    }

    @Override
    public void verifyData() {
        this.total = 0;
        Iterator<MediaCarrier> carrierIterator = getDatas().iterator();
        while (carrierIterator.hasNext()) {
            MediaCarrier carrier = carrierIterator.next();
            List<WalkFile> datas = carrier.getDatas();
            Iterator<WalkFile> fileIterator = datas.iterator();
            while (fileIterator.hasNext()) {
                if (!fileIterator.next().exists()) {
                    fileIterator.remove();
                }
            }
            if (datas.size() < 2) {
                carrierIterator.remove();
            } else {
                this.total += carrier.getTotalFileLength();
            }
        }
    }

    @Override
    public String getMimeType() {
        return "complex";
    }

    @Override
    public int getName() {
        return R.string.key_376;
    }
}
