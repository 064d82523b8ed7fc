package com.elravan.cleanmaster.entity.image;

import android.graphics.drawable.Drawable;

import com.elravan.cleanmaster.entity.filewalk.WalkFile;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One group of a media result (a date, an app or a folder): its label, optional icon and files.
 */
public class MediaCarrier implements Serializable {
    String name;
    transient Drawable icon;
    List<WalkFile> datas = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public List<WalkFile> getDatas() {
        return datas;
    }

    public long getTotalFileLength() {
        long total = 0;
        for (WalkFile file : datas) {
            total += file.length();
        }
        return total;
    }
}
