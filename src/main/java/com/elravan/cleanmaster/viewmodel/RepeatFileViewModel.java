/*
 * Runs a duplicate-file scan through ScannerRepeatFileGarbage and forwards its results under
 * "result" and its progress under "ScanProgress". The scan can be stopped cooperatively through
 * mIsBreak. deleteFiles cleans the selected duplicates on the io scheduler, posting a running
 * count under "CleanProgress" and finally "clean" = 1 on the main thread.
 */
package com.elravan.cleanmaster.viewmodel;

import android.util.Log;

import com.elravan.cleanmaster.entity.filewalk.IFile;
import com.elravan.cleanmaster.entity.garbage.Garbage;
import com.elravan.cleanmaster.entity.garbage.GarbageType;
import com.elravan.cleanmaster.entity.garbage.IGarbage;
import com.elravan.cleanmaster.entity.garbage.RepeatGarbage;
import com.elravan.cleanmaster.entity.garbage.scan.ScanGarbageListener;
import com.elravan.cleanmaster.entity.garbage.scan.ScannerRepeatFileGarbage;
import com.elravan.kit.base.BaseViewModel;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Iterator;
import java.util.List;

public class RepeatFileViewModel extends BaseViewModel {

    /**
     * Set by stopScan and polled by the scanner through isBreak. Cleared when a new scan starts.
     */
    public boolean mIsBreak;


    public void stopScan() {
        mIsBreak = true;
    }

    public void scan() {
        // The flag is reset before the scanner starts, so an earlier stopScan does not cancel this
        // scan.
        mIsBreak = false;
        ScannerRepeatFileGarbage scanner = new ScannerRepeatFileGarbage();

        scanner.doScanGarbage(new ScanGarbageListener() {


            @Override
            public void onScanGarbage(IGarbage ig) {
                Log.e("Ff", "");
            }

            @Override
            public void onScanResult(List<? extends Garbage> list) {
                postValue("result", list);
            }

            @Override
            public void onScanDirChange(String path) {
                Log.e("Ff", "");
            }

            @Override
            public void onComplete(GarbageType type) {
                Log.e("Ff", "");
            }

            @Override
            public boolean isBreak() {
                return mIsBreak;
            }

            @Override
            public void onProgress(float progress) {
                postValue("ScanProgress", progress);
            }

            // This listener tracks no directory or progress of its own, so these getters return
            // null and 0.
            @Override
            public String getCurrentDir() {
                return null;
            }

            @Override
            public float getProgress() {
                return 0.0F;
            }
        });
    }

    public void deleteFiles(List<RepeatGarbage> selectedFiles) {
        Observable
                .just(true)
                .map((Function<Boolean, Boolean>) s -> {
                    return deleteSelectedFiles(selectedFiles, s);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    onFilesDeleted(result);
                });

    }

    /**
     * Changes the caller's list in place. Cleaned files are removed from each group's data, and a
     * group is removed once it is empty, so afterwards the list holds only what remains. The count
     * runs across all groups: for two groups with two cleanable files each, it posts 1, 2, 3 and
     * 4.
     */
    public Boolean deleteSelectedFiles(List<RepeatGarbage> selectedFiles, Boolean result) {
        Iterator<RepeatGarbage> it = selectedFiles.iterator();
        int cleanProgress = 0;
        while (it.hasNext()) {
            RepeatGarbage next = it.next();
            Iterator<?> childs = next.getData().iterator();
            while (childs.hasNext()) {
                IFile fileChild = (IFile) childs.next();
                if (fileChild.isCleanable()) {
                    fileChild.clean();
                    childs.remove();
                    ++cleanProgress;
                    postValue("CleanProgress", cleanProgress);
                }
            }
            if (next.getData().isEmpty()) {
                it.remove();
            }
        }
        return true;
    }

    public void onFilesDeleted(Boolean result) {
        postValue("clean", 1);
    }
}
