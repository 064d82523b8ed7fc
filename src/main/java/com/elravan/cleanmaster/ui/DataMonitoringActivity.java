/*
 * initView subscribes to the view model's map, and initData asks for the data. Each delivery goes
 * to showCounts, which turns the map values into the tab list and hands this activity to
 * ITabLayout as its callback. The layout then builds one MonitorTabHolder per tab through
 * createHolder and asks bindFragment for each page by position. Tab order therefore follows the
 * map's value order.
 */
package com.elravan.cleanmaster.ui;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.ui.fragment.DataMonitorFragment;
import com.elravan.cleanmaster.ui.home.data_monitoring.DataMonitorCount;
import com.elravan.cleanmaster.ui.home.data_monitoring.DataMonitorType;
import com.elravan.cleanmaster.ui.home.data_monitoring.DataMonitorViewModel;
import com.elravan.cleanmaster.widget.ITabHolder;
import com.elravan.cleanmaster.widget.ITabLayout;
import com.elravan.kit.base.BaseActivity;
import com.z048.common.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Mobile data per app, one tab per window (today, this month). Each tab is titled with the
 * window's total and shows its apps in a DataMonitorFragment.
 */
public class DataMonitoringActivity extends BaseActivity<DataMonitorViewModel> implements ITabLayout.OnBindFragmentCallBack {

    /**
     * Filled by DataMonitoringActivity_ViewBinding.
     */
    @BindView(R.id.tab_layout)
    ITabLayout mTabLayout;

    /**
     * Both the tabs and bindFragment index into this list, so a position means the same window in
     * both. Each delivery replaces the whole list.
     */
    List<DataMonitorCount> mCounts;

    @Override
    public boolean isStatusDark() {
        // Dark status-bar icons by day, light ones in night mode.
        return !isNightMode();
    }

    @Override
    public int getStatusColor() {
        return R.color.colorPrimaryDark;
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_data_monitoring;
    }

    @Override
    public void initView() {
        // The observer is tied to this activity's lifecycle. Every delivered map rebuilds the
        // tabs.
        mViewModel.getMapSingleLiveData().observe(this, this::showCounts);
    }

    @Override
    public void initData() {
        mViewModel.getMonitorData();
    }

    void showCounts(Map<DataMonitorType, DataMonitorCount> counts) {
        mCounts = new ArrayList<>(counts.values());
        // The callback is set before setData so the layout can already create holders and
        // fragments when the data arrives. The 0 selects the first tab.
        mTabLayout.setOnBindFragmentCallBack(this);
        mTabLayout.setData(mCounts, 0);
    }

    @Override
    public Fragment bindFragment(int position) {
        // For example, position 1 gives the second map value, in the same order as the tabs.
        return DataMonitorFragment.newInstance(mCounts.get(position));
    }

    @Override
    public ITabHolder<DataMonitorCount> createHolder(ViewGroup parent, int viewType) {
        return new MonitorTabHolder(parent);
    }

    /**
     * A text tab: window title over its total. The unselected tab is dimmed.
     */
    static class MonitorTabHolder extends ITabHolder<DataMonitorCount> {
        MonitorTabHolder(ViewGroup parent) {
            super(new TextView(parent.getContext()));
            // Full width, with dp_16 of padding above and below the centred two-line text.
            int padding = parent.getResources().getDimensionPixelSize(R.dimen.dp_16);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            itemView.setPadding(0, padding, 0, padding);
            ((TextView) itemView).setGravity(Gravity.CENTER);
        }

        @Override
        public void onBindHolder(int position, int count, DataMonitorCount data) {
            ((TextView) itemView).setText(data.getMonitorTitle() + "\n" + Utils.bytes2kb(data.getTotalSize()));
            // On bind the alpha follows the view's selected state, so a reused holder is not left
            // with a stale dim. selected() and unSelected() switch it afterwards.
            itemView.setAlpha(itemView.isSelected() ? 1f : 0.5f);
        }

        @Override
        public void selected() {
            itemView.setAlpha(1f);
        }

        @Override
        public void unSelected() {
            itemView.setAlpha(0.5f);
        }
    }
}
