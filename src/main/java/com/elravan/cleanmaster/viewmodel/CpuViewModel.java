/*
 * Reads device CPU details into a map keyed by CPUSort and hands it to the screen through
 * BaseViewModel.postValue. getCpuInfo does the first read on the io scheduler and delivers on the
 * main thread under the "result" key. refreshData then updates that same map in place and posts
 * only a "refresh" flag.
 */
package com.elravan.cleanmaster.viewmodel;

import com.elravan.cleanmaster.utils.CPUMgr;
import com.elravan.cleanmaster.utils.CPUSort;
import com.elravan.kit.base.BaseViewModel;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.LinkedHashMap;

public class CpuViewModel extends BaseViewModel {

    /**
     * Observable.just(true) only starts the chain. The value is ignored, and
     * CPUMgr.getDeviceCpuInfo runs on an io thread before the map reaches postValue on the main
     * thread.
     */
    public void getCpuInfo() {
        Observable.just(true)
                .map(new Function<Boolean, LinkedHashMap<CPUSort, Object>>() {
                    @Override
                    public LinkedHashMap<CPUSort, Object> apply(Boolean aBoolean) throws Throwable {
                        return CPUMgr.getDeviceCpuInfo();
                    }

                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LinkedHashMap<CPUSort, Object>>() {
                    @Override
                    public void accept(LinkedHashMap<CPUSort, Object> cpuSortObjectLinkedHashMap) throws Throwable {
                        postValue("result", cpuSortObjectLinkedHashMap);
                    }
                });
    }

    /**
     * Overwrites the temperature and running-core entries of the caller's map, then posts true.
     * Observers must re-read the map they already hold. The CORES entry is cast to Integer to
     * compute running cores.
     */
    public void refreshData(LinkedHashMap<CPUSort, Object> hashMap) {
        hashMap.put(CPUSort.TEMPERATURE, CPUMgr.getCpuTemp());
        hashMap.put(CPUSort.RUNNING_CORES, CPUMgr.getRunningProcessor((Integer) hashMap.get(CPUSort.CORES)));
        postValue("refresh", true);
    }
}
