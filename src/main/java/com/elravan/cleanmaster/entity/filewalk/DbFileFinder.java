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
     * Returns only images with a positive size whose file still exists on disk. An exception ends
     * the scan and keeps the rows read so far.
     */
    public List<WalkFile> getImageFilesFromDb() {
        ArrayList arrayList = new ArrayList();
        Cursor cursor = null;
        try {
            cursor = CustomApplication.getInstance().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_data", "_size", "date_modified"}, null, null, null);
            while (cursor.moveToNext()) {
                String string = cursor.getString(0);
                long j = cursor.getLong(1);
                if (j > 0) {
                    // date_modified is in seconds, so multiplying by 1000 gives milliseconds.
                    WalkFile walkFile = new WalkFile(string, j, cursor.getLong(2) * 1000);
                    walkFile.setExists(new File(string).exists());
                    if (walkFile.exists()) {
                        arrayList.add(walkFile);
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
        return arrayList;
    }

    /**
     * Hands each usable row of the external files table to the callback as soon as it is read.
     * Rows without a path or MIME type, or with size 0 or less, are skipped.
     */
    public void mapMediaStoreDb(String[] strArr, QueryCallback queryCallback) {
        System.currentTimeMillis();
        Cursor cursor = null;
        try {
            // the extended projection also carries the modification date and display name
            boolean z = strArr == this.hard;
            cursor = CustomApplication.getInstance().getContentResolver().query(MediaStore.Files.getContentUri("external"), strArr, null, null, null);
            Logger.e("mediaStoreCount:" + cursor.getCount());
            while (cursor.moveToNext()) {
                String string = cursor.getString(0);
                String string2 = cursor.getString(1);
                long j = cursor.getLong(2);
                if (string2 != null && j > 0 && string != null) {
                    WalkFile walkFile;
                    // Columns 3 and 4 are read only when the projection is the very `hard` array;
                    // an equal copy is read as the simple form.
                    if (z) {
                        long j2 = cursor.getLong(3) * 1000;
                        String string3 = cursor.getString(4);
                        if (TextUtils.isEmpty(string3)) {
                            // The fallback name is the text after the last slash, e.g.
                            // "/sdcard/a/b.jpg" gives "b.jpg".
                            string3 = string.substring(string.lastIndexOf("/") + 1);
                        }
                        walkFile = new WalkFile(string3, string, j, j2, string2);
                    } else {
                        walkFile = new WalkFile(string, j, string2);
                    }
                    queryCallback.callback(walkFile);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs even when the query or a callback throws.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override // com.elravan.cleanmaster.entity.filewalk.IFileTree
    public WalkFile convert(String str) {
        return null;
    }

    @Override // com.elravan.cleanmaster.entity.filewalk.IFileTree
    public List<WalkFile> trees(WalkFile walkFile, ITreeSiftFunction iTreeSiftFunction, WalkDeposit<WalkFile> walkDeposit, float f, float f2) {
        return null;
    }
}
