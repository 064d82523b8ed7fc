/*
 * Puts a file in the image category when its MIME type contains "image" anywhere in the string.
 */
package com.elravan.cleanmaster.entity.mediacollecter;

import com.elravan.cleanmaster.entity.filewalk.WalkFile;

public class ImageCollecter extends FileCollecter {
    @Override
    public FileType getFileType() {
        return FileType.IMAGE;
    }

    @Override
    public boolean filter(WalkFile walkFile) {
        return walkFile.getMimeType().contains("image");
    }
}
