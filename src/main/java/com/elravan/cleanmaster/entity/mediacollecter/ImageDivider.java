/*
 * Holds one folder's image or video files under a parent name. The list starts empty and callers
 * fill it through getDatas.
 */
package com.elravan.cleanmaster.entity.mediacollecter;

import com.elravan.cleanmaster.entity.filewalk.WalkFile;

import java.util.ArrayList;
import java.util.List;

public class ImageDivider implements IImageDivider {
    List<WalkFile> datas;
    String parent;
    boolean isVideo;

    public ImageDivider(String parent,boolean isVideo) {
        datas = new ArrayList<>();
        this.parent = parent;
        this.isVideo = isVideo;
    }

    @Override
    public boolean isVideoType() {
        return isVideo;
    }

    @Override
    public String getParent() {
        return parent;
    }

    @Override
    public List<WalkFile> getDatas() {
        return datas;
    }

    @Override
    public long getLength() {
        // The sum is recomputed on every call with no caching, so it stays current as the list
        // changes; an empty list gives 0.
        long len = 0 ;
        for (int i = 0; i < datas.size(); i++) {
            len += datas.get(i).length();
        }
        return len;
    }
}
