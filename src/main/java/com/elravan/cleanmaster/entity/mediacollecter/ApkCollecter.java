/*
 * Sorts files into the APK category by an exact match of their MIME type against the Android
 * package archive type, with no substring or extension check.
 */
package com.elravan.cleanmaster.entity.mediacollecter;

import com.elravan.cleanmaster.entity.filewalk.WalkFile;

public class ApkCollecter extends FileCollecter {

    @Override
    public FileType getFileType() {
        return FileType.APK;
    }

    @Override
    public boolean filter(WalkFile walkFile) {
        return walkFile.getMimeType().equals("application/vnd.android.package-archive");
    }


}
