/*
 * Builds, off the main thread, a map from each DataMonitorType to a DataMonitorCount listing
 * installed apps that used mobile data in that period, then publishes it through a SingleLiveData.
 * The constructor tries to create a NetworkStatesHelper once, and getMonitorData reuses it for
 * every app and type. Callers observe getMapSingleLiveData and call getMonitorData to start a
 * scan. Each call starts an independent scan that posts its own result.
 */
package com.elravan.cleanmaster.ui.home.data_monitoring;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.elravan.kit.base.BaseViewModel;
import com.z048.common.livedatas.SingleLiveData;
import com.z048.common.utils.AppImageHelper;
import com.z048.common.utils.Utils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DataMonitorViewModel extends BaseViewModel {
    /**
     * SingleLiveData is the only path by which results reach the UI; errors are never posted here.
     */
    SingleLiveData<Map<DataMonitorType, DataMonitorCount>> mapSingleLiveData = new SingleLiveData<>();
    NetworkStatesHelper mNetworkStatesHelper;
    Context mContext = Utils.getApplicationByReflection();
    public DataMonitorViewModel() {
        // If building the helper throws, for example because the stats service is absent,
        // mNetworkStatesHelper stays null. Every getMonitorSize call then returns 0, so the map
        // still holds one count per type, each with an empty list.
        try {
            mNetworkStatesHelper = new NetworkStatesHelper(mContext);
        }catch (Throwable e){
            Log.e("ff","");
        }

    }

    public SingleLiveData<Map<DataMonitorType, DataMonitorCount>> getMapSingleLiveData() {
        return mapSingleLiveData;
    }

    @SuppressLint("CheckResult")
    public void getMonitorData() {
        // The map step runs on an io thread because it queries every installed app; the result is
        // received on the main thread.
        Observable.just(mContext)
                .map(new Function<Context, Map<DataMonitorType, DataMonitorCount>>() {
                    @Override
                    public Map<DataMonitorType, DataMonitorCount> apply(Context context) {
                        // LinkedHashMap keeps insertion order, and the first app handled inserts
                        // the types in values() order, so iteration follows the enum order.
                        Map<DataMonitorType, DataMonitorCount> data = new LinkedHashMap<>();
                        // One end time is shared by every app and type, so all queries in a scan
                        // cover the same upper bound.
                        long endTime = System.currentTimeMillis();
                        PackageManager packageManager = context.getPackageManager();
                        List<ApplicationInfo> applicationInfoList = packageManager.getInstalledApplications(0);
                        int size = applicationInfoList.size();
                        DataMonitorType[] monitorTypes = DataMonitorType.values();
                        ApplicationInfo applicationInfo;
                        String packageName;
                        for (int i = 0; i < size; i++) {
                            applicationInfo = applicationInfoList.get(i);
                            packageName = applicationInfo.packageName;
                            // The app's own package is left out of the report.
                            if (packageName.equals(context.getPackageName())) {
                                continue;
                            } else {
                                DataMonitorType monitorType;
                                for (int j = 0; j < monitorTypes.length; j++) {
                                    monitorType = monitorTypes[j];
                                    // Counts are created lazily, but the loop creates them for
                                    // every type on the first other app, so a type appears even
                                    // with no traffic; with no other apps the map is empty.
                                    DataMonitorCount monitorHandler = data.get(monitorType);
                                    if (monitorHandler == null) {
                                        monitorHandler = new DataMonitorCount(monitorType.getMonitorTitle());
                                        data.put(monitorType, monitorHandler);
                                    }
                                    long monitorSize = monitorType.getMonitorSize(applicationInfo.uid, endTime, mNetworkStatesHelper);
                                    // Apps with zero bytes in a period get no entry for it, so the
                                    // lists hold only apps that used data.
                                    if (monitorSize > 0) {
                                        DataMonitorInfo monitorInfo = new DataMonitorInfo();
                                        monitorInfo.setAppName(applicationInfo.loadLabel(packageManager).toString());
                                        monitorInfo.setIcon(AppImageHelper.getAppIcon(context, packageManager, packageName));
                                        monitorInfo.setDataMonitorSize(monitorSize);
                                        monitorHandler.addDataMonitorInfo(monitorInfo);
                                    }
                                }
                            }
                        }
                        // Each list is sorted largest first: sizes 10, 300 and 50 end up as 300,
                        // 50, 10.
                        for (DataMonitorCount monitorData : data.values()) {
                            Collections.sort(monitorData.getMonitorInfoList(), new Comparator<DataMonitorInfo>() {
                                @Override
                                public int compare(DataMonitorInfo o1, DataMonitorInfo o2) {
                                    return Long.compare(o2.getDataMonitorSize(), o1.getDataMonitorSize());
                                }
                            });
                        }
                        return data;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Map<DataMonitorType, DataMonitorCount>>() {
                    @Override
                    public void accept(Map<DataMonitorType, DataMonitorCount> data) {
                        // postValue also works from this main-thread callback and hands the map to
                        // observers.
                        mapSingleLiveData.postValue(data);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // A failure anywhere in the scan is only logged; observers see no new
                        // value.
                        Log.e("ff", "", throwable);
                    }
                });
    }

}
