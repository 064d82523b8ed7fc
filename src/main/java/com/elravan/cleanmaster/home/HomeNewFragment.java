/*
 * initView builds the grid and list adapters from ItemFactory, shows the protect-days count, and
 * subscribes to the view model's DeviceInfo channel and to four bus events, all tied to the view
 * lifecycle. Those events either redraw the grid, ask the view model for a new device scan, or
 * both. onFragmentSelected repeats the scan and swaps in new entry lists, but only after initView
 * has built the adapters.
 */
package com.elravan.cleanmaster.home;

import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elravan.cleanmaster.Config;
import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.entity.DeviceInfo;
import com.elravan.cleanmaster.entity.item.ItemFactory;
import com.elravan.cleanmaster.ui.AccumulateActivity;
import com.elravan.cleanmaster.ui.home.HomeViewModel;
import com.elravan.kit.base.BaseFragment;
import com.elravan.kit.base.RecyclerViewAdapter;
import com.elravan.kit.bean.item.ItemData;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.z048.common.utils.StringUtil;

/**
 * Home tab: days protected, RAM and storage use, the cleaning grid (ItemFactory.createHomeGrid)
 * and the tool list (createHomeList). The figures follow the scans and cleans other screens
 * report on LiveEventBus; the entries are rebuilt whenever the tab is shown, since the remote
 * config decides which of them exist.
 */
public class HomeNewFragment extends BaseFragment<HomeViewModel> {
    /**
     * Number of columns in the cleaning grid.
     */
    private static final int GRID_SPAN = 3;

    @BindView(R.id.protect_days)
    TextView protectDays;
    @BindView(R.id.ram)
    TextView ram;
    @BindView(R.id.pbRam)
    ProgressBar pbRam;
    @BindView(R.id.rom)
    TextView rom;
    @BindView(R.id.pbRom)
    ProgressBar pbRom;
    @BindView(R.id.gridView)
    RecyclerView gridView;
    @BindView(R.id.list)
    RecyclerView list;

    /**
     * Both adapters stay null until initView creates them; onFragmentSelected replaces their data.
     */
    RecyclerViewAdapter<HomeListViewHolder, ItemData> mGridAdapter;
    RecyclerViewAdapter<HomeListViewHolder, ItemData> mListAdapter;

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_home_news;
    }

    @Override
    public boolean isStatusDark() {
        return !isNightMode();
    }

    @Override
    public void initView(View view) {
        // Only the layout is overridden, so grid cells use adapter_home_grid_item.
        mGridAdapter = new RecyclerViewAdapter<HomeListViewHolder, ItemData>(ItemFactory.createHomeGrid()) {
            @Override
            public int getItemViewLayoutId(int viewType) {
                return R.layout.adapter_home_grid_item;
            }
        };
        gridView.setLayoutManager(new GridLayoutManager(getContext(), GRID_SPAN));
        gridView.setAdapter(mGridAdapter);
        // Nothing is overridden here, so the list keeps RecyclerViewAdapter's own layout choice.
        mListAdapter = new RecyclerViewAdapter<HomeListViewHolder, ItemData>(ItemFactory.createHomeList()) {
        };
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(mListAdapter);
        view.findViewById(R.id.btnAccumulate).setOnClickListener(v -> startActivity(new Intent(getContext(), AccumulateActivity.class)));

        int days = Config.get().getProtectDays();
        // A days value of 1 picks R.string.day; any other count, 0 included, picks R.string.days.
        protectDays.setText(getString(R.string.protect) + " " + days + " "
                + getString(days == 1 ? R.string.day : R.string.days));

        // Observers tied to the view's lifecycle owner run only while the view exists, so they
        // never touch the bound views after it is destroyed.
        LifecycleOwner owner = getViewLifecycleOwner();
        // Each DeviceInfo posted on this channel of the view model refreshes the RAM and storage
        // figures.
        mViewModel.withMutable("storage_used_change", DeviceInfo.class).observe(owner, this::showDeviceInfo);
        // A scan found a new junk or large-file size: the grid tags show it.
        LiveEventBus.get("home_care_garbage_scan_change").observe(owner, event -> mGridAdapter.notifyDataSetChanged());
        LiveEventBus.get("home_large_file_garbage_scan_change").observe(owner, event -> mGridAdapter.notifyDataSetChanged());
        // Cleaning frees storage; boosting frees RAM.
        LiveEventBus.get("home_care_garbage_clean_success").observe(owner, event -> {
            mViewModel.scanDeviceUsedChange();
            // The grid is redrawn as well, since its tags show scan sizes that a clean changes.
            mGridAdapter.notifyDataSetChanged();
        });
        // Boosting changes only RAM use, so the grid is left as it is.
        LiveEventBus.get("phone_accelerate_scan_change").observe(owner, event -> mViewModel.scanDeviceUsedChange());
    }

    void showDeviceInfo(DeviceInfo info) {
        // Math.round rounds half up, so a rate of 63.5 shows as 64%; the text and the bar use the
        // same value.
        int ramRate = Math.round(info.getRamUsageRate());
        ram.setText(getString(R.string.ram) + " " + ramRate + "%");
        pbRam.setProgress(ramRate);
        // Used storage is total minus available; e.g. a total of 64 GB with 20 GB available reads
        // 44 GB over 64 GB.
        rom.setText(getString(R.string.rom) + " " + StringUtil.formatFileSize(info.getTotalRom() - info.getAvailableRom())
                + " / " + StringUtil.formatFileSize(info.getTotalRom()));
        // The bar uses the rate that DeviceInfo reports, not the used-over-total value computed
        // for the text.
        pbRom.setProgress(Math.round(info.getRomUsageRate()));
    }

    @Override
    public void onFragmentSelected() {
        super.onFragmentSelected();
        // Returns early while isInit is false, because the adapters used below are null until
        // initView has built them.
        if (!isInit) return;
        mViewModel.scanDeviceUsedChange();
        // New lists from ItemFactory replace the old ones outright, so an entry dropped since the
        // last selection disappears.
        mGridAdapter.setDatas(ItemFactory.createHomeGrid());
        mListAdapter.setDatas(ItemFactory.createHomeList());
    }
}
