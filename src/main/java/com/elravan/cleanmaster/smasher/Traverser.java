package com.elravan.cleanmaster.smasher;

import android.media.MediaScannerConnection;

import com.elravan.cleanmaster.entity.filewalk.FileTree;
import com.elravan.cleanmaster.entity.filewalk.WalkFile;
import com.elravan.cleanmaster.entity.image.ScreenImageResults;
import com.elravan.kit.base.BaseApplication;
import com.z048.common.utils.DirectoryUtils;

import java.io.File;
import java.util.List;

/**
 * Static helpers over plain file paths: extensions, the photo walk of the slimming screen, and
 * telling the media store about files that are gone.
 */
public class Traverser {
    /**
     * Photos smaller than this are not worth compressing.
     */
    static final long MIN_COMPRESS_LENGTH = 512 * 1024;

    /**
     * The lower-case extension of the last path segment, without the dot; "" when the name has
     * none, null for a null path.
     */
    public static String getFileFormat(String path) {
        if (path == null) {
            return null;
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase();
    }

    /**
     * Rescans the paths: the media store drops the entries whose files no longer exist.
     */
    public static void notifyMediaDatab(List<String> paths) {
        MediaScannerConnection.scanFile(BaseApplication.getInstance(), paths.toArray(new String[0]), null, null);
    }

    /**
     * Adds the JPEG and PNG photos under dir ("" for the whole external storage), walking its
     * visible folders. With onlyCompressible, screenshots, copies ImageCompresser already made and
     * photos under 512 KiB are left out.
     */
    public static void getAllImageFiles(String dir, List<WalkFile> out, boolean onlyCompressible) {
        File[] files = new File(dir.isEmpty() ? DirectoryUtils.getExternalStorageDirectory() : dir).listFiles(FileTree.fileFilter);
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                getAllImageFiles(file.getPath(), out, onlyCompressible);
                continue;
            }
            String format = getFileFormat(file.getName());
            if (!"jpg".equals(format) && !"jpeg".equals(format) && !"png".equals(format)) {
                continue;
            }
            if (onlyCompressible && (file.getPath().toLowerCase().contains(ScreenImageResults.SCREEN_FITER_TAG)
                    || file.getName().contains(ImageCompresser.COMPRESSED_TAG + ".") || file.length() < MIN_COMPRESS_LENGTH)) {
                continue;
            }
            out.add(new WalkFile(file));
        }
    }
}
