/*
 * Scans cache garbage through GarbageViewModel, flattens the returned sets into one list, and
 * shows the summed size with the items sorted by size. On Android R and later the scan waits for
 * access to the apps' data folders. hasPermissions shows a dialog instead, and onActivityResult
 * keeps the granted access and reruns initData. Cancelling the dialog closes the screen.
 */
package com.elravan.cleanmaster.ui;

import android.content.Intent;
import android.os.Build;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.entity.garbage.GarbageSet;
import com.elravan.cleanmaster.entity.garbage.GarbageType;
import com.elravan.cleanmaster.entity.garbage.IGarbage;
import com.elravan.cleanmaster.ui.dialog.AndroidRDialgo;
import com.elravan.cleanmaster.ui.home.app_report.AppReportViewHolder;
import com.elravan.cleanmaster.ui.home.garbage.GarbageViewModel;
import com.elravan.cleanmaster.widget.LoadingView;
import com.elravan.cleanmaster.widget.NoDatasView;
import com.elravan.kit.base.RecyclerViewAdapter;
import com.z048.common.utils.PermissionsUtils;
import com.z048.common.utils.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The app cache report: every app's cache garbage, largest first, with the total.
 */
public class AppReportActivity extends DarkToolBarActivity<GarbageViewModel> {
    @BindView(R.id.list)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_total_size)
    TextView mTvTotal;
    @BindView(R.id.tv_size_unit)
    TextView mTvUnit;
    @BindView(R.id.loading)
    LoadingView mLoading;
    @BindView(R.id.nodata)
    NoDatasView mNoDatasView;

    /**
     * Kept so that onActivityResult can close the dialog once the grant comes back.
     */
    AndroidRDialgo mAndroidRDialog;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_app_report;
    }

    @Override
    public boolean isStatusDark() {
        return !isNightMode();
    }

    /**
     * From Android R the apps' data folders need the user's grant first.
     */
    boolean hasPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !PermissionsUtils.isGrantDataDir(getApplicationContext())) {
            mAndroidRDialog = new AndroidRDialgo(this);
            mAndroidRDialog.getOkView().setOnClickListener(v -> PermissionsUtils.requestAccessAndroidData(this));
            mAndroidRDialog.setCancelClickListener(v -> finish());
            mAndroidRDialog.show();
            return false;
        }
        return true;
    }

    @Override
    public void initData() {
        setTitle(R.string.app_report);
        // Without the grant, no list, observer or scan is set up; these come later, when
        // onActivityResult calls initData again.
        if (!hasPermissions()) {
            return;
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mViewModel.getScanResultLiveData().observe(this, this::onReport);
        mLoading.startAnimate();
        // Limits the scan to GarbageType.Cache; the result arrives in onReport.
        mViewModel.scannSingle(GarbageType.Cache);
    }

    void onReport(List<GarbageSet> result) {
        mLoading.stopAnimate();
        List<IGarbage> garbages = new ArrayList<>();
        long total = 0;
        // Sizes of all items in all sets are summed. For example, items of 3 MiB and 1 MiB give 4
        // MiB, and formatFileUnitSize's two parts go to the two labels.
        for (GarbageSet set : result) {
            for (IGarbage garbage : set.getGarbageSet()) {
                garbages.add(garbage);
                total += garbage.getSize();
            }
        }
        String[] size = StringUtil.formatFileUnitSize(total, 1024);
        mTvTotal.setText(size[0]);
        mTvUnit.setText(size[1]);
        // The total is set even when nothing was found; the no-data view then stands in for the
        // list, and no adapter is set.
        if (garbages.isEmpty()) {
            mNoDatasView.set();
            return;
        }
        // The arguments are swapped in Long.compare, which sorts largest first, so 4 MiB comes
        // before 1 MiB.
        Collections.sort(garbages, (o1, o2) -> Long.compare(o2.getSize(), o1.getSize()));
        mRecyclerView.setAdapter(new RecyclerViewAdapter<AppReportViewHolder, IGarbage>(garbages) {
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data or without a URI is ignored and leaves the dialog as it is.
        if (requestCode == 103 && data != null && data.getData() != null) {
            // Only the read and write bits of the returned flags are passed on.
            // takePersistableUriPermission keeps the grant across restarts.
            getContentResolver().takePersistableUriPermission(data.getData(), data.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
            if (mAndroidRDialog != null && mAndroidRDialog.isShowing()) {
                mAndroidRDialog.dismiss();
            }
            // Sets the title again and, if hasPermissions now passes, starts the scan; if it still
            // fails, a new dialog is shown.
            initData();
        }
    }
}
