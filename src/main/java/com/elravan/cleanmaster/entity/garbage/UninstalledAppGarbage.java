/*
 * Represents leftover files of a package that is no longer installed. It is built from the walked
 * file list, with the package name as its display name. The total size is cached after the first
 * sum. clean deletes the files one by one and reports each length to the listener.
 */
package com.elravan.cleanmaster.entity.garbage;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.entity.filewalk.WalkFile;

import java.util.List;

// 已卸载应用
public class UninstalledAppGarbage extends AppGarbage<List<WalkFile>, Integer> {

    //pkgName
    String pkgName;
    /**
     * Cached byte total; 0 means "not summed yet", so a list whose files are all empty is
     * re-summed on every call.
     */
    long size;

    public UninstalledAppGarbage(String pkgName, List<WalkFile> files) {
        super(files);
        this.pkgName = pkgName;
    }

    @Override
    public GarbageType getType() {
        return GarbageType.Uninstall;
    }

    @Override
    public long getSize() {
        if (size != 0) {
            return size;
        }
        for (WalkFile f : getData()) {
            size += f.length();
        }
        return size;
    }

    @Override
    public void clean() {
        if (!isCleanable()) {
            return;
        }
        // Fills the cache first so that the subtractions below start from the full total.
        getSize();
        for (WalkFile file : getData()) {
            // The length is read before cleaning, so progress reports the bytes the file held.
            long len = file.length();
            size -= len;
            // Files already gone are not cleaned, but their length is still subtracted and
            // reported.
            if (file.exists()) {
                file.clean();
            }
            if (getListener() != null) {
                getListener().onCleanByLengthProgress(len);
            }
        }
    }

    @Override
    public String getName() {
        return pkgName;
    }

    @Override
    public int getGarbageNumber() {
        return getData().size();
    }

    @Override
    public Integer getIcon() {
        return R.drawable.ic_myfiles_folder;
    }
}
