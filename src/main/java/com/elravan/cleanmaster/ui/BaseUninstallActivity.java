/*
 * Lists apps with their sizes for selection and uninstall; subclasses supply the live data the
 * list arrives on and loadApps, which initData calls. The arriving AppStatistics holds both the
 * list's data and the selection bookkeeping. Clicks, select-all and sorting change it and then
 * call refresh, which redraws the counters, the select-all icon, the sort label, the uninstall
 * button and the rows from it. onUninstallClicked only opens the system prompts, and onResume
 * later drops the selected apps that no longer exist.
 */
package com.elravan.cleanmaster.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.holder.ManageSoftwareViewHolder;
import com.elravan.cleanmaster.ui.appmgr.AppInfo;
import com.elravan.cleanmaster.ui.appmgr.AppStatistics;
import com.elravan.cleanmaster.viewmodel.AppNameComparator;
import com.elravan.kit.base.BaseActivity;
import com.elravan.kit.base.BaseViewModel;
import com.elravan.kit.base.RecyclerViewAdapter;
import com.elravan.kit.widget.VRecyclerView;
import com.z048.common.livedatas.LocalAppDataProvider;
import com.z048.common.livedatas.SingleLiveData;
import com.z048.common.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Installed apps with their sizes: sort by size or name, select some or all, and uninstall the
 * selection through the system. Apps that are gone when the screen comes back are dropped from
 * the list. Subclasses say where the apps come from.
 */
public abstract class BaseUninstallActivity<VM extends BaseViewModel> extends BaseActivity<VM> {

    @BindView(R.id.tv_number)
    TextView mTvNumber;
    @BindView(R.id.tv_size)
    TextView mTvSize;
    @BindView(R.id.check)
    ImageView mIvCheck;
    @BindView(R.id.sort)
    TextView mTvSort;
    @BindView(R.id.recyclerView)
    VRecyclerView mRecyclerView;
    @BindView(R.id.clean)
    Button mBtUninstall;

    /**
     * Null until the first statistics arrive; the select-all and sort handlers and onResume return
     * early while it is null.
     */
    AppStatistics mStatistics;
    RecyclerViewAdapter<ManageSoftwareViewHolder, AppInfo> mAdapter;
    /**
     * The sort label follows this flag, but the list itself is re-sorted only on a click.
     */
    boolean mSortByName;

    protected abstract SingleLiveData<AppStatistics> statisticsLiveData();

    protected abstract void loadApps();

    @Override
    public boolean isStatusDark() {
        return !isNightMode();
    }

    @Override
    public int getStatusColor() {
        return R.color.colorPrimaryDark;
    }

    @Override
    public void initView() {
        statisticsLiveData().observe(this, this::showApps);
        mIvCheck.setOnClickListener(this::onSelectAllClicked);
        mTvSort.setOnClickListener(this::onSortClicked);
        mBtUninstall.setOnClickListener(this::onUninstallClicked);
    }

    @Override
    public void initData() {
        loadApps();
    }

    void showApps(AppStatistics statistics) {
        mStatistics = statistics;
        // A new adapter is made over the app list of each statistics object that arrives.
        mAdapter = new RecyclerViewAdapter<ManageSoftwareViewHolder, AppInfo>(statistics.getAppInfos()) {
            @Override
            public void onBindViewHolder(ManageSoftwareViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                // The position is read at click time, so the row's current item is used even after
                // the list has moved.
                holder.itemView.setOnClickListener(v -> onAppClicked(getData(holder.getAdapterPosition())));
            }
        };
        mRecyclerView.setAdapter(mAdapter);
        refresh();
    }

    void onAppClicked(AppInfo appInfo) {
        // The flag and the statistics' selection change together, which keeps the counts and the
        // select-all icon in step with the rows.
        appInfo.setSelected(!appInfo.isSelected());
        if (appInfo.isSelected()) {
            mStatistics.addSelected(appInfo);
        } else {
            mStatistics.removeSelecetd(appInfo);
        }
        refresh();
    }

    public void onSelectAllClicked(View v) {
        if (mStatistics == null) return;
        // When everything is already selected, a click clears the selection; otherwise it selects
        // all.
        if (mStatistics.isSelectedAll()) {
            mStatistics.setSelectNone();
        } else {
            mStatistics.setSelectAll();
        }
        refresh();
    }

    /**
     * Switches between largest first and name order.
     */
    public void onSortClicked(View v) {
        if (mStatistics == null) return;
        mSortByName = !mSortByName;
        if (mSortByName) {
            Collections.sort(mStatistics.getAppInfos(), AppNameComparator.INSTANCE);
        } else {
            // Largest first: sizes 10, 30 and 20 come out as 30, 20, 10.
            Collections.sort(mStatistics.getAppInfos(), (a, b) -> Long.compare(b.getSize(), a.getSize()));
        }
        refresh();
    }

    /**
     * One system uninstall prompt per selected app.
     */
    public void onUninstallClicked(View v) {
        // The prompts open one after another and no result is read; onResume checks afterwards
        // which apps are gone.
        for (AppInfo appInfo : mStatistics.getSelectedAppInfos()) {
            startActivity(new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + appInfo.getPackageName())));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mStatistics == null) return;
        // Only selected apps can have been uninstalled from here. The app leaves the list before
        // the selection so the select-all state is computed against the new total.
        for (AppInfo appInfo : new ArrayList<>(mStatistics.getSelectedAppInfos())) {
            if (LocalAppDataProvider.isExistPkg(getPackageManager(), appInfo.getPackageName()) == null) {
                mStatistics.removeAppInfo(appInfo);
                mStatistics.removeSelecetd(appInfo);
            }
        }
        refresh();
    }

    void refresh() {
        // Needs both mStatistics and mAdapter, which showApps sets before it first calls this.
        mTvNumber.setText("(" + mStatistics.getTotalNum() + ")");
        mTvSize.setText(Utils.bytes2kb(mStatistics.getTotalSize()));
        mIvCheck.setImageResource(mStatistics.getSelectStateIcon());
        mTvSort.setText(mSortByName ? R.string.sort_initials : R.string.sort_size);
        // The uninstall button appears only when something is selected and shows the total size of
        // the selected apps.
        if (mStatistics.getSelectedNum() > 0) {
            mBtUninstall.setVisibility(View.VISIBLE);
            mBtUninstall.setText(getString(R.string.delete) + " (" + Utils.bytes2kb(mStatistics.getSelectedSize()) + ")");
        } else {
            mBtUninstall.setVisibility(View.GONE);
        }
        mAdapter.notifyDataSetChanged();
    }
}
