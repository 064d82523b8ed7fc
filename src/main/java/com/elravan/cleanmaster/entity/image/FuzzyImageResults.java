/*
 * Keeps only "image" files no longer than 20480 (20 × 1024), groups them by group name and adds
 * each kept file's length to the total.
 */
package com.elravan.cleanmaster.entity.image;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.entity.filewalk.IFile;
import com.elravan.cleanmaster.entity.filewalk.WalkFile;

public class FuzzyImageResults extends MediaGarbageResults {
    @Override
    public void filter(IFile file, String groupName) {
        // The bound is inclusive: 20480 passes and 20481 does not, and larger images are ignored
        // entirely.
        if (getMimeType().equals(file.getMimeType()) && file.length() <= 20480) {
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
        return "image";
    }

    @Override
    public int getName() {
        return R.string.key_353;
    }
}
