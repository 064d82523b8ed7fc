/*
 * Fetches the list of promoted apps over the network and publishes it through a LiveData that the
 * settings screen observes. getPushApps starts the request through HttpMethods; the ZSubscriber
 * callback drops this app's own entry and posts the rest, or posts null on failure.
 */
package com.elravan.cleanmaster.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.elravan.cleanmaster.net.HttpMethods;
import com.elravan.kit.base.BaseApplication;
import com.elravan.kit.base.BaseViewModel;
import com.elravan.kit.net.PushAppInfo;
import com.elravan.kit.net.ZSubscriber;

import java.util.List;

public class SettingViewModel extends BaseViewModel {

    MutableLiveData<List<PushAppInfo>> mutableLiveData = new MutableLiveData<>();

    public MutableLiveData<List<PushAppInfo>> getMutableLiveData() {
        return mutableLiveData;
    }

    /**
     * Observers see either the filtered list or null. A null value means the request failed, so
     * observers must check for it before use.
     */
    public void getPushApps() {

        HttpMethods.getInstance().getPushApps(new ZSubscriber<List<PushAppInfo>>() {
            @Override
            public void accept(List<PushAppInfo> appInfos) {
                // Only the first entry whose package name equals this app's own package is
                // removed. The break stops the loop right after remove, so the shifted indexes are
                // never visited.
                for (int index = 0; index < appInfos.size(); index++) {
                    if (BaseApplication.getInstance().getPackageName().equals(appInfos.get(index).getPackageName())) {
                        appInfos.remove(index);
                        break;
                    }
                }
                mutableLiveData.postValue(appInfos);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mutableLiveData.postValue(null);
            }
        });
    }
}
