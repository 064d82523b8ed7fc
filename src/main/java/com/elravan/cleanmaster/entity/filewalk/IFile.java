/*
 * Declares a file entry that is generic in the handle that instantiate produces. It combines fixed
 * file facts (name, path, size, time, directory) with mutable state: the enable, top, cleanable
 * and exists flags, a cached date string, a mime type, an icon and any source object.
 */
package com.elravan.cleanmaster.entity.filewalk;

import android.graphics.drawable.Drawable;
import android.net.Uri;

public interface IFile<D> {

    boolean isDirectory();

    boolean isEnable();

    void setEnable(boolean enable);

    boolean exists();

    void setExists(boolean exists);

    boolean isTop();

    void setTop(boolean enable);

    String getParent();

    void setParent(String parent);

    boolean isCleanable();

    void setCleanable(boolean enable);

    boolean clean();

    void setChildrenLength(int length);

    int getChildrenLength();

    String getName();

    String getPath();

    long lastModified();

    void setLastModifiedFormat(String format);

    String getLastModified();

    String getMimeType();

    void setMimeType(String mimeType);

    D instantiate();

    Object getSource();

    void setSource(Object source);

    void setIcon(Drawable icon);

    Drawable getIcon();

    long length();

    /**
     * Entries that do not override this report no Uri; WalkDocumentFile overrides it.
     */
    default Uri getUri(){return null;}

}
