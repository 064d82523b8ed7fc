/*
 * Describes a group of WalkFiles under one parent, with its total size and whether it holds
 * videos.
 */
package com.elravan.cleanmaster.entity.mediacollecter;

import com.elravan.cleanmaster.entity.filewalk.WalkFile;

import java.util.List;

public interface IImageDivider {
    String getParent();
    List<WalkFile> getDatas();
    long getLength();
    boolean isVideoType();
}
