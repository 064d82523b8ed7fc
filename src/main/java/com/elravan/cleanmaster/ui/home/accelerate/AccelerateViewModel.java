/*
 * Drives the speed-up screen. The constructor measures RAM once and posts an AccelerateTotal on
 * the "phone_accelerate_scan_change" bus channel. The two scan methods build app lists through
 * AccelerateMgr on an IO thread and deliver them on the main thread, one to the
 * "phone_accelerate_scan_list" bus channel and one to a SingleLiveData. releaseApplications
 * records the checked apps as freed in MMKV, which getAccelerateListToday later reads to hide
 * them, and then asks the system to kill background processes of installed packages.
 */
package com.elravan.cleanmaster.ui.home.accelerate;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.elravan.cleanmaster.entity.FreeMemoryApp;
import com.elravan.cleanmaster.event.MGEvent;
import com.elravan.cleanmaster.utils.DeviceUtil;
import com.elravan.kit.base.BaseViewModel;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.z048.common.livedatas.SingleLiveData;
import com.z048.common.utils.Logger;
import com.z048.common.utils.MmkvUtil;
import com.z048.common.utils.Utils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AccelerateViewModel extends BaseViewModel {

    /**
     * Obtained from Utils by reflection when the view model is built; it serves every
     * system-service, package-manager and scan call here.
     */
    protected Context mContext = Utils.getApplicationByReflection();

    private AccelerateTotal mAccelerateTotal = new AccelerateTotal();

    protected SingleLiveData<List<AccelerateInfo>> singleLiveData;

    /**
     * The LiveData is created lazily, so callers and postAccelerateList must go through this
     * getter rather than the field.
     */
    public SingleLiveData<List<AccelerateInfo>> getSingleLiveData(){
        if(singleLiveData==null){
            singleLiveData = new SingleLiveData<>();
        }
        return singleLiveData;
    }

    public AccelerateViewModel(){
        super();
        long ramTotalSize = DeviceUtil.getRAMTotalMemorySize(mContext);
        long ramAvailableSize = DeviceUtil.getRAMAvaialbeMemorySize(mContext);
        // Used RAM is whatever is not reported available; with a total of 3000 and 1000 available,
        // used is 2000.
        long ramUsedSize = ramTotalSize-ramAvailableSize;
        mAccelerateTotal.setRamTotalSize(ramTotalSize);
        mAccelerateTotal.setRamUsedSize(ramUsedSize);

        // With those numbers persent is 66.666…, and HALF_UP to one decimal stores 66.7. A total
        // of 0 would make it NaN or infinite, and new BigDecimal throws NumberFormatException for
        // those.
        double persent = ramUsedSize*100d/ramTotalSize;
        Logger.d("persent=="+persent);
        BigDecimal bigDecimal = new BigDecimal(persent);
        mAccelerateTotal.setPersent(bigDecimal.setScale(1, RoundingMode.HALF_UP).doubleValue());
        // Posted once, from the constructor; later RAM changes are not re-posted by this class.
        LiveEventBus.get("phone_accelerate_scan_change").post(new MGEvent(0, mAccelerateTotal));
    }

    public void scanAccelerateList(){
        // The scan runs on an IO thread and the result is posted on the main thread.
        Observable.just(mContext).map(new Function<Context, List<AccelerateInfo>>() {
            @Override
            public List<AccelerateInfo> apply(Context context) {
                return AccelerateMgr.getAccelerateList(context);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<AccelerateInfo>>() {
                    @Override
                    public void accept(List<AccelerateInfo> list) throws Exception {
                        LiveEventBus.get("phone_accelerate_scan_list").post(new MGEvent(0, list));
                    }
                });


    }
    public void scanAccelerateListForMoregood(){
        Observable.just(true).map(new Function<Boolean, Object>() {
            @Override
            public Object apply(Boolean aBoolean) throws Throwable {
                // The Boolean passed through the chain is ignored by getTodayAccelerateList.
                return getTodayAccelerateList(aBoolean);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object aBoolean) throws Throwable {
                        // Cast back because the map step is typed as Object.
                        postAccelerateList((List<AccelerateInfo>) aBoolean);
                    }
                });
    }

    public List getTodayAccelerateList(Boolean aBoolean){
        return AccelerateMgr.getAccelerateListToday(mContext);
    }
    public void postAccelerateList(List<AccelerateInfo> data){
        getSingleLiveData().postValue(data);
    }

    public void releaseApplications(List<AccelerateInfo> list) {
        // Both lists are filled by recordFreedAndKillProcesses on the IO thread: accelerateInfos
        // collects the checked rows, and saveList collects the package names of unchecked rows,
        // which are spared.
        List<AccelerateInfo> accelerateInfos = new ArrayList<>();
        String packageName = mContext.getPackageName();
        PackageManager packageManager = mContext.getPackageManager();
        ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<String> saveList = new ArrayList<>();
        // The work runs on an IO thread because it reads and writes MMKV and loops over every
        // installed application.
        Observable.create(new ObservableOnSubscribe() {
                    @Override
                    public void subscribe(@NonNull ObservableEmitter emitter) {
                        recordFreedAndKillProcesses(list,accelerateInfos,saveList,packageManager,packageName,activityManager,emitter);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    static void recordFreedAndKillProcesses(List<AccelerateInfo> list,List<AccelerateInfo> accelerateInfos,List<String> saveList,PackageManager packageManager,String selfPkgName,ActivityManager activityManager,ObservableEmitter emitter){
        // Partitions the rows by their checked flag; rows start checked, so only rows the user
        // cleared land in saveList.
        for(int i=0;i<list.size();i++){
            AccelerateInfo accelerateInfo = list.get(i);
            if(!accelerateInfo.isChecked()){
                saveList.add(accelerateInfo.getPackageName());
            }else {
                accelerateInfos.add(accelerateInfo);
            }

        }


        //保存释放的APP
        HashMap<String, FreeMemoryApp> saveFreeMap = (HashMap<String, FreeMemoryApp>) MmkvUtil.getSerializable("freeMemory_app_list");
        if(saveFreeMap==null){
            saveFreeMap = new HashMap<>();
        }
        long cur = System.currentTimeMillis();
        for(int i=0;i<accelerateInfos.size();i++){
            String keepName = accelerateInfos.get(i).getPackageName();
            FreeMemoryApp freeMemoryApp = null;
            if (!saveFreeMap.containsKey(keepName)) {
                freeMemoryApp = new FreeMemoryApp(keepName);
            }else {
                freeMemoryApp = saveFreeMap.get(keepName);
            }
            freeMemoryApp.setName(accelerateInfos.get(i).getAppName());
            freeMemoryApp.setLastFreed(cur);
            saveFreeMap.put(keepName,freeMemoryApp);
            Logger.e("被释放应用=="+freeMemoryApp.getName());
        }
        MmkvUtil.put("freeMemory_app_list", saveFreeMap);
        // Killing is not limited to the listed rows: every installed package except empty names,
        // this app and the unchecked rows is passed to killBackgroundProcesses.
        List<ApplicationInfo> installedApplications = packageManager.getInstalledApplications(0);
        if(installedApplications!=null){
            for (int i = 0; i < installedApplications.size(); i++) {
                ApplicationInfo a = installedApplications.get(i);
                if(a!=null){
                    String pn = a.packageName;
                    if(TextUtils.isEmpty(pn)
                            ||selfPkgName.equals(pn)
                            ||saveList.contains(pn)){
                        Logger.e("不满足释放条件>>"+a.loadLabel(packageManager));
                        continue;
                    }

                    // killBackgroundProcesses throws SecurityException without the
                    // kill-background-processes permission; a failure is logged and the loop moves
                    // to the next package.
                    try{
                        activityManager.killBackgroundProcesses(pn);
                    }catch (Throwable throwable){
                        Logger.e("释放失败>>"+a.loadLabel(packageManager));
                    }
                }

            }
            installedApplications.clear();
        }

    }
}
