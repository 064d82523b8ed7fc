/*
 * Collects files whose lowercased path contains "screenshot" or "recorder" into MediaCarrier
 * groups in the inherited fileMap, one group per key string passed to filter. Each accepted file's
 * length is added to the inherited total.
 */
package com.elravan.cleanmaster.entity.image;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.entity.filewalk.IFile;
import com.elravan.cleanmaster.entity.filewalk.WalkFile;

public class ScreenImageResults extends MediaGarbageResults {

    public static final String SCREEN_FITER_TAG = "screenshot";
    public static final String SCREEN_FITER_VIDEO_TAG = "recorder";
    @Override
    public int getName() {
        return R.string.key_377;
    }

    @Override
    public String getMimeType() {
        return "complex";
    }

    @Override
    public void filter(IFile file, String key3) {
        String fpath = file.getPath().toLowerCase();
        if (fpath.contains(SCREEN_FITER_TAG) || fpath.contains(SCREEN_FITER_VIDEO_TAG)) {
            {
                // A group is created, and named after the key, the first time that key is seen.
                // Later files with the same key are appended to it. The cast assumes callers pass
                // WalkFile instances.
                if (!fileMap.containsKey(key3)) {
                    MediaCarrier carrier = new MediaCarrier();
                    carrier.setName(key3);
                    fileMap.put(key3, carrier);
                }
                fileMap.get(key3).getDatas().add((WalkFile) file);
                countTotalFileLength(file.length());
            }
        }
    }

}
