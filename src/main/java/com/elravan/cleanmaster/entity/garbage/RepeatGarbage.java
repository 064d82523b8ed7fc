/*
 * Wraps a list of duplicate files. getSize() sums their lengths afresh on each call, and clean()
 * cleans and removes each file marked cleanable, reporting a length to the listener. Most display
 * and selection setters only log, and isCleanable() always returns false, so the entry itself is
 * never counted as selected.
 */
package com.elravan.cleanmaster.entity.garbage;

import android.graphics.Bitmap;
import android.util.Log;

import com.elravan.cleanmaster.entity.filewalk.IFile;
import com.z048.common.utils.Utils;

import java.util.Iterator;
import java.util.List;

public class RepeatGarbage extends Garbage<List<IFile>,Bitmap> {
    public RepeatGarbage(List<IFile> data) {
        super(data);
    }

    @Override
    public GarbageType getType() {
        return GarbageType.RepeatFile;
    }

    @Override
    public int getGarbageNumber() {
        return getData().size();
    }

    @Override
    public long getSize() {
        // Not cached, so the total follows removals made by clean(); an empty list gives 0.
        long total  = 0;
        for (IFile iFile:getData()){
                total+=iFile.length();
        }
        return total;
    }

    @Override
    public String getUnitSize() {
        return Utils.bytes2kb(getSize());
    }

    @Override
    public void clean() {
        for (Iterator iterator = getData().iterator();iterator.hasNext();){
            IFile iFile = (IFile) iterator.next();
            if (iFile.isCleanable()){
                iFile.clean();
                // Removing through the iterator lets the list shrink during the walk.
                iterator.remove();
                if (getListener()!=null)getListener().onCleanByLengthProgress(iFile.length());
            }
        }
    }

    @Override
    public void setSuggestType(SuggestType type) {
        Log.e("ff","");
    }

    @Override
    public Bitmap getIcon() {
        return null;
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public void setName(String name) {
        Log.e("ff","");
    }


    @Override
    public SuggestType getSuggestType() {
        return null;
    }



    /**
     * Always false, so GarbageSet.getCleanableSize() skips this entry's bytes and files.
     */
    @Override
    public boolean isCleanable() {
        return false;
    }

    @Override
    public void setCleanable(boolean cleanable) {
        Log.e("ff","");
    }
    @Override
    public String getSubText() {
        return null;
    }

    @Override
    public void setUnitSize(String unitSize) {
        Log.e("ff","");
    }

}
