/*
 * Loads a static HTML page description from the server and exposes the result as a LiveData. It
 * posts null when the request fails.
 */
package com.elravan.cleanmaster.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.elravan.cleanmaster.net.HttpMethods;
import com.elravan.kit.base.BaseViewModel;
import com.elravan.kit.net.StaticInfo;
import com.elravan.kit.net.ZSubscriber;

public class StaticPageViewModel extends BaseViewModel {

    MutableLiveData<StaticInfo> mutableLiveData = new MutableLiveData<>();

    public MutableLiveData<StaticInfo> getMutableLiveData() {
        return mutableLiveData;
    }

    public void getHtml() {
        HttpMethods.getInstance().getStaticHtml(new ZSubscriber<StaticInfo>() {
            @Override
            public void accept(StaticInfo staticInfo) {
                mutableLiveData.postValue(staticInfo);
            }

            @Override
            public void onError(Throwable e) {
                // Posting null before delegating to the base error handling lets observers treat
                // null as "load failed" and stop waiting.
                mutableLiveData.postValue(null);
                super.onError(e);
            }
        });
    }
}
