/*
 * Lists the entries of one DataMonitorCount, each with a progress bar. newInstance stores the
 * count in the arguments as a Serializable under TAB_KEY, and getInstanceBundle reads it back into
 * mDataMonitorCount. initView then uses it to show the entry total and fill the RecyclerView, so
 * it needs that field set first because it dereferences it directly.
 */
package com.elravan.cleanmaster.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.ui.home.data_monitoring.DataMonitorCount;
import com.elravan.cleanmaster.ui.home.data_monitoring.DataMonitorInfo;
import com.elravan.cleanmaster.ui.home.data_monitoring.DataMonitorViewHolder;
import com.elravan.kit.base.BaseFragment;
import com.elravan.kit.base.RecyclerViewAdapter;
import com.elravan.kit.widget.IItemDecoration;

public class DataMonitorFragment extends BaseFragment {

    static final String TAB_KEY = "fragment_tab_key";
    DataMonitorCount mDataMonitorCount;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_count)
    TextView mTvCount;

    RecyclerViewAdapter<DataMonitorViewHolder, DataMonitorInfo> mAdapter;

    public static DataMonitorFragment newInstance(DataMonitorCount dataMonitorCount) {
        DataMonitorFragment fragment = new DataMonitorFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(TAB_KEY, dataMonitorCount);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void getInstanceBundle(Bundle bundle) {
        super.getInstanceBundle(bundle);
        mDataMonitorCount = (DataMonitorCount) bundle.getSerializable(TAB_KEY);
    }

    @Override
    public void initView(View view) {
        // Shows the number of entries in parentheses, for example "(7)" for seven entries.
        mTvCount.setText("(" + mDataMonitorCount.getMonitorInfoList().size() + ")");

        mAdapter = new RecyclerViewAdapter<DataMonitorViewHolder, DataMonitorInfo>(mDataMonitorCount.getMonitorInfoList()) {
            @Override
            public void onBindViewHolder(DataMonitorViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                // Each bar is the entry's share of the total as a whole percentage: a size of 250
                // against a total of 1000 gives 250 * 100 / 1000 = 25, which is then cast to int
                // for the bar.
                holder.mProgressBar.setProgress((int)(getData(position).getDataMonitorSize() * 100L  / mDataMonitorCount.getTotalSize()));
            }
        };
        mRecyclerView.setAdapter(mAdapter);

        IItemDecoration decoration = new IItemDecoration();
        // Both configs share the dp_40, dp_40, dp_16 values; the first also has a leading quarter
        // of dp_24 and a trailing 0, and the second has 0 in the leading place.
        decoration.addConfig(getResources().getDimensionPixelSize(R.dimen.dp_24) / 4, getResources().getDimensionPixelSize(R.dimen.dp_40), getResources().getDimensionPixelSize(R.dimen.dp_40), getResources().getDimensionPixelSize(R.dimen.dp_16), 0);
        decoration.addConfig(0, getResources().getDimensionPixelSize(R.dimen.dp_40), getResources().getDimensionPixelSize(R.dimen.dp_40), getResources().getDimensionPixelSize(R.dimen.dp_16));
        mRecyclerView.addItemDecoration(decoration);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_data_monitor;
    }
}
