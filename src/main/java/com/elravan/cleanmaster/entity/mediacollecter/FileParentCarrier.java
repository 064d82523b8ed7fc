/*
 * Groups WalkFiles under a single FileType as the parent entry of a nested list.
 */
package com.elravan.cleanmaster.entity.mediacollecter;

import com.elravan.cleanmaster.entity.filewalk.WalkFile;

import java.util.ArrayList;
import java.util.List;

/**
 * 次级列表的父级目录
 */

public class FileParentCarrier {
    List<WalkFile> data;
    FileType fileType;

    public FileParentCarrier(FileType fileType) {
        // The list starts empty and is returned directly, so callers add files through getData.
        data = new ArrayList<>();
        this.fileType = fileType;
    }

    public FileType getType() {
        return fileType;
    }

    public List<WalkFile> getData() {
        return data;
    }
}
