/*
 * Groups the large files of one LargeFileType and exposes that type's resource ids for display.
 * getData() hands out the mutable list itself, so removals made through it change what
 * getFileLength() sums.
 */
package com.elravan.cleanmaster.entity.garbage;

import android.graphics.drawable.Drawable;

import com.elravan.cleanmaster.entity.filewalk.WalkFile;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LargeData implements Serializable {
    LargeFileType type;
    List<WalkFile> largeWalkFileData = new ArrayList<>();

    public LargeData(LargeFileType type) {
        this.type = type;
    }

    public LargeFileType getType() {
        return type;
    }

    public List<WalkFile> getData() {
        return largeWalkFileData;
    }

    /**
     * transient keeps the Drawable out of Java serialization; after deserialization icon is null.
     */
    transient Drawable icon;
    public void setIcon(Drawable icon){
        this.icon = icon;
    }
    public Drawable getIcon() {
       return icon;
    }

    public int getDrawableRes(){
        return type.getDrawableRes();
    }
    String name;
    public void setName(String name){
        this.name = name;
    }
    public String getName() {
        return name;
    }

    public int getStringRes(){
        return type.getStringRes();
    }

    public int getDescribeRes() {
        return type.getDescribe();
    }

    public long getFileLength() {
        // Sums on every call without caching, so the result follows the current list; an empty
        // list gives 0.
        long l = 0;
        for (WalkFile wf:largeWalkFileData){
            l += wf.length();
        }
        return l;
    }
}
