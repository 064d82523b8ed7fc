/*
 * Keeps files at or above a size threshold that depends on their type, groups them by group name
 * and adds their lengths to the total.
 */
package com.elravan.cleanmaster.entity.image;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.entity.filewalk.IFile;
import com.elravan.cleanmaster.entity.filewalk.WalkFile;

public class BigComplexResults extends MediaGarbageResults {
    /**
     * 5242880 is 5 × 1024 × 1024 and 52428800 is 50 × 1024 × 1024.
     */
    long imageFilter = 5242880;
    long videoFilter = 52428800;

    @Override
    public void filter(IFile file, String groupName) {
        long threshold;
        // Any type other than "image" gets the larger threshold, so a file of 10 × 1024 × 1024
        // passes as an image but not as a video.
        if ("image".equals(file.getMimeType())) {
            threshold = this.imageFilter;
        } else {
            threshold = this.videoFilter;
        }
        if (file.length() >= threshold) {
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
        return "complex";
    }

    @Override
    public int getName() {
        return R.string.key_362;
    }
}
