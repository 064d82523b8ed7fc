/*
 * Keeps files in a hidden directory under external storage, named with a hex string derived from
 * an MD5 digest of Build.DEVICE, and stores a string in a ".pd" file there. Each public method
 * first calls checkParentDir, which computes parentDirPath once and creates the directory. moveTo
 * flattens a file's location relative to the storage root into its name by replacing "/" with
 * SLASH_SUBSTITUTE, and moveOut reverses that to rebuild the original path. getLocks lists the
 * directory through FileTree.fileFilter.
 */
package com.elravan.cleanmaster.app;

import android.os.Build;
import android.text.TextUtils;

import com.elravan.cleanmaster.entity.filewalk.FileTree;
import com.elravan.cleanmaster.entity.filewalk.WalkFile;
import com.elravan.cleanmaster.utils.FileUtils;
import com.z048.common.utils.DirectoryUtils;
import com.z048.common.utils.Logger;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LockBoxHelper {

    public static void deletePd() {
        checkParentDir();
        File file = new File(parentDirPath + PASSWORD_FILE_NAME);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Returns null both when the file is missing and when its content is empty, so callers cannot
     * tell these apart.
     */
    public static String existPassd() {
        checkParentDir();
        File file = new File(parentDirPath + PASSWORD_FILE_NAME);
        if (!file.exists()) {
            return null;
        }
        String pp = FileUtils.readFileData(file.getPath());
        if (!TextUtils.isEmpty(pp)) {
            return pp;
        }
        return null;

    }

    /**
     * Creates the file if it is missing and then writes passd. A createNewFile failure is only
     * printed, and the write is still attempted.
     */
    public static void writePassd(String passd) {
        checkParentDir();
        File file = new File(parentDirPath + PASSWORD_FILE_NAME);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        FileUtils.writeFileData(file, passd);
    }

    public static final String PASSWORD_FILE_NAME = ".pd";
    public static final String SLASH_SUBSTITUTE = ";&";

    /**
     * Static and computed on demand: checkParentDir fills it whenever it is null or empty, and it
     * then persists for the process.
     */
    public static String parentDirPath;

    public static void checkParentDir() {
        if (TextUtils.isEmpty(parentDirPath)) {
            // An empty Build.DEVICE is replaced by "device" so the digest always has input.
            String path = TextUtils.isEmpty(Build.DEVICE) ? "device" : Build.DEVICE;
            path = StringToMd5(path);
            parentDirPath = DirectoryUtils.getExternalStorageDirectory() + "/Android/.sys_st_" + path + "/";
            File pdpFile = new File(parentDirPath);
            if (!pdpFile.exists()) {
                pdpFile.mkdirs();
            }
        }
    }

    /**
     * With storage root R, R/DCIM/a.jpg gives a parent of "R/DCIM/". Removing R leaves "/DCIM/",
     * and replacing each "/" gives ";&DCIM;&a.jpg" inside parentDirPath. String.replace is
     * literal, not a regex.
     */
    public static boolean moveTo(File f) {
        checkParentDir();
        String moveTargetPath = parentDirPath +
                (f.getParent() + "/").replace(DirectoryUtils.getExternalStorageDirectory(), "")
                        .replace("/", SLASH_SUBSTITUTE) + f.getName();
        Logger.d("moveTargetPath>>" + moveTargetPath);
        return FileUtils.moveFile(f.getPath(), moveTargetPath);
    }

    /**
     * file move to file-system
     */
    public static String moveOut(File f) {
        checkParentDir();

        String str = DirectoryUtils.getExternalStorageDirectory();
        final String name = f.getName();
        // Reverses moveTo: ";&DCIM;&a.jpg" becomes "/DCIM/a.jpg" appended to the root. The path is
        // returned even if the move fails, because moveFile's result is ignored.
        String moveTargetPath = str + name.replace(SLASH_SUBSTITUTE, "/");

        FileUtils.moveFile(f.getPath(), moveTargetPath);

        return moveTargetPath;
    }

    /**
     * Returns an empty immutable list when the directory is missing, empty, or listFiles returns
     * null.
     */
    public static List<WalkFile> getLocks() {
        checkParentDir();

        File pdpFile = new File(parentDirPath);
        if (pdpFile.exists()) {
            File[] files = pdpFile.listFiles(FileTree.fileFilter);
            if (files != null && files.length > 0) {
                List<WalkFile> file = new ArrayList<>();
                for (File f : files) {
                    file.add(new WalkFile(f));
                }
                return file;
            }
        }

        return Collections.emptyList();
    }

    public static String getFileName(String f) {
        String name = null;
        // split takes a regex, but ";&" contains no metacharacters, so it matches literally.
        // ";&DCIM;&a.jpg" yields "a.jpg", and a name without the separator is returned unchanged.
        String[] nameS = f.split(SLASH_SUBSTITUTE);
        if (nameS != null && nameS.length>1) {
            name = nameS[nameS.length - 1];
        } else {
            name = f;
        }

        return name;
    }


    /**
     * md5
     */
    static String StringToMd5(String str) {
        // Returns an empty string if UTF-8 or MD5 is unavailable.
        try {
            //创建一个提供信息摘要算法的对象，初始化为md5算法对象
            MessageDigest md = MessageDigest.getInstance("MD5");
            //计算后获得字节数组
            byte[] bs = md.digest(str.getBytes("UTF-8"));
            //把数组每一字节（一个字节占八位）换成16进制连成md5字符串
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < bs.length; i++) {
                // A single hex digit gets a leading "0", so 0x0a becomes "0a" rather than "a".
                if (Integer.toHexString(bs[i]).length() == 1) {
                    stringBuffer.append("0").append(Integer.toHexString(bs[i]));
                } else {
                    stringBuffer.append(Integer.toHexString(bs[i]));
                }
            }
            return stringBuffer.toString();
        } catch (UnsupportedEncodingException | NoSuchAlgorithmException e) {
        }
        return "";
    }

}
