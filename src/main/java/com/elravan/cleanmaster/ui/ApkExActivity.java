/*
 * Loads the installed-app list through FileViewModel into a recycler list and keeps the export
 * button's count in step with the ticked rows. The export itself also runs through the view model.
 * Each ApkInfo's cleanable flag serves as its tick. countCallback recounts the flag over the whole
 * list rather than using the changed item. After an export, every tick is cleared and the result
 * view receives the exported files.
 */
package com.elravan.cleanmaster.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.entity.filewalk.WalkFile;
import com.elravan.cleanmaster.entity.garbage.ApkInfo;
import com.elravan.cleanmaster.holder.ApkExViewHolder;
import com.elravan.cleanmaster.ui.home.view.CheckCountCallback;
import com.elravan.cleanmaster.viewmodel.FileViewModel;
import com.elravan.cleanmaster.widget.LoadingView;
import com.elravan.cleanmaster.widget.ShareCompeletedView;
import com.elravan.kit.base.RecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the installed apps (this one first) and copies the APKs of the ticked ones to
 * FileDataProvider.EXPORTED_APK_PATH; the result can be shared. "exporteds" opens the exported
 * list.
 */
public class ApkExActivity extends DarkToolBarActivity<FileViewModel> implements CheckCountCallback<ApkInfo> {
    @BindView(R.id.list)
    RecyclerView mRecyclerView;
    @BindView(R.id.clean)
    Button mBtExport;
    @BindView(R.id.exporteds)
    View mExporteds;
    @BindView(R.id.loading)
    LoadingView mLoading;
    @BindView(R.id.share_compeleted)
    ShareCompeletedView mShareCompeletedView;

    /**
     * The adapter holds this same list, so updates clear and refill it instead of replacing it.
     */
    List<ApkInfo> mApkInfos = new ArrayList<>();

    @Override
    public int getLayoutResID() {
        return R.layout.activity_apkex;
    }

    @Override
    public boolean isStatusDark() {
        return !isNightMode();
    }

    @Override
    public void initData() {
        setTitle(R.string.app_export);
        mExporteds.setOnClickListener(v -> startActivity(new Intent(this, ExportedActivity.class)));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(new RecyclerViewAdapter<ApkExViewHolder, ApkInfo>(mApkInfos) {
        });
        mViewModel.getApkInfoLiveData().observe(this, apkInfos -> {
            mLoading.stopAnimate();
            mApkInfos.clear();
            mApkInfos.addAll(apkInfos);
            mRecyclerView.getAdapter().notifyDataSetChanged();
            // Called with a null item only to recount after a load; countCallback ignores its
            // arguments.
            countCallback(null, false);
        });
        mLoading.startAnimate();
        mViewModel.getInstallList();
    }

    @Override
    public void countCallback(ApkInfo itemData, boolean checked) {
        // Because the count covers every row, the call gives the same result whichever row
        // changed. For example, three ticked apps put " (3)" after the export text and enable the
        // button, while zero disables it.
        int selected = 0;
        for (ApkInfo info : mApkInfos) {
            if (info.isCleanable()) selected++;
        }
        mBtExport.setEnabled(selected > 0);
        mBtExport.setText(getString(R.string.export) + " (" + selected + ")");
    }

    public void onExport(View view) {
        // The button stays disabled until onExported recounts the ticks.
        mBtExport.setEnabled(false);
        mLoading.startAnimate();
        mViewModel.getExportLiveData().observe(this, this::onExported);
        mViewModel.exportApks(mApkInfos);
    }

    void onExported(List<WalkFile> files) {
        mLoading.stopAnimate();
        // Ticks are cleared after each export, so the count falls to zero and the button stays
        // disabled until the user picks again.
        for (ApkInfo info : mApkInfos) {
            info.setCleanable(false);
        }
        mRecyclerView.getAdapter().notifyDataSetChanged();
        countCallback(null, false);
        // !files.isEmpty() is false when nothing was exported.
        mShareCompeletedView.setCompeleted(files, !files.isEmpty(), this);
    }
}
