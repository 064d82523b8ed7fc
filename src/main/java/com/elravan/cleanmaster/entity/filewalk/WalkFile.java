/*
 * Implements the file entry for plain filesystem paths. Constructors either snapshot a
 * java.io.File or take explicit values. exists starts true only when a non-null File or explicit
 * size values are given. getPath falls back to parent plus name when no path was set, and
 * instantiate and clean both build a File from that result. Converters turn a list into File
 * objects or this entry into a Uri-less WalkDocumentFile.
 */
package com.elravan.cleanmaster.entity.filewalk;

import android.graphics.drawable.Drawable;

import com.elravan.cleanmaster.Constant;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class WalkFile implements IFile<File>, Serializable {

    public final static int exclude_modified = 0;
    boolean isEnable = true;
    String name, parent, path;
    long length;
    /**
     * exists is a stored flag, not a live disk check. It changes only through setExists or clean.
     */
    boolean isDirectory, exists;
    long lastModified;
    String mimeType;
    Object source;
    transient Drawable icon;
    boolean isTop;
    boolean isCleanable;
    String dateFormat;
    String lengthFormat;
    int childrenLength;


    /**
     * Records only name, parent and exists. isDirectory, length and lastModified keep their
     * defaults and path stays null.
     */
    public WalkFile(File file, boolean b) {
        if (file != null) {
            exists = true;
            name = file.getName();
            parent = file.getParent();
        }
    }

    public WalkFile(String name, String path, long length, long lastModified, String mimeType) {
        exists = true;
        this.name = name;
        this.path = path;
        this.length = length;
        this.mimeType = mimeType;
        this.lastModified = lastModified;
    }

    /**
     * For a directory, length and lastModified stay 0, so getLastModified later formats time zero
     * for it.
     */
    public WalkFile(File f) {
        if (f != null) {
            isDirectory = f.isDirectory();
            exists = true;
            name = f.getName();
            parent = f.getParent();
            if (!isDirectory) {
                length = f.length();
                lastModified = f.lastModified();
            }
        }
    }

    public WalkFile() {
    }

    public void setLength(long length) {
        this.length = length;
    }

    public WalkFile(String path, long length, String mimeType) {
        exists = true;
        this.path = path;
        this.length = length;
        this.mimeType = mimeType;
    }

    public WalkFile(String path, long length, long lastModified) {
        exists = true;
        this.path = path;
        this.length = length;
        this.lastModified = lastModified;
    }

    /**
     * Only the path is set and exists stays false, so clean does nothing until setExists(true) is
     * called.
     */
    public WalkFile(String path) {
        this.path = path;
    }


    @Override
    public File instantiate() {
        return new File(getPath());
    }


    @Override
    public boolean exists() {
        return exists;
    }

    @Override
    public void setExists(boolean exists) {
        this.exists = exists;
    }

    @Override
    public boolean isDirectory() {
        return isDirectory;
    }

    @Override
    public long length() {
        return length;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    @Override
    public long lastModified() {
        return lastModified;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public String getPath() {
        // Example: with no path, parent "/sdcard" and name "a.txt" give "/sdcard/a.txt". With a
        // null parent, the result starts with the text "null".
        return (path != null) ? path : (parent + File.separator + name);
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getParent() {
        return parent;
    }

    @Override
    public void setParent(String parent) {
        this.parent = parent;
    }

    @Override
    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    @Override
    public String getMimeType() {
        return mimeType;
    }

    @Override
    public Object getSource() {
        return source;
    }

    @Override
    public void setSource(Object source) {
        this.source = source;
    }

    @Override
    public void setLastModifiedFormat(String format) {
        this.dateFormat = format;
    }

    @Override
    public String getLastModified() {
        // Unlike WalkDocumentFile there is no zero check, so time zero is formatted too. The first
        // result is cached, and a string stored via setLastModifiedFormat is returned unchanged.
        return (dateFormat == null) ? (
                dateFormat = Constant.SIMPLE_DATE_FORMAT_L1.format(new Date(lastModified))
        ) : dateFormat;
    }

    public String getLengthFormat() {
        return lengthFormat;
    }

    public void setLengthFormat(String lengthFormat) {
        this.lengthFormat = lengthFormat;
    }

    @Override
    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    @Override
    public Drawable getIcon() {
        return icon;
    }

    @Override
    public boolean isEnable() {
        return isEnable;
    }

    @Override
    public void setEnable(boolean enable) {
        isEnable = enable;
    }

    @Override
    public boolean isTop() {
        return isTop;
    }

    @Override
    public void setTop(boolean isTop) {
        this.isTop = isTop;
    }

    @Override
    public boolean isCleanable() {
        return isCleanable;
    }

    @Override
    public void setCleanable(boolean isCleanable) {
        this.isCleanable = isCleanable;
    }

    @Override
    public boolean clean() {
        // Entries already marked missing are skipped and report false.
        if (exists) {
            try {
                File f = new File(getPath());
                boolean delete = f.delete();
                // exists is cleared even when File.delete returns false, so a second clean call
                // will not retry the delete.
                exists = false;
                return delete;
            } catch (Throwable e) {
                exists = false;
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override
    public void setChildrenLength(int childrenLength) {
        this.childrenLength = childrenLength;
    }

    @Override
    public int getChildrenLength() {
        return childrenLength;
    }

    public static List<File> convertToFileList(List<WalkFile> walkFiles) {
        List<File> files = new ArrayList<>();
        // Each entry becomes a new File from its getPath, so the output matches the input in size
        // and order. A null list throws NullPointerException.
        for (int i = 0; i < walkFiles.size(); i++) {
            files.add(new File(walkFiles.get(i).getPath()));
        }
        return files;
    }

    public WalkDocumentFile convertToDocument() {
        // Passes a null Uri and copies no path, parent, mime type or flags. The result's
        // instantiate therefore returns null, and its flags start at their WalkDocumentFile
        // defaults.
        return new WalkDocumentFile(null, name, length, isDirectory, lastModified);
    }

}
