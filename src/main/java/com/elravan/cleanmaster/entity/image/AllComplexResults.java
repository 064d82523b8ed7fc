/*
 * Accepts every file it is given, with no test on type, path or size. Each file goes into a
 * MediaCarrier keyed and named by its group name, and its length is added to the running total.
 */
package com.elravan.cleanmaster.entity.image;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.entity.filewalk.IFile;
import com.elravan.cleanmaster.entity.filewalk.WalkFile;

public class AllComplexResults extends MediaGarbageResults {
    @Override
    public void filter(IFile file, String groupName) {
        if (!this.fileMap.containsKey(groupName)) {
            MediaCarrier mediaCarrier = new MediaCarrier();
            mediaCarrier.setName(groupName);
            this.fileMap.put(groupName, mediaCarrier);
        }
        // A repeated group name reuses the carrier made the first time; the cast assumes every
        // file passed in is a WalkFile.
        this.fileMap.get(groupName).getDatas().add((WalkFile) file);
        countTotalFileLength(file.length());
    }

    @Override
    public String getMimeType() {
        return "complex";
    }

    @Override
    public int getName() {
        return R.string.all_images;
    }
}
