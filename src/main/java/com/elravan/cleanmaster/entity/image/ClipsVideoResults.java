/*
 * Keeps only "video" files no longer than 20971520 (20 × 1024 × 1024), groups them by group name
 * and adds each kept file's length to the total.
 */
package com.elravan.cleanmaster.entity.image;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.entity.filewalk.IFile;
import com.elravan.cleanmaster.entity.filewalk.WalkFile;

public class ClipsVideoResults extends MediaGarbageResults {
    @Override
    public void filter(IFile file, String groupName) {
        // The limit is inclusive: a file of exactly 20971520 is kept, and one of 20971521 is not.
        if (getMimeType().equals(file.getMimeType()) && file.length() <= 20971520) {
            if (!this.fileMap.containsKey(groupName)) {
                MediaCarrier mediaCarrier = new MediaCarrier();
                mediaCarrier.setName(groupName);
                this.fileMap.put(groupName, mediaCarrier);
            }
            this.fileMap.get(groupName).getDatas().add((WalkFile) file);
            countTotalFileLength(file.length());
        }
    }

    @Override
    public String getMimeType() {
        return "video";
    }

    @Override
    public int getName() {
        return R.string.short_clips;
    }
}
