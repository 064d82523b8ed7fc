/*
 * Puts a file in the video category when its MIME type contains "video" anywhere in the string.
 */
package com.elravan.cleanmaster.entity.mediacollecter;

import com.elravan.cleanmaster.entity.filewalk.WalkFile;

public class VideoCollecter extends FileCollecter {
    @Override
    public FileType getFileType() {
        return FileType.VIDEO;
    }

    @Override
    public boolean filter(WalkFile walkFile) {
        return walkFile.getMimeType().contains("video");
    }
}
