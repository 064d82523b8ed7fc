// Stand-in for com.z048.common.utils.DirectoryUtils (outside code that cannot be had): storage
// paths, written from the project's callers.
package com.z048.common.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DirectoryUtils {

    /** The primary external storage path, without a trailing slash. */
    public static String getExternalStorageDirectory() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /** Root paths of all mounted storage volumes, the primary one included. */
    public static List<String> getAllSdPaths(Context context) {
        List<String> paths = new ArrayList<>();
        for (File dir : context.getExternalFilesDirs(null)) {
            if (dir == null || !Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState(dir))) continue;
            String path = dir.getAbsolutePath();
            int end = path.indexOf("/Android/data");
            String root = end > 0 ? path.substring(0, end) : path;
            if (!paths.contains(root)) paths.add(root);
        }
        return paths;
    }
}
