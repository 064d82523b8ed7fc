/*
 * Lets the user protect installed apps with one switch each and keeps the chosen package names in
 * storage. initData loads the saved names into mWhites and asks the view model for the app list.
 * When the list arrives, showApps shows it with switches that call onSwitch, which edits mWhites,
 * saves the whole list again and updates the count.
 */
package com.elravan.cleanmaster.ui;

import android.widget.TextView;

import butterknife.BindView;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.holder.AppSwitchViewHolder;
import com.elravan.cleanmaster.ui.appmgr.AppInfo;
import com.elravan.cleanmaster.ui.appmgr.AppStatistics;
import com.elravan.cleanmaster.ui.appmgr.UninstallViewModel;
import com.elravan.kit.base.BaseActivity;
import com.elravan.kit.base.RecyclerViewAdapter;
import com.elravan.kit.widget.VRecyclerView;
import com.z048.common.utils.MmkvUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Protected apps: every installed app with a switch. Switched-on packages are saved under
 * "app_whitelist", which the cache scans read to leave those apps alone.
 */
public class AppWhiteListActivity extends BaseActivity<UninstallViewModel> {

    @BindView(R.id.tv_number)
    TextView mTvNumber;
    @BindView(R.id.recyclerView)
    VRecyclerView mRecyclerView;

    /**
     * Package names that are switched on; the whole list is saved after each change.
     */
    ArrayList<String> mWhites;

    @Override
    public boolean isStatusDark() {
        return !isNightMode();
    }

    @Override
    public int getStatusColor() {
        return R.color.colorPrimaryDark;
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_app_white;
    }

    @Override
    public void initView() {
        mViewModel.getStatisticsSingleLiveData().observe(this, this::showApps);
    }

    @Override
    public void initData() {
        List saved = MmkvUtil.getSerializableList("app_whitelist");
        // A missing entry starts an empty list, and a saved one is copied into a new ArrayList so
        // it can be changed and saved back.
        mWhites = saved == null ? new ArrayList<>() : new ArrayList<String>(saved);
        showCount();
        // Apps already on the list come back selected.
        mViewModel.getInstallListForWhites(mWhites);
    }

    void showApps(AppStatistics statistics) {
        mRecyclerView.setAdapter(new RecyclerViewAdapter<AppSwitchViewHolder, AppInfo>(statistics.getAppInfos()) {
            @Override
            public void onBindViewHolder(AppSwitchViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                holder.setOnSwitchListener(AppWhiteListActivity.this::onSwitch);
            }
        });
    }

    void onSwitch(AppInfo appInfo, boolean on) {
        String packageName = appInfo.getPackageName();
        // Removing first keeps a name from being added twice: turning an app on again leaves one
        // entry, and turning it off drops it.
        mWhites.remove(packageName);
        if (on) mWhites.add(packageName);
        MmkvUtil.put("app_whitelist", mWhites);
        showCount();
    }

    void showCount() {
        mTvNumber.setText("(" + mWhites.size() + ")");
    }
}
