/*
 * Keeps files of any type whose lower-cased path contains "camera", groups them by group name and
 * adds each kept file's length to the total.
 */
package com.elravan.cleanmaster.entity.image;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.entity.filewalk.IFile;
import com.elravan.cleanmaster.entity.filewalk.WalkFile;

public class CameraComplexResults extends MediaGarbageResults {
    public static final String SCREEN_FITER_TAG = "camera";

    @Override
    public void filter(IFile file, String groupName) {
        // The match can fall anywhere in the path, e.g. /DCIM/Camera/a.jpg, or a file named
        // camera_x.png in some other folder.
        if (file.getPath().toLowerCase().contains("camera")) {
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
        return R.string.camera_image;
    }
}
