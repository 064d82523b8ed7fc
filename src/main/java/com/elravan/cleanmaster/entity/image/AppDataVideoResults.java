/*
 * Applies the app-data grouping to files whose type is "video". Each such file under <host
 * storage>/Android/data/<dir>/ is filed under <dir>, and each new <dir> is looked up once as a
 * package so its group can carry the app label and icon. The prefix, context and PackageManager
 * come from prepare, which the base constructor calls before any filter call.
 */
package com.elravan.cleanmaster.entity.image;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.elravan.cleanmaster.Config;
import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.entity.filewalk.IFile;
import com.elravan.cleanmaster.entity.filewalk.WalkFile;
import com.elravan.kit.base.BaseApplication;
import com.z048.common.livedatas.LocalAppDataProvider;
import com.z048.common.utils.AppImageHelper;

public class AppDataVideoResults extends MediaGarbageResults {
    Context applicationContext;
    PackageManager packageManager;
    String tag;

    @Override
    public void prepare() {
        super.prepare();
        this.tag = Config.get().getStorageMgr().getHostStorage().getPath() + "/Android/data/";
        this.applicationContext = BaseApplication.getInstance();
        this.packageManager = this.applicationContext.getPackageManager();
    }

    @Override
    public void filter(IFile file, String groupName) {
        String path = file.getPath();
        // Only videos under the Android/data/ prefix pass; anything else returns without touching
        // the map or the total.
        if (getMimeType().equals(file.getMimeType()) && path.contains(this.tag)) {
            String relativePath = path.replace(this.tag, "");
            // If no slash is left after the prefix is stripped, the file sits directly in
            // Android/data/ with no package directory, so it is skipped.
            int slash = relativePath.indexOf("/");
            if (slash < 0) {
                return;
            }
            String packageDir = relativePath.substring(0, slash);
            if (!this.fileMap.containsKey(packageDir)) {
                MediaCarrier mediaCarrier = new MediaCarrier();
                PackageInfo packageInfo = LocalAppDataProvider.isExistPkg(this.packageManager, packageDir);
                if (packageInfo == null) {
                    mediaCarrier.setName(this.applicationContext.getString(R.string.unknow));
                } else {
                    Drawable appIcon = AppImageHelper.getAppIcon(this.applicationContext, packageInfo.packageName);
                    mediaCarrier.setName(packageInfo.applicationInfo.loadLabel(this.packageManager).toString());
                    mediaCarrier.setIcon(appIcon);
                }
                this.fileMap.put(packageDir, mediaCarrier);
            }
            this.fileMap.get(packageDir).getDatas().add((WalkFile) file);
            countTotalFileLength(file.length());
        }
    }

    @Override
    public String getMimeType() {
        return "video";
    }

    @Override
    public int getName() {
        return R.string.appdata_video;
    }

    @Override
    public boolean isExpand() {
        // Overrides the base default of true.
        return false;
    }
}
