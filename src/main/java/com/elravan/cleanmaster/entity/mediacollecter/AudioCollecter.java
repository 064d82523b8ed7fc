/*
 * Puts a file in the audio category when its MIME type contains "audio" anywhere in the string.
 */
package com.elravan.cleanmaster.entity.mediacollecter;

import com.elravan.cleanmaster.entity.filewalk.WalkFile;

public class AudioCollecter extends FileCollecter {
    @Override
    public FileType getFileType() {
        return FileType.AUDIO;
    }

    @Override
    public boolean filter(WalkFile walkFile) {
        return walkFile.getMimeType().contains("audio");
    }
}
