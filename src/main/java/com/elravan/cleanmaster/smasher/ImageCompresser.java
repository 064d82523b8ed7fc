package com.elravan.cleanmaster.smasher;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Recompresses a JPEG or PNG photo into a new file beside it, named with COMPRESSED_TAG before
 * the extension, so that later scans do not offer the copy again.
 */
public class ImageCompresser {
    public static final String COMPRESSED_TAG = "_z";

    /**
     * Writes the compressed copy of src and returns its path. Returns "" when src is not a JPEG or
     * PNG, cannot be decoded or written, or the copy would not be smaller than the original.
     */
    public static String compressNews(String src, ImageCompressLevel level) {
        String format = Traverser.getFileFormat(src);
        Bitmap.CompressFormat compressFormat = "png".equals(format) ? Bitmap.CompressFormat.PNG
                : "jpg".equals(format) || "jpeg".equals(format) ? Bitmap.CompressFormat.JPEG : null;
        if (compressFormat == null) {
            return "";
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(src, options);
        int longest = Math.max(options.outWidth, options.outHeight);
        if (longest <= 0) {
            return "";
        }
        // Decodes at the largest power-of-two reduction that still keeps maxSide, then scales the
        // rest of the way.
        int sample = 1;
        while (longest / (sample * 2) >= level.getMaxSide()) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = decode(src, options);
        if (bitmap == null) {
            return "";
        }
        float scale = level.getMaxSide() / (float) Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (scale < 1) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }
        File source = new File(src);
        String name = source.getName();
        File target = new File(source.getParent(), name.substring(0, name.lastIndexOf('.')) + COMPRESSED_TAG + name.substring(name.lastIndexOf('.')));
        boolean written;
        try (FileOutputStream out = new FileOutputStream(target)) {
            written = bitmap.compress(compressFormat, level.getQuality(), out);
        } catch (IOException e) {
            written = false;
        } finally {
            bitmap.recycle();
        }
        if (!written || target.length() == 0 || target.length() >= source.length()) {
            target.delete();
            return "";
        }
        if (compressFormat == Bitmap.CompressFormat.JPEG) {
            keepOrientation(src, target.getPath());
        }
        return target.getPath();
    }

    static Bitmap decode(String path, BitmapFactory.Options options) {
        try (FileInputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Re-encoding drops the EXIF block, so the rotation a camera recorded is copied over.
     */
    static void keepOrientation(String src, String target) {
        try {
            String orientation = new ExifInterface(src).getAttribute(ExifInterface.TAG_ORIENTATION);
            if (orientation != null) {
                ExifInterface exif = new ExifInterface(target);
                exif.setAttribute(ExifInterface.TAG_ORIENTATION, orientation);
                exif.saveAttributes();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
