/*
 * Lists large-file categories, each with a matching key, a display name, an icon and a description
 * resource id, plus a scanBackup value that is 0 for every constant here. APK's key is the Android
 * package MIME type, and APPLICATION has an empty key and no icon or description.
 */
package com.elravan.cleanmaster.entity.garbage;

import com.elravan.cleanmaster.R;

public enum LargeFileType {
    IMAGE("image", R.string.image, R.mipmap.ic_images, R.string.clean_images_sub, 0),
    VIDEO("video", R.string.video, R.mipmap.ic_videos, R.string.clean_videos_sub, 0),
    AUDIO("audio", R.string.audio, R.mipmap.ic_voice_notes, R.string.clean_audios_sub, 0),
    APK("application/vnd.android.package-archive", R.string.apk_files, R.mipmap.ic_apk_files, 0, 0),
    OTHER("other", R.string.document, R.mipmap.ic_documents, R.string.clean_documents_sub, 0),
    BACKUP("backup", R.string.backup, R.mipmap.ic_documents, R.string.clean_documents_sub, 0),
    APPLICATION("", R.string.unknow, 0, 0, 0);

    int stringRes;
    int drawableRes;
    String key;//关键字，判断文件对应类型的值
    int describe;
    int scanBackup;

    public int getStringRes() {
        return stringRes;
    }

    public int getDrawableRes() {
        return drawableRes;
    }

    public String getKey() {
        return key;
    }

    public int getDescribe() {
        return describe;
    }

    public int getScanBackup() {
        return scanBackup;
    }

    /**
     * Arguments map in order to key, name string, icon, description and scanBackup; 0 stands where
     * no resource applies.
     */
    LargeFileType(String key, int string, int drawable, int describe, int scanBackup) {
        this.key = key;
        this.stringRes = string;
        this.drawableRes = drawable;
        this.describe = describe;
        this.scanBackup = scanBackup;
    }
}
