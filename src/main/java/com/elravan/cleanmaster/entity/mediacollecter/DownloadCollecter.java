/*
 * Puts files, but not directories, in the download category when their path contains the external
 * storage Download folder or Browser/Download folder, compared without regard to case.
 */
package com.elravan.cleanmaster.entity.mediacollecter;

import com.elravan.cleanmaster.entity.filewalk.WalkFile;
import com.z048.common.utils.DirectoryUtils;

public class DownloadCollecter extends FileCollecter {
    String downloadPath;
    String browserDownloadPath;

    @Override
    protected void preInit() {
        super.preInit();
        // Both paths are uppercased once here, so filter only has to uppercase each file's path
        // before the substring check.
        downloadPath = (DirectoryUtils.getExternalStorageDirectory() + "/Download/").toUpperCase();
        browserDownloadPath = (DirectoryUtils.getExternalStorageDirectory() + "/Browser/Download/").toUpperCase();
    }

    @Override
    public FileType getFileType() {
        return FileType.DOWNLOAD;
    }

    @Override
    public boolean filter(WalkFile walkFile) {
        if (walkFile.isDirectory()) return false;
        return walkFile.getPath().toUpperCase().contains(downloadPath) || walkFile.getPath().toUpperCase().contains(browserDownloadPath);
    }
}
