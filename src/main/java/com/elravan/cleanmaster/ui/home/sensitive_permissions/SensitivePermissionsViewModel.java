/*
 * Loads two lists off the main thread and publishes them through SingleLiveData: apps with
 * sensitive permissions from PermissionListFunction, and background apps from
 * BackgroundAppsFunction. start launches both pipelines independently, so either result can arrive
 * first. Observers get the two streams through the getters, and the post methods can also push
 * lists in directly.
 */
package com.elravan.cleanmaster.ui.home.sensitive_permissions;

import com.elravan.kit.base.BaseViewModel;
import com.z048.common.bean.LocalAppBean;
import com.z048.common.livedatas.SingleLiveData;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

public class SensitivePermissionsViewModel extends BaseViewModel {
    private SingleLiveData<List<SensitivePerAppInfo>> mLiveData = new SingleLiveData<>();
    private SingleLiveData<List<LocalAppBean>> mLiveDataBackApp = new SingleLiveData<>();

    public SingleLiveData<List<SensitivePerAppInfo>> getLiveData() {
        return mLiveData;
    }
    public SingleLiveData<List<LocalAppBean>> getLiveDataBackApp() {
        return mLiveDataBackApp;
    }

    public void start() {
        // A single emission runs the mapping function once. subscribeOn moves that work to the io
        // scheduler, and observeOn brings the result back to the main thread.
        Observable.just("")
                .map(PermissionListFunction.INSTANCE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(new Consumer<List<SensitivePerAppInfo>>() {
                    @Override
                    public void accept(List<SensitivePerAppInfo> list) {
                        // This runs on the main thread because of observeOn, and it forwards
                        // through the same path that external callers can use.
                        postSensitivePermissionList(list);
                    }
                });

        // This second pipeline does not wait for the first. Its background-app list goes to a
        // separate live data.
        Observable.just("")
                .map(BackgroundAppsFunction.INSTANCE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(new Consumer<List<LocalAppBean>>() {
                    @Override
                    public void accept(List<LocalAppBean> list) {
                        postBackgroundAppList(list);
                    }
                });
    }

    /**
     * Replaces the published list with the one given, and it can be called from any thread.
     */
    public void postSensitivePermissionList(List<SensitivePerAppInfo> list) {
        mLiveData.postValue(list);
    }

    public void postBackgroundAppList(List<LocalAppBean> list) {
        mLiveDataBackApp.postValue(list);
    }
}
