/*
 * Reuses the DeviceInfo cached in Config and refreshes its free-RAM figure, or creates and caches
 * a new one on first use, then posts it under "storage_used_change"; the constructor runs this
 * once.
 */
package com.elravan.cleanmaster.ui.home;

import com.elravan.cleanmaster.Config;
import com.elravan.cleanmaster.entity.DeviceInfo;
import com.elravan.kit.base.BaseViewModel;

public class HomeViewModel extends BaseViewModel {

    public HomeViewModel() {
        super();
        this.scanDeviceUsedChange();
    }

    public void scanDeviceUsedChange(){
        DeviceInfo deviceInfo = Config.get().getDeviceInfo();
        if(deviceInfo!=null){
            deviceInfo.updateAvailableRam();
        }else {
            deviceInfo = new DeviceInfo();
            Config.get().setDeviceInfo(deviceInfo);
        }
        postValue("storage_used_change", deviceInfo);
    }
}
