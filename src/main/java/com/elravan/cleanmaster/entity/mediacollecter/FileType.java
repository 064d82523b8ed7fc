/*
 * Lists the file categories, each with label, theme color and icon resource IDs and the collecter
 * class that sorts files into it. getResults creates a new collecter by reflection, so each scan
 * gets its own lists and totals. Constant order sets the order in which FileScanner offers files
 * to the collecters.
 */
package com.elravan.cleanmaster.entity.mediacollecter;

import com.elravan.cleanmaster.R;
import com.z048.common.utils.Logger;

public enum FileType {
    IMAGE(R.string.image,R.color.color27,R.drawable.ic_myfiles_photo,ImageCollecter.class),
    VIDEO(R.string.video,R.color.color30,R.drawable.ic_myfiles_video,VideoCollecter.class),
    AUDIO(R.string.audio,R.color.color28,R.drawable.ic_myfiles_music,AudioCollecter.class),
    DOCUMENT(R.string.document,R.color.color23,R.drawable.ic_myfiles_files,DocumentCollecter.class),
    DOWNLOAD(R.string.download,R.color.color48,R.drawable.ic_myfiles_download,DownloadCollecter.class),
    ZIP(R.string.archive,R.color.color29,R.drawable.ic_myfiles_zip,ZipCollecter.class),
    APK(R.string.apk,R.color.color25,R.drawable.ic_myfiles_app,ApkCollecter.class),
    ;

    int label;
    int themeColor;
    int src;
    Class collecterClass;

    public int getLabel() {
        return label;
    }

    public int getThemeColor() {
        return themeColor;
    }

    public int getSrc() {
        return src;
    }

    /**
     * Parameter order is label, theme color, icon, collecter class; the assignments follow names
     * rather than position.
     */
    private FileType(int label,int themeColor,int src,Class collecterClass){
        this.src = src;
        this.label = label;
        this.themeColor = themeColor;
        this.collecterClass = collecterClass;
    }

    <T extends ICollecter> T getResults() {
        ICollecter result = null;
        try {
            // newInstance needs a public no-argument constructor. Each collecter uses the implicit
            // one, which runs FileCollecter's constructor and so preInit.
            result = (ICollecter) collecterClass.newInstance();
        } catch (Throwable e) {
            e.printStackTrace();
            Logger.d("e >" + e.getMessage());
        }
        return (T) result;
    }



}
