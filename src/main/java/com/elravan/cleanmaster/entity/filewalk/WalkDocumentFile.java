/*
 * Implements the file entry for documents reached through a content Uri. Name, size, directory
 * flag and time come from the constructor, and the remaining fields are filled in by setters.
 * instantiate wraps the Uri as a single DocumentFile using the application context. clean deletes
 * the document through the content resolver and clears exists only when the provider reports
 * success. The formatted date is built once and then cached.
 */
package com.elravan.cleanmaster.entity.filewalk;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.DocumentsContract;

import androidx.documentfile.provider.DocumentFile;

import com.elravan.cleanmaster.Constant;
import com.elravan.kit.base.BaseApplication;

import java.io.Serializable;
import java.util.Date;

/**
 * Entry backed by a content Uri. The finder sets its path; the constructor sets neither path nor
 * mimeType. exists starts as true.
 */
public class WalkDocumentFile implements IFile<DocumentFile>, Serializable {
    boolean isEnable = true;
    String name;
    String parent;
    String path;
    long length;
    boolean isDir;
    boolean exists = true;
    long lastModified;
    String mimeType;
    Object source;
    /**
     * Marked transient, so serialization skips the Drawable and it comes back null after
     * deserialization.
     */
    transient Drawable icon;
    boolean isTop;
    boolean isCleanable;
    int childrenLength;
    /**
     * Holds either the cached formatted date or whatever string setLastModifiedFormat stored.
     * getLastModified returns it unchanged once it is set.
     */
    String dateFormat;

    Uri uri;

    public WalkDocumentFile(Uri uri, String name, long length, boolean isDir, long lastModified) {
        this.name = name;
        this.length = length;
        this.isDir = isDir;
        this.uri = uri;
        this.lastModified = lastModified;
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public DocumentFile instantiate() {
        // With no Uri, as in entries made by WalkFile.convertToDocument, there is nothing to wrap,
        // so null is returned.
        if (uri == null) return null;
        return DocumentFile.fromSingleUri(BaseApplication.getInstance(), uri);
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
    public void setExists(boolean exists) {
        this.exists = exists;
    }

    @Override
    public boolean exists() {
        return exists;
    }

    @Override
    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public long length() {
        return length;
    }

    @Override
    public boolean isDirectory() {
        return isDir;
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
    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public boolean delete() {
        try {
            // An entry already marked missing is not sent to the provider again and reports false.
            if (!exists()) return false;
            boolean delete = false;
            try {
                // Any exception from the provider is swallowed and leaves delete false, so the
                // entry still counts as existing.
                delete = DocumentsContract.deleteDocument(BaseApplication.getInstance().getContentResolver(), uri);
            } catch (Exception e) {
            }
            // exists mirrors the outcome: a successful delete sets it false, and a failed one
            // keeps it true.
            exists = (!delete);
            return delete;
        } catch (Throwable ignored) {
        }
        return false;
    }

    @Override
    public long lastModified() {
        return lastModified;
    }

    @Override
    public void setLastModifiedFormat(String format) {
        this.dateFormat = format;
    }

    @Override
    public String getLastModified() {
        // A time of zero yields an empty string and caches nothing, so a later
        // setLastModifiedFormat still takes effect.
        if (lastModified() == 0) return "";
        // The first call formats the time and stores it in dateFormat, so the pattern runs only
        // once per entry.
        return (dateFormat == null) ? (
                dateFormat = Constant.SIMPLE_DATE_FORMAT_L1.format(new Date(lastModified()))
        ) : dateFormat;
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
        // Cleaning is the same as delete; isCleanable and isEnable are not consulted here.
        return delete();
    }

    @Override
    public void setChildrenLength(int childrenLength) {
        this.childrenLength = childrenLength;
    }

    @Override
    public int getChildrenLength() {
        return childrenLength;
    }


}
