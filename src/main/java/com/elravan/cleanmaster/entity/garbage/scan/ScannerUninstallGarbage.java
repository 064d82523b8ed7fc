/*
 * Looks for leftovers of apps that are no longer installed. Each folder under the host storage's
 * Android/data whose name looks like a dotted package name, and which the package manager lookup
 * does not find, is walked as a file tree. A non-empty walk is reported as UninstalledAppGarbage.
 * All of this runs on the calling thread, checking the listener's break flag before each folder,
 * and ends by logging the elapsed time and reporting completion.
 */
package com.elravan.cleanmaster.entity.garbage.scan;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.elravan.cleanmaster.Config;
import com.elravan.cleanmaster.entity.filewalk.FileTree;
import com.elravan.cleanmaster.entity.filewalk.FileTreeCallback;
import com.elravan.cleanmaster.entity.filewalk.WalkFile;
import com.elravan.cleanmaster.entity.filewalk.IFileTree;
import com.elravan.cleanmaster.entity.filewalk.sift.SiftNormalFunction;
import com.elravan.cleanmaster.entity.garbage.GarbageType;
import com.elravan.cleanmaster.entity.garbage.UninstalledAppGarbage;
import com.z048.common.livedatas.LocalAppDataProvider;
import com.z048.common.utils.Logger;
import com.z048.common.utils.Utils;

import java.io.File;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class ScannerUninstallGarbage extends BaseScanGarbage {
    Context mContext;
    /**
     * Bridges file-tree events to the scan listener; isScanBreak treats a missing listener as not
     * broken.
     */
    FileTreeCallback callback = new FileTreeCallback() {
        @Override
        public void onScanDirChange(String dir) {
            getListener().onScanDirChange(dir);
        }

        @Override
        public boolean isScanBreak() {
            ScanGarbageListener listener = getListener();
            return listener == null ? false : listener.isBreak();
        }
    };

    @Override
    public GarbageType getType() {
        return GarbageType.Uninstall;
    }

    @Override
    public void doScanGarbage(ScanGarbageListener scanGarbageListener) {
        mContext = Utils.getApplicationByReflection();
        setListener(scanGarbageListener);
        long l1 = System.currentTimeMillis();
        String path = Config.get().getStorageMgr().getHostStorage().getPath();
        String root = path + "/Android/data/";
        if (!TextUtils.isEmpty(root)) {
            IFileTree iFileTree = FileTree.getTreeWithFileApi(true);
            File file = new File(root);
            if (file.exists() && file.isDirectory()) {
                File[] files = file.listFiles();
                if (files != null) {
                    // Needs at least two dot-separated identifiers, each starting with a letter or
                    // underscore: "com.example.app" matches, while "data", ".nomedia" and "1a.b"
                    // do not.
                    String regex = "^([a-zA-Z_][a-zA-Z0-9_]*)+([.][a-zA-Z_][a-zA-Z0-9_]*)+$";
                    Pattern compile = Pattern.compile(regex);
                    Matcher matcher = null;
                    PackageManager pm = mContext.getPackageManager();
                    SiftNormalFunction function = new SiftNormalFunction(null);
                    for (int i = 0; i < files.length; i++) {
                        if (callback.isScanBreak()) {
                            break;
                        }
                        File f = files[i];
                        if (files != null) {
                            // Each child path is the root plus the folder name, so taking out the
                            // root leaves just the package-like name.
                            String given = files[i].getPath().replace(root, "");
                            // One Matcher is created and then reset for each name instead of being
                            // rebuilt for every folder.
                            if (matcher == null) {
                                matcher = compile.matcher(given);
                            } else {
                                matcher = matcher.reset(given);
                            }
                            boolean matches = matcher.matches();
                            if (!matches) {
                                continue;
                            }

                            //过滤已安装的应用
                            PackageInfo applicationInfo = LocalAppDataProvider.isExistPkg(pm, given);
                            // A null lookup is taken to mean the package is not installed, so only
                            // then is the folder walked.
                            if (applicationInfo == null) {
                                // Walks the whole folder through SiftNormalFunction built with a
                                // null argument; folders whose walk returns nothing are not
                                // reported.
                                List<WalkFile> trees = iFileTree.trees(f.getPath(), function);
                                if (!trees.isEmpty()) {
                                    getListener().onScanGarbage(new UninstalledAppGarbage(given, trees));
                                }
                            }
                        }
                    }
                }
            }
        }
        long l2 = System.currentTimeMillis();
        Logger.e("scanUninstall >>> " + (l2 - l1));
        // Reached after a break too, so the caller hears completion either way.
        scanGarbageListener.onComplete(getType());
    }
}
