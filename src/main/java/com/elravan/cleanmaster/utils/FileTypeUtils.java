package com.elravan.cleanmaster.utils;

import com.elravan.cleanmaster.smasher.Traverser;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Tells a file's type from its first bytes rather than its name. The answer is an extension, or
 * several separated by ";" when one header serves many formats: the file's own extension first
 * when it is one of them, else the most common one.
 */
public class FileTypeUtils {
    /**
     * Header signatures in hex, each followed by its extensions.
     */
    static final String[] SIGNATURES = {
            "FFD8FF", "jpg;jpeg",
            "89504E470D0A1A0A", "png",
            "474946383761", "gif",
            "474946383961", "gif",
            "424D", "bmp",
            "25504446", "pdf",
            "504B0304", "zip;jar;apk;docx;xlsx;pptx",
            "526172211A07", "rar",
            "377ABCAF271C", "7z",
            "1F8B08", "gz",
            "425A68", "bz2",
            "D0CF11E0A1B11AE1", "doc;xls;ppt",
            "494433", "mp3",
            "FFFB", "mp3",
            "FFF3", "mp3",
            "FFF1", "aac",
            "FFF9", "aac",
            "2321414D520A", "amr",
            "4F676753", "ogg",
            "664C6143", "flac",
            "1A45DFA3", "mkv;webm",
            "464C5601", "flv",
            "3026B2758E66CF11", "wmv;wma",
            "7B5C727466", "rtf",
    };

    /**
     * The type of the file at path from its header; null for a null path or an unknown header.
     */
    public static String getFileType(String path) throws IOException {
        if (path == null) {
            return null;
        }
        byte[] head = new byte[16];
        int read = 0;
        try (InputStream in = new FileInputStream(path)) {
            for (int n; read < head.length && (n = in.read(head, read, head.length - read)) > 0; ) {
                read += n;
            }
        }
        StringBuilder hex = new StringBuilder();
        for (int i = 0; i < read; i++) {
            hex.append(String.format("%02X", head[i]));
        }
        String h = hex.toString();
        // RIFF containers and ISO media name their kind a few bytes in.
        if (h.startsWith("52494646") && h.length() >= 24) {
            String kind = new String(head, 8, 4, "US-ASCII");
            return kind.equals("WEBP") ? "webp" : kind.equals("WAVE") ? "wav" : kind.startsWith("AVI") ? "avi" : null;
        }
        if (read >= 12 && new String(head, 4, 4, "US-ASCII").equals("ftyp")) {
            String brand = new String(head, 8, 4, "US-ASCII");
            return brand.startsWith("M4A") ? "m4a" : brand.startsWith("3g") ? "3gp" : brand.startsWith("qt")
                    ? "mov" : brand.startsWith("hei") || brand.startsWith("mif1") ? "heic" : "mp4";
        }
        for (int i = 0; i < SIGNATURES.length; i += 2) {
            if (h.startsWith(SIGNATURES[i])) {
                String types = SIGNATURES[i + 1];
                String own = Traverser.getFileFormat(path);
                if (!own.isEmpty() && (";" + types + ";").contains(";" + own + ";") && !types.startsWith(own + ";")) {
                    types = own + ";" + (";" + types + ";").replace(";" + own + ";", ";").substring(1);
                    types = types.substring(0, types.length() - 1);
                }
                return types;
            }
        }
        return null;
    }
}
