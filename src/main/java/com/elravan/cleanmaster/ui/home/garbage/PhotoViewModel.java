/*
 * Runs image work for the garbage screens off the main thread. Each public action wraps a blocking
 * call in an RxJava chain that works on the io scheduler and delivers on the Android main thread,
 * where the result goes to a live data. scannImageResults hands MediaGarbageScanner a progress
 * listener that reads the isBreak flag, so stopScan can reach a running scan.
 * scannCanCompressImages fills mImagesLiveData, compressImages reports its new files through
 * mCountLiveData, and deleteImages cleans one result group and signals mNotifyerLiveData.
 * setNotifyerLiveData has to run before deleteImages, because the notifier starts out null.
 */
package com.elravan.cleanmaster.ui.home.garbage;

import android.text.TextUtils;

import com.elravan.cleanmaster.entity.OnProgressListener;
import com.elravan.cleanmaster.entity.filewalk.WalkFile;
import com.elravan.cleanmaster.entity.image.IMediaGarbageResults;
import com.elravan.cleanmaster.entity.image.MediaGarbageScanner;
import com.elravan.cleanmaster.smasher.ImageCompressLevel;
import com.elravan.cleanmaster.smasher.ImageCompresser;
import com.elravan.cleanmaster.smasher.Traverser;
import com.elravan.kit.base.BaseViewModel;
import com.z048.common.livedatas.SingleLiveData;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class PhotoViewModel extends BaseViewModel {

    /**
     * Only sets the flag and posts nothing. The scanner sees it through OnProgressListener.isBreak
     * below, so how soon a scan reacts depends on how often the scanner asks.
     */
    public void stopScan(){
        isBreak = true;
    }

    /**
     * Cleared at the start of each scannImageResults call.
     */
    private boolean isBreak;
    /**
     * Receives the full image list from scannCanCompressImages in one post, from the main-thread
     * subscriber.
     */
    SingleLiveData<List<WalkFile>> mImagesLiveData= new SingleLiveData<>();


    /**
     * Receives one WalkFile per compressed output path. Missing files and failed compresses are
     * left out, so this list can be shorter than the list given to compressImages.
     */
    SingleLiveData<List<WalkFile>> mCountLiveData= new SingleLiveData<>();

    /**
     * Raw-typed and null until setNotifyerLiveData runs. Each call replaces it with a new
     * instance, so observers of an earlier instance stop hearing from deleteImages.
     */
    SingleLiveData mNotifyerLiveData;
    public SingleLiveData<List<WalkFile>> getImagesLiveData() {
        return mImagesLiveData;
    }

    public SingleLiveData<List<WalkFile>> getCountLiveData() {
        return mCountLiveData;
    }

    public void setNotifyerLiveData() {
        mNotifyerLiveData = new SingleLiveData();
    }

    /**
     * Returns the raw field under an Integer type. deleteImages only ever posts null through it,
     * so observers get a signal, not a number.
     */
    public SingleLiveData<Integer> getNotifyerLiveData() {
        return mNotifyerLiveData;
    }

    /**
     * deepScan goes straight to MediaGarbageScanner. Clearing isBreak first means a stopScan left
     * over from an earlier scan does not end this one, and a stopScan called before this line has
     * no effect.
     */
    public void scannImageResults(final boolean deepScan)  {
        isBreak = false;
        // The true value only triggers map and is ignored. The scan itself runs inside map, on the
        // io scheduler chosen by subscribeOn.
        Observable.just(true)
                .map(new Function<Boolean, List<IMediaGarbageResults>>() {
                    @Override
                    public List<IMediaGarbageResults> apply(Boolean aBoolean) throws Throwable {
                        return new MediaGarbageScanner().scannImagesResult(deepScan, new OnProgressListener(){
                            @Override
                            public boolean isBreak() {
                                // Called by the scanner on the io thread; it turns true after
                                // stopScan.
                                return  isBreak;
                            }

                            @Override
                            public void onScanProgress(float value) {
                               // Progress is posted only if getMutable returns a live data for the
                               // key "Pro". postValue is used because this runs on the io thread.
                               if(getMutable("Pro")!=null){
                                   getMutable("Pro").postValue(value);
                               }
                            }

                })                ;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<IMediaGarbageResults>>() {
                    @Override
                    public void accept(List<IMediaGarbageResults> mediaGarbageResults) throws Throwable {
                        // The whole result list goes to the "Result" key through the base class's
                        // postValue, once the scan has returned.
                        postValue("Result",mediaGarbageResults);
                    }
                });

    }






    public void scannCanCompressImages() {
        Observable.just(true)
                .map(new Function<Boolean, List<WalkFile>>() {
                    @Override
                    public List<WalkFile> apply(Boolean aBoolean) throws Throwable {
                        List<WalkFile> infoList = new ArrayList<>();
                        // Traverser fills infoList in place. The list is returned only after the
                        // walk ends, so observers get one complete list, not partial batches.
                        Traverser.getAllImageFiles("", infoList, true);
                        return infoList;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<WalkFile>>() {
                    @Override
                    public void accept(List<WalkFile> walkFiles) throws Throwable {
                        mImagesLiveData.postValue(walkFiles);
                    }
                });

    }


    /**
     * When keepOriginFile is false, each source image is cleaned after its compress succeeds.
     * Example: with three files, where one no longer exists and one returns an empty path, only
     * one WalkFile reaches mCountLiveData, and only that file's original can be cleaned.
     */
    public void compressImages(boolean keepOriginFile,List<WalkFile>files,ImageCompressLevel level) {
        Observable.just(true)
                .map(new Function<Boolean, List<WalkFile>>() {
                    @Override
                    public List<WalkFile> apply(Boolean aBoolean) throws Throwable {
                        List<WalkFile> compressList = new ArrayList<>();
                        List<String> needNotifylist = new ArrayList<>();
                        for (WalkFile file : files) {
                            // Files removed since the list was built are skipped silently.
                            if (file.exists()) {
                        String path =    ImageCompresser.compressNews(file.getPath(), level);
                                // A null or empty path from compressNews counts as a failed
                                // compress. The original is left alone and nothing is added.
                                if(!TextUtils.isEmpty(path)){
                                    compressList.add(new WalkFile(path));
                                    // Because of the && order, clean() runs only when the original
                                    // is not kept, and the path is queued only when clean()
                                    // returns true.
                                    if(!keepOriginFile&&file.clean()){
                                        needNotifylist.add(file.getPath());
                                    }
                                }
                            }

                        }
                        // The media database is told about the removed originals once for the
                        // whole batch, and not at all when nothing was removed.
                        if(!needNotifylist.isEmpty()){
                            Traverser.notifyMediaDatab(needNotifylist);
                        }
                        return compressList;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<WalkFile>>() {
                    @Override
                    public void accept(List<WalkFile> walkFiles) throws Throwable {
                        mCountLiveData.postValue(walkFiles);
                    }
                });

    }




    /**
     * Call setNotifyerLiveData first, because the notifier is posted from inside this chain.
     * Anything thrown by clean() or by the post goes to the empty error consumer below, so the
     * caller sees no error.
     */
    public void deleteImages(IMediaGarbageResults iMediaGarbageResults) {
        Observable.create(new ObservableOnSubscribe() {
                    @Override
                    public void subscribe(ObservableEmitter emitter) {
                        iMediaGarbageResults.clean();
                        // Posts only after clean() returns, so observers can reload once the files
                        // are gone. postValue is used because this runs on the io thread.
                        getNotifyerLiveData().postValue(null);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Throwable {
                        // errors are ignored
                    }
                }).subscribe(new Consumer<Object>() {
                    // The emitter never emits an item, so this consumer is never called. The work
                    // happens as a side effect of subscribing.
                    @Override
                    public void accept(Object o) throws Throwable {
                    }
                }, new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Throwable {
                        // errors are ignored
                    }
                });
    }


}
