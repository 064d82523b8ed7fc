package com.elravan.cleanmaster.ui;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.ui.appmgr.AppStatistics;
import com.elravan.cleanmaster.viewmodel.LowAppViewModel;
import com.z048.common.livedatas.SingleLiveData;

/**
 * Rarely used apps: user apps with no foreground use in the last 30 days, largest first.
 */
public class LowFrequencyAppActivity extends BaseUninstallActivity<LowAppViewModel> {

    @Override
    public int getLayoutResID() {
        return R.layout.activity_low_app;
    }

    @Override
    protected SingleLiveData<AppStatistics> statisticsLiveData() {
        return mViewModel.getStatisticsSingleLiveData();
    }

    @Override
    protected void loadApps() {
        mViewModel.getInstallList();
    }
}
