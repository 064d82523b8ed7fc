/*
 * Reads file rows from the Android MediaStore through the application's ContentResolver and turns
 * them into WalkFile objects. getImageFilesFromDb collects existing images into a list, while
 * mapMediaStoreDb streams each usable row of the external Files table to a QueryCallback instead
 * of building a list. The FileTree tree-walk overrides return null here, so the class offers no
 * directory walk of its own.
 */
package com.elravan.cleanmaster.entity.filewalk;

import android.database.Cursor;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.elravan.cleanmaster.CustomApplication;
import com.z048.common.utils.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DbFileFinder extends FileTree<WalkFile> {
    /**
     * Column sets for mapMediaStoreDb: path, mime type and size sit at indexes 0 to 2 in both, and
     * hard adds the modification date at 3 and the display name at 4.
     */
    public String[] simple = {"_data", "mime_type", "_size"};
    public String[] hard = {"_data", "mime_type", "_size", "date_modified", "_display_name"};

    public interface QueryCallback {
        void callback(WalkFile walkFile);

        final class Defaults {
            public static void callback(QueryCallback queryCallback, WalkFile walkFile) {
                Log.e("ddd", "");
            }
        }
    }

    /**
     * Rows with a size of 0 or less, or whose path no longer exists on disk, are dropped. On any
     * exception, including a null cursor, the rows gathered so far are returned and the cursor is
     * still closed.
     */
    public List<WalkFile> getImageFilesFromDb() {
        ArrayList imageFiles = new ArrayList();
        Cursor cursor = null;
        try {
            cursor = CustomApplication.getInstance().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_data", "_size", "date_modified"}, null, null, null);
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                long size = cursor.getLong(1);
                if (size > 0) {
                    // date_modified is in seconds, and multiplying by 1000 gives milliseconds,
                    // e.g. 1500 becomes 1,500,000.
                    WalkFile walkFile = new WalkFile(path, size, cursor.getLong(2) * 1000);
                    walkFile.setExists(new File(path).exists());
                    if (walkFile.exists()) {
                        imageFiles.add(walkFile);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return imageFiles;
    }

    /**
     * The five-column path is chosen only when projection is the hard array itself, because it is
     * compared by reference, so an equal copy is read as three columns. Rows missing a mime type
     * or path, or with a size of 0 or less, never reach queryCallback, and an exception ends the
     * loop early.
     */
    public void mapMediaStoreDb(String[] projection, QueryCallback queryCallback) {
        Cursor cursor = null;
        try {
            // the extended projection also carries the modification date and display name
            boolean isHardProjection = projection == this.hard;
            cursor = CustomApplication.getInstance().getContentResolver().query(MediaStore.Files.getContentUri("external"), projection, null, null, null);
            Logger.e("mediaStoreCount:" + cursor.getCount());
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                String mimeType = cursor.getString(1);
                long size = cursor.getLong(2);
                if (mimeType != null && size > 0 && path != null) {
                    WalkFile walkFile;
                    if (isHardProjection) {
                        long lastModified = cursor.getLong(3) * 1000;
                        String displayName = cursor.getString(4);
                        if (TextUtils.isEmpty(displayName)) {
                            // Falls back to the text after the last slash, e.g. /sdcard/DCIM/a.jpg
                            // gives a.jpg, and a path with no slash gives itself since -1 + 1 is
                            // 0.
                            displayName = path.substring(path.lastIndexOf("/") + 1);
                        }
                        walkFile = new WalkFile(displayName, path, size, lastModified, mimeType);
                    } else {
                        walkFile = new WalkFile(path, size, mimeType);
                    }
                    queryCallback.callback(walkFile);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public WalkFile convert(String path) {
        return null;
    }

    @Override
    public List<WalkFile> trees(WalkFile walkFile, ITreeSiftFunction iTreeSiftFunction, WalkDeposit<WalkFile> walkDeposit, float progressStart, float progressSpan) {
        return null;
    }
}
