/*
 * Holds the SingleLiveData channels a screen observes for media collections, APK lists, exports,
 * image groupings and deletion results, and runs the scans and deletions that feed them. Most work
 * runs in an RxJava chain that computes on the io scheduler and delivers on the main thread, where
 * a post method pushes the result into the matching channel. Other scans go through
 * FileDataProvider with a Consumer callback. Several channels are created only by their getter or
 * by setNotifyerLiveData, so that call must come before the operation that posts to the channel.
 */
package com.elravan.cleanmaster.viewmodel;

import com.elravan.cleanmaster.app.FileDataProvider;
import com.elravan.cleanmaster.entity.filewalk.WalkFile;
import com.elravan.cleanmaster.entity.garbage.ApkInfo;
import com.elravan.cleanmaster.entity.garbage.scan.ScanGarbageListener;
import com.elravan.cleanmaster.entity.mediacollecter.FileScanner;
import com.elravan.cleanmaster.entity.mediacollecter.FileType;
import com.elravan.cleanmaster.entity.mediacollecter.ICollecter;
import com.elravan.cleanmaster.entity.mediacollecter.IImageDivider;
import com.elravan.cleanmaster.entity.mediacollecter.sort.FileSorter;
import com.elravan.cleanmaster.widget.CategoryPortion;
import com.elravan.kit.base.BaseViewModel;
import com.z048.common.livedatas.SingleLiveData;
import com.z048.common.utils.Logger;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FileViewModel extends BaseViewModel {
    private SingleLiveData<ICollecter<WalkFile>> mLiveData;//单独媒体文件
    private SingleLiveData<List<ICollecter<WalkFile>>> mAllLiveData;//全部媒体文件
    private SingleLiveData<List<ApkInfo>> mApkInfosLiveData;
    /**
     * Stays null until setNotifyerLiveData runs. cleanApkFiles posts 0 to it when it finishes.
     */
    SingleLiveData<Long> mNotifyerLiveData;

    private SingleLiveData<List<WalkFile>> mExportLiveData;
    private SingleLiveData<List<IImageDivider>> mImageDividerLiveData;

    /**
     * Receives the number of files cleanWalkFiles removed from its list.
     */
    SingleLiveData<Integer> mDeleteLiveData;

    /**
     * Replaces any earlier instance, so observers of the old one get no further posts.
     */
    public void setNotifyerLiveData(){
        mNotifyerLiveData = new SingleLiveData<>();
    }
    public SingleLiveData<Long> getNotifyerLiveData(){
        return mNotifyerLiveData;
    }

    /**
     * Created lazily and then reused. It is the only way mLiveData gets created, and both
     * scanMediaSingle and getTvSingle post to it.
     */
    public SingleLiveData<ICollecter<WalkFile>> getLiveData() {
        if (mLiveData == null) {
            mLiveData = new SingleLiveData<>();
        }
        return mLiveData;
    }

    /**
     * A new instance is stored on every call, so scanMediasStore and getAllByRoot post only to the
     * instance returned by the latest call. The same holds for the next three getters.
     */
    public SingleLiveData<List<ICollecter<WalkFile>>> getAllLiveData() {
        mAllLiveData = new SingleLiveData<>();
        return mAllLiveData;
    }

    public SingleLiveData<List<ApkInfo>> getApkInfoLiveData() {
        mApkInfosLiveData = new SingleLiveData<>();
        return mApkInfosLiveData;
    }
    public SingleLiveData<List<WalkFile>> getExportLiveData() {
        mExportLiveData = new SingleLiveData<>();
        return mExportLiveData;
    }

    public SingleLiveData<List<IImageDivider>> getImageDividerLiveData() {
        mImageDividerLiveData = new SingleLiveData<>();
        return mImageDividerLiveData;
    }
    public SingleLiveData<Integer> getDeleteLiveData() {
        if (mDeleteLiveData == null) {
            mDeleteLiveData = new SingleLiveData<>();
        }
        return mDeleteLiveData;
    }
    /**
     * mLiveData must already exist through getLiveData. The raw ICollecter type lets any collecter
     * through.
     */
    public void postSingleCollecter(ICollecter collecter){
        mLiveData.postValue(collecter);
    }
    public void scanMediaSingle(FileType type){
        FileDataProvider.get().scanMediaSingle(type, new Consumer<ICollecter<WalkFile>>() {
            @Override
            public void accept(ICollecter<WalkFile> o) throws Throwable {
                postSingleCollecter(o);
            }
        });
    }
    /**
     * The listener goes straight to FileDataProvider. The result lands in the same channel as
     * scanMediaSingle, so one observer sees both kinds of scan.
     */
    public void getTvSingle(String path, FileType type, ScanGarbageListener listener){
        FileDataProvider.get().scanMediaSingle(path, type, new Consumer<ICollecter<WalkFile>>() {
            @Override
            public void accept(ICollecter<WalkFile> o) throws Throwable {
                postTvCollecter(o);
            }
        },listener);
    }
    public void postTvCollecter(ICollecter collecter){
        mLiveData.postValue(collecter);
    }
    /**
     * scanMediasStore and getAllByRoot both end up in mAllLiveData, so a media-store scan and a
     * path scan share one channel.
     */
    public void postAllMedia(List<ICollecter<WalkFile>> collecters) {
        mAllLiveData.postValue(collecters);
    }

    public void scanMediasStore() {
        FileDataProvider.get().scanMediaFiles(new Consumer<List<ICollecter<WalkFile>>>() {
            @Override
            public void accept(List<ICollecter<WalkFile>> collecters) throws Throwable {
                postAllMedia(collecters);
            }
        });
    }

    public void getAllByRoot(String path, ScanGarbageListener listener) {
        scanFiles(path, new Consumer<List<ICollecter<WalkFile>>>() {
            @Override
            public void accept(List<ICollecter<WalkFile>> collecters) throws Throwable {
                postAllFiles(collecters);
            }
        }, listener);
    }

    public void postAllFiles(List<ICollecter<WalkFile>> collecters) {
        mAllLiveData.postValue(collecters);
    }

    /**
     * Runs FileScanner.scannFiles on an io thread. The consumer is called on the main thread, and
     * the listener is handed to the scanner.
     */
    private void scanFiles(String path, Consumer<? super List<ICollecter<WalkFile>>> consumer
            , ScanGarbageListener scanGarbageListener) {
        Observable.just(true)
                .map(new Function<Boolean, List<ICollecter<WalkFile>>>() {
                    @Override
                    public List<ICollecter<WalkFile>> apply(Boolean aBoolean) throws Throwable {
                        return new FileScanner().scannFiles(path, scanGarbageListener);
                    }

                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer);
    }

    private void scanFiles(String path, FileType type, Consumer<? super List<ICollecter<WalkFile>>> consumer
            , ScanGarbageListener scanGarbageListener) {
        Observable.just(true)
                .map(new Function<Boolean, List<ICollecter<WalkFile>>>() {
                    @Override
                    public List<ICollecter<WalkFile>> apply(Boolean aBoolean) throws Throwable {
                        return new FileScanner().scannFiles(path, scanGarbageListener);
                    }

                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer);
    }
    /**
     * Null or empty input gives an empty list. Otherwise there is one portion per collecter, in
     * order, made of its file type's theme colour and its length. For example, two collecters give
     * two portions.
     */
    public List<CategoryPortion> getCategoryPortions(List<ICollecter<WalkFile>> collecters) {
        ArrayList<CategoryPortion> portions = new ArrayList<>();
        if (collecters == null || collecters.isEmpty()) return portions;
        for (ICollecter collecter : collecters) {
            portions.add(new CategoryPortion(collecter.getFileType().getThemeColor(), collecter.getLength()));
        }
        return portions;
    }

    /**
     * The chain starts from just(true), so listFolderbyParent always gets true as its first
     * argument. The result is posted to mImageDividerLiveData, which must have been created by
     * getImageDividerLiveData.
     */
    public void sortFiles(FileSorter fileSorter, ICollecter<WalkFile> iCollecter) {
        Observable.just(true)
                .map(new Function<Boolean, List<IImageDivider>>() {
                    @Override
                    public List<IImageDivider> apply(Boolean aBoolean) throws Throwable {
                        return fileSorter.listFolderbyParent(aBoolean, iCollecter.getDatas());
                    }

                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<IImageDivider>>() {
                    @Override
                    public void accept(List<IImageDivider> iImageDividers) throws Throwable {
                        postImageDividers(iImageDividers);

                    }
                });
    }

    public void postImageDividers(List<IImageDivider> iImageDividers) {
        mImageDividerLiveData.postValue(iImageDividers);
    }


    /**
     * Subscribing starts cleanWalkFiles on an io thread. Nothing is emitted downstream, and the
     * progress and totals reach the UI only through live data.
     */
    public void deleteWalkFiles(List<WalkFile> walkFiles, boolean useDocument) {
        Observable.create(new ObservableOnSubscribe<Object>() {
                    @Override
                    public void subscribe(ObservableEmitter<Object> emitter) throws Throwable {
                        cleanWalkFiles(walkFiles, useDocument, emitter);

                    }
                })

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    /**
     * Changes the caller's list. Each cleanable file that still exists is deleted and removed. For
     * example, with three files of which two qualify, progress posts 1 then 2, the delete channel
     * gets 2, and one file stays in the list.
     */
    public void cleanWalkFiles(List<WalkFile> walkFiles, boolean useDoc, ObservableEmitter<Object> emitter) {
        Iterator<WalkFile> iterator = walkFiles.iterator();
        int cleaned = 0;
        while (iterator.hasNext()) {
            WalkFile file = iterator.next();
            // Files that are not cleanable or no longer exist stay in the list and are not
            // counted.
            if (file.isCleanable() && file.exists()) {
                boolean isDeleted = true;
                // useDoc chooses deletion through the document form of the file. The log marks
                // that path with "sdcard".
                if (useDoc) {
                    isDeleted = file.convertToDocument().clean();
                } else {
                    isDeleted = file.clean();
                }
                Logger.e("%s-%s删除%s", file.getPath(), useDoc ? "sdcard" : "", isDeleted ? "成功" : "失败");
                // The file is removed whatever isDeleted says, so cleaned counts attempts, not
                // successful deletions.
                iterator.remove();
                cleaned++;
                // Posted from the io thread after each attempt, so observers see 1, 2, 3 and so
                // on.
                postValue("CleanProgress", cleaned);
            }
        }
        // getDeleteLiveData creates the channel if needed, so this post cannot hit a null field.
        getDeleteLiveData().postValue(cleaned);
    }

    //清理文件
    public void deleteFiles(List<ApkInfo> files) {
        Observable.create(new ObservableOnSubscribe<Object>() {
                    @Override
                    public void subscribe(ObservableEmitter<Object> emitter) throws Throwable {
                        cleanApkFiles(files, emitter);
                    }
                })

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    //清理文件
    public void cleanApkFiles(List<ApkInfo> files, ObservableEmitter<Object> emitter) {
        // An entry is cleaned only when it is cleanable and its data is present and exists. The
        // result of clean is not checked, and the entry is removed from the caller's list either
        // way.
        Iterator<ApkInfo> iterator = files.iterator();
        while (iterator.hasNext()) {
            ApkInfo file = iterator.next();
            if (file.isCleanable() && file.getData() != null && file.getData().exists()) {
                file.getData().clean();
                iterator.remove();
            }
        }
        // Needs setNotifyerLiveData to have run first. The 0 is just a completion signal.
        getNotifyerLiveData().postValue(0l);
    }

    /**
     * Loads APK information from FileDataProvider on an io thread and posts it on the main thread
     * to mApkInfosLiveData, created by getApkInfoLiveData.
     */
    public void getInstallList() {
        Observable.just(true)
                .map(new Function<Boolean, List<ApkInfo>>() {
                    @Override
                    public List<ApkInfo> apply(Boolean aBoolean) throws Throwable {
                        return FileDataProvider.get().getApkInfos();
                    }

                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<ApkInfo>>() {
                    @Override
                    public void accept(List<ApkInfo> apkInfos) throws Throwable {
                        postApkInfos(apkInfos);
                    }
                });
    }

    public void postApkInfos(List<ApkInfo> apkInfos) {
        mApkInfosLiveData.postValue(apkInfos);
    }

    public void exportApks(List<ApkInfo> apks) {
        // FileDataProvider writes straight into mExportLiveData, so getExportLiveData must be
        // called before this.
        FileDataProvider.get().exportApps(apks, mExportLiveData);
    }

    public void getExporteds() {
        FileDataProvider.get().getExporteds(new Consumer<List<ApkInfo>>() {
            @Override
            public void accept(List<ApkInfo> apkInfos) throws Throwable {
                postExportedApks(apkInfos);
            }
        });
    }

    /**
     * Exported APKs go into the same channel as the installed list, so one observer receives
     * whichever result arrives.
     */
    public void postExportedApks(List<ApkInfo> apkInfos) {
        mApkInfosLiveData.postValue(apkInfos);
    }
}
