/*
 * Reads the remembered period from MMKV, asks UsageViewModel for usage between that period's start
 * and now, and shows the list posted under the "ScanResult" key. Picking another period in the
 * dialog stores it and rescans. The adapter is created on the first result and only given new data
 * afterwards.
 */
package com.elravan.cleanmaster.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.elravan.cleanmaster.Constant;
import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.holder.AppUsageViewHolder;
import com.elravan.cleanmaster.ui.appmgr.AppUsageInfo;
import com.elravan.cleanmaster.ui.dialog.UsageChooseDialog;
import com.elravan.cleanmaster.ui.home.data_monitoring.NetworkStatesHelper;
import com.elravan.cleanmaster.viewmodel.UsageViewModel;
import com.elravan.kit.base.BaseActivity;
import com.elravan.kit.base.RecyclerViewAdapter;
import com.elravan.kit.widget.VRecyclerView;
import com.z048.common.utils.MmkvUtil;

import java.util.List;

/**
 * App usage report for today, this week or this month: time in the foreground, launches and last
 * use per app, longest use first. The chosen period is remembered.
 */
public class AppUsageActivity extends BaseActivity<UsageViewModel> {

    /**
     * Period names by type, in the order of the choices in dialog_usage_mode.
     */
    static final int[] TYPE_TITLES = {R.string.used_today, R.string.this_week, R.string.key_123};

    @BindView(R.id.choose_tv)
    TextView mTvType;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.recyclerView)
    VRecyclerView mRecyclerView;

    RecyclerViewAdapter<AppUsageViewHolder, AppUsageInfo> mAdapter;
    /**
     * Used both as the index into TYPE_TITLES and as the type passed to getStartTime, so it must
     * be 0, 1 or 2.
     */
    int mType;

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
        return R.layout.activity_app_usage;
    }

    @Override
    public void initView() {
        // The list arrives untyped under the "ScanResult" key, which is why showUsage takes a raw
        // List.
        mViewModel.withMutable("ScanResult", List.class).observe(this, this::showUsage);
        mTvType.setOnClickListener(this::onTypeClicked);
    }

    @Override
    public void initData() {
        // Defaults to today (0) when nothing has been stored.
        mType = MmkvUtil.getInt(Constant.KEY_APPREPORT_DATE_TYPE, 0);
        scan();
    }

    void scan() {
        mTvType.setText(TYPE_TITLES[mType]);
        // The end time is now, so each period runs from its start up to the moment of the scan.
        mViewModel.scanUsageList(getApplicationContext(), mType, getStartTime(mType), System.currentTimeMillis());
    }

    /**
     * 0 is today from midnight, 1 this week, 2 this month.
     */
    static long getStartTime(int type) {
        if (type == 1) return NetworkStatesHelper.getTimesWeek();
        if (type == 2) return NetworkStatesHelper.getTimesMonthmorning();
        // Any type other than 1 or 2 falls back to today.
        return NetworkStatesHelper.getTimesmorning();
    }

    public void onTypeClicked(View v) {
        UsageChooseDialog dialog = new UsageChooseDialog(this);
        dialog.setType(mType, choice -> {
            // The dialog's choice carries the type as an Integer tag, in the same order as
            // TYPE_TITLES.
            mType = (int) choice.getTag();
            MmkvUtil.put(Constant.KEY_APPREPORT_DATE_TYPE, mType);
            scan();
        });
        dialog.show();
    }

    void showUsage(List list) {
        // Unchecked cast: the view model must post AppUsageInfo items.
        List<AppUsageInfo> usage = list;
        mTvCount.setText("(" + usage.size() + ")");
        if (mAdapter == null) {
            mAdapter = new RecyclerViewAdapter<AppUsageViewHolder, AppUsageInfo>(usage) {
            };
            mRecyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.setDatas(usage);
        }
    }
}
