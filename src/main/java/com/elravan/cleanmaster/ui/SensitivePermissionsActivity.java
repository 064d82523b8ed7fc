/*
 * Shows the list of apps found by the sensitive-permissions view model, together with their count.
 * bindTransitions supplies the scanning animation used as this activity's transition. initData
 * sets up the banner, title, item spacing and observer, then starts the view model. Each list the
 * view model emits goes to updateAppList, which builds the adapter on first use and afterwards
 * swaps its data.
 */
package com.elravan.cleanmaster.ui;

import android.widget.TextView;

import butterknife.BindView;

import com.elravan.cleanmaster.Ad_class;
import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.ui.home.sensitive_permissions.SensitiveAppsViewHolder;
import com.elravan.cleanmaster.ui.home.sensitive_permissions.SensitivePerAppInfo;
import com.elravan.cleanmaster.ui.home.sensitive_permissions.SensitivePermissionsViewModel;
import com.elravan.kit.base.BaseTransitions;
import com.elravan.kit.base.RecyclerViewAdapter;
import com.elravan.kit.widget.IItemDecoration;
import com.elravan.kit.widget.VRecyclerView;
import com.google.android.gms.ads.AdView;

import java.util.List;

public class SensitivePermissionsActivity extends DarkToolBarActivity<SensitivePermissionsViewModel> {
    @BindView(R.id.recyclerView)
    VRecyclerView mRecyclerView;
    RecyclerViewAdapter<SensitiveAppsViewHolder, SensitivePerAppInfo> mAdapter;
    @BindView(R.id.tv_size)
    TextView mTvSize;

    @Override
    public boolean isStatusDark() {
        // Dark status-bar content is used in day mode and light content in night mode.
        return !isNightMode();
    }

    @Override
    public BaseTransitions bindTransitions() {
        // Returns a new transition instance on every call.
        return new ScannSensitiveTransitions();
    }

    @Override
    public void initData() {
        // The adView id must refer to an AdView for the cast to succeed.
        Ad_class.Show_banner((AdView) findViewById(R.id.adView));

        setTitle(R.string.key_452);
        // The observer is registered before start() below, so lists produced by start() reach
        // updateAppList.
        mViewModel.getLiveData().observe(this, this::updateAppList);
        IItemDecoration iItemDecoration = new IItemDecoration();
        // The first value is one eighth of the dp_40 size. For example, if dp_40 resolves to 120
        // px, it is 15 px.
        iItemDecoration.addConfig(getResources().getDimensionPixelSize(R.dimen.dp_40) / 8, getResources().getDimensionPixelSize(R.dimen.dp_40), getResources().getDimensionPixelSize(R.dimen.dp_40), getResources().getDimensionPixelSize(R.dimen.dp_20), 0);

        iItemDecoration.addConfig(0, getResources().getDimensionPixelSize(R.dimen.dp_40), getResources().getDimensionPixelSize(R.dimen.dp_40), getResources().getDimensionPixelSize(R.dimen.dp_20));

        mRecyclerView.addItemDecoration(iItemDecoration);
        mViewModel.start();
    }

    public void updateAppList(List<SensitivePerAppInfo> list) {
        // The adapter is created on the first emission and reused afterwards, so later lists only
        // replace its data.
        if (mAdapter == null) {
            // An anonymous subclass records its two type arguments in its generic superclass.
            mAdapter = new RecyclerViewAdapter<SensitiveAppsViewHolder, SensitivePerAppInfo>(list) {
            };
            mRecyclerView.setAdapter(mAdapter);

        } else {
            mAdapter.setDatas(list);
        }
        // Shows the count in parentheses, for example "(3)" for three apps.
        mTvSize.setText("(" + list.size() + ")");

    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_sensitive_permissions;
    }
}
