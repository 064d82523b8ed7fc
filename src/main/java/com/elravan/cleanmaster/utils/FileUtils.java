/*
 * Helpers used by the file screens. MIME lookup goes through a static extension table filled once
 * at class load; getMIMEType takes the extension from Traverser.getFileFormat and lowercases it.
 * openFiles and shareFiles build intents whose data are content URIs from the app's FileProvider,
 * grant read access to them and hand them to start(). start() adds a new-task flag outside an
 * activity and turns a missing handler into a toast. The text and move helpers log I/O failures
 * instead of throwing them.
 */
package com.elravan.cleanmaster.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.smasher.Traverser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * File helpers: MIME types from extensions, opening and sharing files through the app's
 * FileProvider, small text files and moving files.
 */
public class FileUtils {
    /**
     * Authority suffix of the FileProvider declared in the manifest over res/xml/file_paths.
     */
    public static final String PROVIDER_SUFFIX = ".fileprovider";

    /**
     * Keys are lower-case extensions without the dot; the static block below fills the map.
     */
    static final Map<String, String> MIME_TYPES = new HashMap<>();

    static {
        // Entries come in pairs, extension then type, and the loop below reads them two at a time;
        // a repeated extension would keep the later type.
        String[] table = {
                "jpg", "image/jpeg", "jpeg", "image/jpeg", "png", "image/png", "gif", "image/gif",
                "bmp", "image/bmp", "webp", "image/webp", "heic", "image/heic", "heif", "image/heif",
                "mp4", "video/mp4", "3gp", "video/3gpp", "mkv", "video/x-matroska", "webm", "video/webm",
                "avi", "video/x-msvideo", "mov", "video/quicktime", "flv", "video/x-flv", "wmv", "video/x-ms-wmv",
                "ts", "video/mp2t", "m4v", "video/mp4",
                "mp3", "audio/mpeg", "m4a", "audio/mp4", "aac", "audio/aac", "wav", "audio/x-wav",
                "ogg", "audio/ogg", "flac", "audio/flac", "amr", "audio/amr", "opus", "audio/ogg",
                "wma", "audio/x-ms-wma", "mid", "audio/midi",
                "apk", "application/vnd.android.package-archive",
                "txt", "text/plain", "log", "text/plain", "html", "text/html", "htm", "text/html",
                "xml", "text/xml", "json", "application/json", "pdf", "application/pdf",
                "doc", "application/msword",
                "docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                "xls", "application/vnd.ms-excel",
                "xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
                "ppt", "application/vnd.ms-powerpoint",
                "pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation",
                "zip", "application/zip", "rar", "application/x-rar-compressed", "7z", "application/x-7z-compressed",
                "gz", "application/gzip", "tar", "application/x-tar", "jar", "application/java-archive",
                "bz2", "application/x-bzip2",
        };
        for (int i = 0; i < table.length; i += 2) {
            MIME_TYPES.put(table[i], table[i + 1]);
        }
    }

    /**
     * The MIME type of a path or file name from its extension; "" when unknown.
     */
    public static String getMIMEType(String path) {
        return getMIMETypeWithFormat(Traverser.getFileFormat(path));
    }

    /**
     * The MIME type of an extension (without the dot, any case); "" when unknown.
     */
    public static String getMIMETypeWithFormat(String format) {
        // For example, "JPG" is lowercased to "jpg" and maps to image/jpeg; a null or unlisted
        // extension gives "".
        String type = format == null ? null : MIME_TYPES.get(format.toLowerCase());
        return type == null ? "" : type;
    }

    static Uri getUri(Context context, File file) {
        // FileProvider throws IllegalArgumentException when the file lies outside the paths the
        // provider is set up to share.
        return FileProvider.getUriForFile(context, context.getPackageName() + PROVIDER_SUFFIX, file);
    }

    /**
     * Lets another app show the file; a toast tells when no app can.
     */
    public static void openFiles(Context context, File file) {
        String type = getMIMEType(file.getName());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(getUri(context, file), type.isEmpty() ? "*/*" : type);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        start(context, intent);
    }

    /**
     * Offers the files to the apps that can receive them.
     */
    public static void shareFiles(Context context, List<File> files) {
        Intent intent;
        String type = files.size() == 1 ? getMIMEType(files.get(0).getName()) : "";
        if (files.size() == 1) {
            intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, getUri(context, files.get(0)));
        } else {
            ArrayList<Uri> uris = new ArrayList<>();
            for (File file : files) {
                uris.add(getUri(context, file));
            }
            intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        }
        intent.setType(type.isEmpty() ? "*/*" : type);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Wrapped in a chooser, so the user picks the receiving app each time.
        start(context, Intent.createChooser(intent, context.getString(R.string.share_method)));
    }

    static void start(Context context, Intent intent) {
        // Starting an activity from a context that is not an activity requires
        // FLAG_ACTIVITY_NEW_TASK, or the platform throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, R.string.android_unknow_not_support, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The whole file as UTF-8 text, or null when it cannot be read.
     */
    public static String readFileData(String path) {
        try (InputStream in = new FileInputStream(path)) {
            // The buffer is sized from the reported file length. The loop stops at end of file, so
            // a file shorter than reported yields only the bytes actually read.
            byte[] data = new byte[(int) new File(path).length()];
            int read = 0;
            for (int n; read < data.length && (n = in.read(data, read, data.length - read)) > 0; ) {
                read += n;
            }
            return new String(data, 0, read, StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Replaces the file's content with the text.
     */
    public static void writeFileData(File file, String data) {
        try (OutputStream out = new FileOutputStream(file)) {
            // Opening the stream empties the file, so after a failed write it holds at most part
            // of the text.
            out.write(data.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves a file, creating the target's folders. A rename is tried first; across volumes the
     * file is copied and the source deleted.
     */
    public static boolean moveFile(String from, String to) {
        File source = new File(from);
        File target = new File(to);
        // Parent folders are created first because both renameTo and FileOutputStream fail when
        // they are missing.
        File parent = target.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // renameTo succeeds only within one file system and costs almost nothing there; otherwise
        // it returns false and the copy below runs.
        if (source.renameTo(target)) {
            return true;
        }
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[64 * 1024];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // The partly written target is deleted, so a failed copy leaves only the source.
            target.delete();
            return false;
        }
        // The result reports whether the source was deleted; if that fails, the copy stays in
        // place and false is returned.
        return source.delete();
    }
}
