package com.elravan.cleanmaster.ui;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.ui.appmgr.AppStatistics;
import com.elravan.cleanmaster.ui.appmgr.UninstallViewModel;
import com.z048.common.livedatas.SingleLiveData;

/**
 * App manager: every installed app except system apps and this one, largest first.
 */
public class ManagerSoftwareActivity extends BaseUninstallActivity<UninstallViewModel> {

    @Override
    public int getLayoutResID() {
        return R.layout.activity_manager_software;
    }

    @Override
    protected SingleLiveData<AppStatistics> statisticsLiveData() {
        return mViewModel.getStatisticsSingleLiveData();
    }

    @Override
    protected void loadApps() {
        mViewModel.getInstallList(false);
    }

    @Override
    protected void onDestroy() {
        // Stops a size query chain still running below Android O.
        mViewModel.cancel();
        super.onDestroy();
    }
}
