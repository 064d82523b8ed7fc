/*
 * Supplies file and app data to the screens: the scan, export-listing and export methods do their
 * work on the RxJava io scheduler and deliver results on the Android main thread, through a
 * caller's Consumer or SingleLiveData. getApkInfos lists launchable non-system apps sorted by
 * label, with this app placed first. exportApps copies the chosen apps' installed APKs into
 * EXPORTED_APK_PATH, and export appends each finished copy to the shared exportList field, which
 * exportApps then posts. The icon helpers map garbage types, large-file types, MIME types and file
 * extensions to drawable resources, caching resolved drawables on the file objects and loading APK
 * icons asynchronously.
 */
package com.elravan.cleanmaster.app;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.text.TextUtils;
import android.widget.ImageView;

import com.elravan.cleanmaster.CustomApplication;
import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.entity.filewalk.FileTree;
import com.elravan.cleanmaster.entity.filewalk.IFile;
import com.elravan.cleanmaster.entity.filewalk.WalkFile;
import com.elravan.cleanmaster.entity.filewalk.sift.SiftApkFunction;
import com.elravan.cleanmaster.entity.garbage.ApkInfo;
import com.elravan.cleanmaster.entity.garbage.GarbageType;
import com.elravan.cleanmaster.entity.garbage.LargeFileType;
import com.elravan.cleanmaster.entity.garbage.scan.ScanGarbageListener;
import com.elravan.cleanmaster.entity.mediacollecter.FileFormat;
import com.elravan.cleanmaster.entity.mediacollecter.FileScanner;
import com.elravan.cleanmaster.entity.mediacollecter.FileType;
import com.elravan.cleanmaster.entity.mediacollecter.ICollecter;
import com.elravan.cleanmaster.smasher.Traverser;
import com.elravan.cleanmaster.utils.FileUtils;
import com.elravan.cleanmaster.utils.PackageUtil;
import com.elravan.cleanmaster.widget.GlideRequestOptionMgr;
import com.elravan.kit.base.BaseApplication;
import com.z048.common.livedatas.SingleLiveData;
import com.z048.common.utils.AppImageHelper;
import com.z048.common.utils.DirectoryUtils;
import com.z048.common.utils.GlideManager;
import com.z048.common.utils.Logger;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FileDataProvider {

    /**
     * Export directory under external storage. getExportedApks reads from it and export writes to
     * it; the trailing slash matters because exportApps appends file names directly.
     */
    public static final String EXPORTED_APK_PATH = DirectoryUtils.getExternalStorageDirectory() + "/DcApksEx/";
    /**
     * Holder idiom: the JVM initializes this nested class only on the first get(), so one shared
     * instance is created lazily without explicit locking.
     */
    private static class SingletonHolder {

        private static final FileDataProvider DEFAULT_MANAGER = new FileDataProvider();
    }


    public static FileDataProvider get() {
        return SingletonHolder.DEFAULT_MANAGER;
    }

    /**
     * Empty body, so calling it has no effect.
     */
    public void init() {

    }


    /**
     * Each call builds a fresh FileScanner on an io thread, and the consumer receives the
     * resulting list on the main thread.
     */
    public void scanMediaFiles(Consumer<? super List<ICollecter<WalkFile>>> consumer) {
        Observable.just(true).map(aBoolean -> new FileScanner().scannMediaFiles()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(consumer);
    }

    public void scanMediaSingle(FileType fileType, Consumer<? super ICollecter<WalkFile>> consumer) {
        Observable.just("").map(new Function<String, ICollecter<WalkFile>>() {
            @Override
            public ICollecter<WalkFile> apply(String s) throws Throwable {
                return new FileScanner().scannMediaSingle(fileType);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(consumer);
    }

    /**
     * Scans only targetPath for the given type. Since scannFiles runs on the io thread, any calls
     * it makes on listener also happen there, not on the main thread.
     */
    public void scanMediaSingle(
            String targetPath,
            FileType fileType,
            Consumer<? super ICollecter<WalkFile>> consumer,
            ScanGarbageListener listener) {
        Observable.just("").map(new Function<String, ICollecter<WalkFile>>() {
            @Override
            public ICollecter<WalkFile> apply(String s) throws Throwable {
                return new FileScanner().scannFiles(targetPath, fileType, listener);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(consumer);
    }

    public void getExporteds( Consumer<? super List<ApkInfo>> consumer) {
        Observable.just(true).map(aBoolean -> getExportedApks()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(consumer);
    }

    /**
     * Walks EXPORTED_APK_PATH through a SiftApkFunction filter and wraps each matched WalkFile in
     * an ApkInfo named after the file. Returns an empty list when nothing matches. It runs
     * synchronously, so getExporteds wraps it in an io-thread Observable.
     */
    static List<ApkInfo> getExportedApks() {
        List<ApkInfo> apkInfos = new ArrayList<>();
        List<WalkFile> entities = FileTree.getTreeWithFileApi(false).trees(EXPORTED_APK_PATH
                , new SiftApkFunction(FileTreeScanBreakCallback.INSTANCE));
        if (!entities.isEmpty()) {
            for (int i = 0; i < entities.size(); i++) {
                ApkInfo info = new ApkInfo(entities.get(i));
                info.setName(entities.get(i).getName());
                apkInfos.add(info);
            }
        }
        return apkInfos;
    }

    /**
     * Suffix and oat subdirectory names that canbeExport uses to build odex paths next to an
     * installed APK.
     */
    final String apkFormat = ".apk";
    final String odex = ".odex";
    final String oat32 = "oat/arm";
    final String oat64 = "oat/arm64";

    /**
     * Runs synchronously on the caller's thread, loading labels and icons. Only activities
     * handling MAIN/LAUNCHER are queried, so apps without a launcher entry are absent. One ApkInfo
     * is made per resolved activity, so a package with two launcher activities appears twice.
     */
    public List<ApkInfo> getApkInfos() {
        BaseApplication context = BaseApplication.getInstance();
        String package_name = context.getPackageName();

        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);

        List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(intent, 0);

        List<ApkInfo> apkInfos = new ArrayList<>();
        ApkInfo obj = null;
        for (int i = 0; i < resolveInfos.size(); ++i) {
            ApplicationInfo applicationInfo = resolveInfos.get(i).activityInfo.applicationInfo;
            String pkg = applicationInfo.packageName;
            // Keeps only apps without FLAG_SYSTEM, so updated system apps, which still carry that
            // flag, are excluded as well.
            boolean bCleanable = ((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0);
            if (bCleanable) {
                ApkInfo apkInfo = new ApkInfo();
                apkInfo.setPkgName(pkg);
                apkInfo.setIcon(AppImageHelper.getAppIcon(context,pkg));
                // 应用的名字
                String name = applicationInfo.loadLabel(packageManager).toString();
                apkInfo.setName(name);
                // This app's own entry is kept aside in obj so that it escapes sorting and can
                // later be inserted at index 0.
                if (!package_name.equals(applicationInfo.packageName)) {
                    apkInfos.add(apkInfo);
                } else {
                    obj = apkInfo;
                }
            }
        }
        if (apkInfos.size() > 1) {
            Collections.sort(apkInfos, new Comparator<ApkInfo>() {
                // Example: "apple", "banana" and "Banana" sort as apple, Banana, banana. The two
                // bananas tie case-insensitively, and compareTo puts 'B' (66) before 'b' (98). A
                // null name compares equal to anything.
                public int compare(ApkInfo arg0, ApkInfo arg1) {// case-insensitive order, ties broken case-sensitively
                    if (arg0.getName() == null || arg1.getName() == null) {
                        return 0;
                    }
                    int compareResult = String.CASE_INSENSITIVE_ORDER.compare(arg0.getName(), arg1.getName());
                    if (compareResult == 0) {
                        return arg0.getName().compareTo(arg1.getName());
                    } else {
                        return compareResult;
                    }
                }
            });
        }
        // If this app has several launcher activities, only the last one assigned to obj is kept.
        if (obj != null) {
            apkInfos.add(0, obj);
        }
        Logger.e("apkInfos:::" + apkInfos.size());
        return apkInfos;
    }

    /**
     * Replaced by a new list at the start of each exportApps run; export appends to it, and the
     * run then posts it to liveData.
     */
    List<WalkFile> exportList;


    /**
     * On an io thread, each cleanable entry's installed sourceDir is copied to
     * EXPORTED_APK_PATH/<name>_<versionName>.apk; e.g. "Notes" at version "2.1" becomes
     * Notes_2.1.apk. Packages no longer installed throw NameNotFoundException and are skipped.
     * postValue is used because this runs off the main thread.
     */
    public void exportApps(List<ApkInfo> apkInfos, SingleLiveData<List<WalkFile>> liveData) {
        Observable.create((ObservableOnSubscribe<Object>) emitter -> {
            PackageManager packageManager = BaseApplication.getInstance().getPackageManager();
            exportList = new ArrayList<>();
            for (int i = 0; i < apkInfos.size(); i++) {
                ApkInfo apkInfo = apkInfos.get(i);
                if (apkInfo.isCleanable()) {
                    try {
                        PackageInfo packInfo = packageManager.getPackageInfo(apkInfo.getPkgName(), PackageManager.GET_META_DATA);
                        String sourcePath = packInfo.applicationInfo.sourceDir;
                        String name = apkInfo.getName();
                        String targetPath = EXPORTED_APK_PATH + name + "_" + packInfo.versionName + ".apk";
                        if (exportList != null) {
                            export(sourcePath, targetPath, name, liveData);
                        }

                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }
            liveData.postValue(exportList);
            // Only successful exports appear here, because export adds a file to exportList only
            // after the copy completes; these paths are then handed to the media scanner for
            // indexing.
            String[] paths = new String[exportList.size()];
            for (int i = 0; i < exportList.size(); i++) {
                paths[i] = exportList.get(i).getPath();
            }
            MediaScannerConnection.scanFile(BaseApplication.getInstance(), paths, null, null);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe();

    }


    /**
     * Takes the name up to ".apk" as the title. For /data/app/pkg/base.apk it checks
     * /data/app/base.odex, /data/app/pkg/oat/arm/base.odex and /data/app/pkg/oat/arm64/base.odex,
     * returning true only when none exists. A name without ".apk" makes indexOf return -1, and
     * substring then throws.
     */
    private boolean canbeExport(String sourcePath) {
        String parentPath = new File(sourcePath).getParent();
        String fileName = new File(sourcePath).getName();
        String fileTitle = fileName.substring(0, fileName.indexOf(apkFormat));
        String odexPath32 = new File(parentPath).getParent() + "/" + fileTitle + odex;
        String odexPath64 = parentPath + "/" + oat32 + "/" + fileTitle + odex;

        String vdexODexPath32 = parentPath + "/" + oat64 + "/" + fileTitle + odex;
        return !(new File(odexPath32).exists()) && !(new File(odexPath64).exists()) && !(new File(vdexODexPath32).exists());
    }

    /**
     * Creates the export directory if needed and deletes any same-named target so the result is a
     * fresh copy. On any exception it logs, closes both streams and deletes the partial target, so
     * no truncated APK is left and nothing is added to exportList.
     */
    private void export(String sourcePath, String targetPath, String appName, SingleLiveData<List<WalkFile>> liveData) {
        FileInputStream is = null;
        FileOutputStream os = null;
        try {
            String base = EXPORTED_APK_PATH;
            if (!new File(base).exists()) {
                new File(base).mkdirs();
            }
            File target = new File(targetPath);
            if (target.exists()) {
                target.delete();
                //存在同名导出应用，则直接删除重新导出
            }
            target.createNewFile();
            is = new FileInputStream(new File(sourcePath));
            os = new FileOutputStream(target);
            FileChannel fcin = is.getChannel();
            FileChannel fcout = os.getChannel();
            while (fcin.position() != fcin.size()) {
                long trunk;
                //1MB / trunk
                long trunkSize = 1 * 1024 * 1024;
                // Chunks are at most 1 MB: a 2.5 MB file is copied as 1 MB, 1 MB, then 0.5 MB.
                if (fcin.size() - fcin.position() < trunkSize) {
                    trunk = (int) (fcin.size() - fcin.position());
                } else {
                    trunk = trunkSize;
                }
                // transferTo with an explicit position does not move fcin's position, so the next
                // line advances it by hand. The loop ends once position equals size.
                fcin.transferTo(fcin.position(), trunk, fcout);
                fcin.position(fcin.position() + trunk);
            }
            // Closing a channel obtained from a stream also closes that stream, so the success
            // path needs no separate stream close.
            fcin.close();
            fcout.close();
            exportList.add(new WalkFile(targetPath));
        } catch (Exception e) {
            Logger.e("e>========>" + e.getMessage() + ",t>>" + targetPath);
            closeQuietly(is);
            closeQuietly(os);
            new File(targetPath).delete();
        }

    }

    /**
     * Ignores null and swallows IOException from close, so cleanup inside export's catch block
     * cannot itself throw.
     */
    private static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * Any other type, including null (compared with ==), falls through to ic_appclean_appjunks.
     */
    public static int adaptGarbageTypeIcon(GarbageType type) {
        return type == GarbageType.Uninstall ? R.drawable.ic_appclean_residual :
                type == GarbageType.Ad ? R.drawable.ic_appclean_ad :
                        type == GarbageType.Apk ? R.drawable.ic_appclean_apk :
                                type == GarbageType.RootLogJunks ? R.drawable.ic_appclean_cached :

                                        R.drawable.ic_appclean_appjunks
                ;
    }



    /**
     * Any LargeFileType not listed, including null, gets the generic ic_myfiles_files icon.
     */
    public static int adaptLargeIcon(LargeFileType type) {
        return type == LargeFileType.VIDEO ? R.drawable.ic_myfiles_video :
                type == LargeFileType.IMAGE ? R.drawable.ic_myfiles_photo :
                        type == LargeFileType.AUDIO ? R.drawable.ic_myfiles_music :
                                type == LargeFileType.APK ? R.drawable.ic_myfiles_app :
                                        type == LargeFileType.BACKUP ? R.drawable.ic_backup :
                             R.drawable.ic_myfiles_files ;
    }



    /**
     * 有类型返回类型icon，无类型返回文件icon
     * @param file 文件
     * @param mineType mime type, resolved from the path when empty
     * @return icon-resId
     */
    public int getIconResId(IFile file,String mineType) {

        // A supplied MIME type is used as given; only an empty one is resolved from the path.
        String mimetype = mineType;
        if(TextUtils.isEmpty(mineType)){
             mimetype = FileUtils.getMIMEType(file.getPath());
        }
        // Matching is by substring, so "image/png" or "video/mp4" land here regardless of subtype.
        if (mimetype.contains("image")) {
            return R.drawable.ic_format_image;
        }
        if (mimetype.contains("video")) {
            return R.drawable.ic_format_video;
        }
        if (mimetype.contains("audio")) {
            return R.drawable.ic_format_music;
        }
        // Other types fall back to the extension. The first FileFormat whose format equals it
        // wins; no match, or no extension, gives ic_format_unknow.
        String format = Traverser.getFileFormat(file.getPath());
        if (TextUtils.isEmpty(format)) {
            return  R.drawable.ic_format_unknow;
        } else {
            for (int i = 0; i < FileFormat.values().length; i++) {
                if (format.equals(FileFormat.values()[i].getFormat())) {
                    return FileFormat.values()[i].getIcon();
                }
            }
        }
        return  R.drawable.ic_format_unknow;
    }
    /**
     * Returns the drawable cached on the WalkFile if there is one. Otherwise it resolves audio to
     * the music icon, anything else through the FileFormat extension table, and finally to the
     * unknown icon, then caches the result so later calls skip the lookup. Unlike getIconResId,
     * there is no image or video branch.
     */
    public Drawable getIcon(WalkFile file,String mineType) {
        if (file.getIcon() != null) {
            return file.getIcon();
        }
        File f = file.instantiate();
        String mimetype = mineType;
        if(TextUtils.isEmpty(mineType)){
            mimetype = FileUtils.getMIMEType(f.getPath());
        }
        Drawable ico = null;

        if (mimetype.contains("audio")) {
            ico = CustomApplication.getInstance().getResources().getDrawable(R.drawable.ic_format_music);
        } else {
            String format = Traverser.getFileFormat(f.getPath());
            if (!TextUtils.isEmpty(format)) {
                for (int i = 0; i < FileFormat.values().length; i++) {
                    if (format.equals(FileFormat.values()[i].getFormat())) {
                        ico = CustomApplication.getInstance().getResources().getDrawable(FileFormat.values()[i].getIcon());
                        break;
                    }
                }
            }
        }
        if(ico==null){
            ico = CustomApplication.getInstance().getResources().getDrawable(R.drawable.ic_format_unknow);
        }
        file.setIcon(ico);
        return ico;
    }

    /**
     * A cached icon wins. A file that does not exist and has no cached icon leaves the view's
     * image unchanged, with only the scale type set to FIT_XY. Directories get the folder icon,
     * which is cached.
     */
    public void setIcon(ImageView view,IFile file) {
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        if (file.getIcon() != null) {
            view.setImageDrawable(file.getIcon());
            return;
        } else if (file.exists()) {
            if (file.isDirectory()) {
                Drawable ico = view.getContext().getResources().getDrawable(R.drawable.ic_myfiles_folder);
                view.setImageDrawable(ico);
                file.setIcon(ico);
                return;
            } else {
                String mimetype =  file.getMimeType();
                if(TextUtils.isEmpty(mimetype)){
                    // When the file reports no MIME type, it is resolved from the name here,
                    // whereas the other icon methods resolve it from the path.
                    mimetype = FileUtils.getMIMEType(file.getName());
                }

                // Images and videos are thumbnailed through Glide with CENTER_CROP and a type
                // placeholder, and the result is not cached on the file.
                if (mimetype.contains("image") || mimetype.contains("video")) {
                    boolean isVideo = mimetype.contains("video");
                    view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    GlideManager.displayImage(view, file.instantiate(),GlideRequestOptionMgr.get().
                            getRequestOptionSmall(isVideo?R.drawable.ic_format_video:R.drawable.ic_format_image));
                } else if ("application/vnd.android.package-archive".equals(mimetype)) {
                    loadApkIcon( file,view);
                }else {
                    Drawable ico =null;
                    if (mimetype.contains("audio")) {
                        ico = view.getContext().getResources().getDrawable(R.drawable.ic_format_music);
                    } else {
                        String format = Traverser.getFileFormat(file.getPath());
                        if (!TextUtils.isEmpty(format)) {
                            for (int i = 0; i < FileFormat.values().length; i++) {
                                if (format.equals(FileFormat.values()[i].getFormat())) {
                                    ico = view.getContext().getResources().getDrawable(FileFormat.values()[i].getIcon());
                                    break;
                                }
                            }
                        }
                    }
                    if(ico==null){
                        ico = view.getContext().getResources().getDrawable(R.drawable.ic_format_unknow);
                    }
                    file.setIcon(ico);
                    view.setImageDrawable(ico);
                }
            }
        }
    }

    /**
     * The icon is parsed on an io thread and applied on the main thread only if the view is still
     * attached, since it may have left the window by the time loading finishes.
     */
    void loadApkIcon(IFile file,ImageView view) {
        Observable.just("").map(s -> loadDrawable(file)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(drawable -> {
                    if(view!=null && view.isAttachedToWindow()) {
                        view.setImageDrawable(drawable);
                    }
                });

    }
    /**
     * Parses the archive with getPackageArchiveInfo. Only WalkFile instances get their real icon
     * through PackageUtil.getAppSnippet. An unparseable archive, another IFile type or a null
     * snippet icon all end up with ic_format_app. The result is cached on the file.
     */
    Drawable loadDrawable(IFile file) {
        Drawable ico;
        Context context =BaseApplication.getInstance();
        final PackageInfo packageInfo = context.getPackageManager().getPackageArchiveInfo(file.getPath(),
                PackageManager.GET_ACTIVITIES);
        if (packageInfo != null && file instanceof WalkFile) {
            final ApplicationInfo appInfo = packageInfo.applicationInfo;
            PackageUtil.AppSnippet as = PackageUtil.getAppSnippet(BaseApplication.getInstance(), appInfo, file.getPath());
            if (as != null) {
                ico = as.icon;
            } else {
                ico = BaseApplication.getInstance().getResources().getDrawable(R.drawable.ic_format_app);
            }
        } else {
            ico = null;
        }
        if (ico == null) {
            ico = context.getDrawable(R.drawable.ic_format_app);
        }
        file.setIcon(ico);
        return ico;
    }
}
