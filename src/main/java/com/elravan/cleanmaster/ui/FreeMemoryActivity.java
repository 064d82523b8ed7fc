package com.elravan.cleanmaster.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.event.MGEvent;
import com.elravan.cleanmaster.holder.AccelerateViewHolder;
import com.elravan.cleanmaster.ui.home.accelerate.AccelerateInfo;
import com.elravan.cleanmaster.ui.home.accelerate.AccelerateTotal;
import com.elravan.cleanmaster.ui.home.accelerate.AccelerateViewModel;
import com.elravan.cleanmaster.widget.BackTitleView;
import com.elravan.cleanmaster.widget.CleanCompeletedView;
import com.elravan.kit.base.BaseActivity;
import com.elravan.kit.base.RecyclerViewAdapter;
import com.elravan.kit.widget.VRecyclerView;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.List;

/**
 * Shows RAM use and the apps used since midnight that were not freed after their last use. Boost
 * frees the checked apps and shows the completed view.
 */
public class FreeMemoryActivity extends BaseActivity<AccelerateViewModel> {

    @BindView(R.id.back)
    BackTitleView backView;
    @BindView(R.id.tv_ram_percentage)
    TextView mTvPercent;
    @BindView(R.id.ram)
    TextView mTvRam;
    @BindView(R.id.pb_ram_percentage)
    ProgressBar mPbRam;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.recyclerView)
    VRecyclerView mRecyclerView;
    @BindView(R.id.bt)
    Button mBtBoost;
    @BindView(R.id.clean_compeleted)
    CleanCompeletedView cleanCompeletedView;

    List<AccelerateInfo> mApps;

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
        return R.layout.activity_free_memory;
    }

    @Override
    public void initView() {
        // The view model posts the RAM figures from its constructor, before this observer exists,
        // so the sticky value is the one to read.
        LiveEventBus.get("phone_accelerate_scan_change", MGEvent.class)
                .observeSticky(this, event -> showTotal((AccelerateTotal) event.getData()));
        mViewModel.getSingleLiveData().observe(this, this::showApps);
        mBtBoost.setOnClickListener(this::onBoostClicked);
    }

    @Override
    public void initData() {
        // The today list hides apps freed after their last use, which is what releaseApplications
        // records.
        mViewModel.scanAccelerateListForMoregood();
    }

    void showTotal(AccelerateTotal total) {
        mTvPercent.setText(total.getPersent() + "%");
        mTvRam.setText(total.getRamUsedFormatSize() + " / " + total.getRamTotalFormatSize());
        mPbRam.setProgress((int) Math.round(total.getPersent()));
    }

    void showApps(List<AccelerateInfo> apps) {
        mApps = apps;
        if (apps.isEmpty()) {
            showCompleted();
            return;
        }
        mTvCount.setText("(" + apps.size() + ")");
        mRecyclerView.setAdapter(new RecyclerViewAdapter<AccelerateViewHolder, AccelerateInfo>(apps) {
        });
        mBtBoost.setVisibility(View.VISIBLE);
    }

    /**
     * Unchecked rows are spared; every other background process is killed on an io thread.
     */
    public void onBoostClicked(View v) {
        mViewModel.releaseApplications(mApps);
        showCompleted();
    }

    void showCompleted() {
        mBtBoost.setVisibility(View.GONE);
        backView.setWhiteStyle();
        cleanCompeletedView.setCompeleted(getString(R.string.clean_optimal), R.drawable.ic_cleansuccessful, true);
    }
}
