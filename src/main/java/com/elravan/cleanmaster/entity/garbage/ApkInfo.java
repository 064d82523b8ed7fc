/*
 * Holds display data for one APK file. The constructor asks PackageManager to parse the archive at
 * the file's path; when that succeeds it takes the label and icon from PackageUtil.getAppSnippet
 * and the version from the parsed PackageInfo. Otherwise it falls back to the file name, a generic
 * app icon and an empty version. Size is the file length at construction, and clean deletes the
 * wrapped file.
 */
package com.elravan.cleanmaster.entity.garbage;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.entity.filewalk.WalkFile;
import com.elravan.cleanmaster.utils.PackageUtil;
import com.elravan.kit.base.BaseApplication;

public class ApkInfo {

    /**
     * Only set through setPkgName; the constructor never fills it.
     */
    private String pkgName;
    private String name;
    private long size;
    private Drawable icon;
    private String version;
    private WalkFile walkFile;

    /**
     * Starts false and changes only through setCleanable; clean here does not consult it.
     */
    private boolean isCleanable;

    /**
     * Leaves walkFile null: clean checks for that, but getPath requires a file.
     */
    public ApkInfo() {
    }

    public ApkInfo(WalkFile walkFile) {
        this.walkFile = walkFile;
        //根据路径获取apk安装包Info
        PackageInfo pi = BaseApplication.getInstance().getPackageManager().getPackageArchiveInfo(this.walkFile.getPath(),
                PackageManager.GET_ACTIVITIES);
        //pi 不为null
        if (pi != null) {
            //解析Apk文件信息
            PackageUtil.AppSnippet as = PackageUtil.getAppSnippet(BaseApplication.getInstance(), pi.applicationInfo, this.walkFile.getPath());
            // If reading the label throws, for example when it is null, the name becomes empty
            // while the icon and version are still taken.
            try {
                this.name = "" + as.label.toString();
                this.icon = as.icon;
                // With a null versionName, string concatenation yields " ⓘ null".
                this.version = " ⓘ " + pi.versionName;
            } catch (Exception e) {
                this.name = "";
                this.icon = as.icon;
                this.version = " ⓘ " + pi.versionName;
            }
        } else {
            this.name = walkFile.getName();
            this.icon = BaseApplication.getInstance().getDrawable(R.drawable.ic_format_app);
            this.version = "";
        }
        // Snapshot taken once here; later changes to the file are not reflected unless setSize is
        // called.
        this.size = this.walkFile.length();
    }


    public void setSize(long size) {
        this.size = size;
    }

    public WalkFile getData() {
        return walkFile;
    }

    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public String getPath() {
        return walkFile.getPath();
    }

    public String getName() {
        return name;
    }

    public long getSize() {
        return this.size;
    }

    public Drawable getIcon() {
        return icon;
    }

    //如 PP助手 ⓘ 2.2.0
    public String getVersion() {
        return version;
    }

    //判断是否可清理
    public boolean isCleanable() {
        return isCleanable;
    }

    //设置可清理
    public void setCleanable(boolean cleanable) {
        isCleanable = cleanable;
    }

    //文件删除
    public void clean() {
        if (walkFile != null) {
            walkFile.clean();
        }
    }

}
