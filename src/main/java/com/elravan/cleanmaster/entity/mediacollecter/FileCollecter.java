/*
 * Base class for the category collecters. It holds the matched WalkFiles and a running byte total,
 * and calls preInit from its constructor so subclasses can set up filter state first. addData
 * grows both the list and the total, and clean deletes cleanable files and subtracts their
 * lengths.
 */
package com.elravan.cleanmaster.entity.mediacollecter;

import com.elravan.cleanmaster.entity.filewalk.WalkFile;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class FileCollecter implements ICollecter<WalkFile>, Serializable {
    List<WalkFile> datas;
    /**
     * Running sum of file lengths; getLength recomputes it only while it is zero, for example
     * after setDatas.
     */
    long totalLength;

    public FileCollecter() {
        preInit();
    }

    @Override
    public long getLength() {
        if (datas==null) return 0;
        // A positive total is returned as it is. Otherwise the lengths are summed into it, so
        // files of 10, 20 and 30 bytes give 60.
        if (totalLength>0) return totalLength;
        for (int i = 0; i < datas.size(); i++) {
            totalLength += datas.get(i).length();
        }
        return totalLength;
    }

    @Override
    public void addData(WalkFile data) {
        if (this.datas==null) this.datas = new ArrayList<>();
        this.datas.add(data);
        totalLength += data.length();
    }

    @Override
    public void setDatas(List<WalkFile> datas) {
        this.datas = datas;
    }

    @Override
    public List<WalkFile> getDatas() {
        return datas;
    }

    @Override
    public int getNumbers() {
        // Counts by walking the list, so the result equals its size; getDatas must not be null
        // here.
        int numbers = 0;
        for (int i = 0; i < getDatas().size(); i++) {
            numbers ++;
        }
        return numbers;
    }

    @Override
    public void clean() {
        Iterator<WalkFile> iterator = getDatas().iterator();
        while (iterator.hasNext()){
            WalkFile walkFile = iterator.next();
            if (walkFile.isCleanable()){
                // Files that no longer exist are not cleaned again, but they still leave the list
                // and the total.
                if (walkFile.exists()) walkFile.clean();
                totalLength -= walkFile.length();
                iterator.remove();
            }
        }
    }



    /**
     * Runs inside the constructor, before subclass field initializers; it does nothing by default.
     */
    protected void preInit() {
    }
}
