/*
 * initData attaches an adapter to mApkInfos, then asks the view model for the exported APKs. Each
 * delivery refills that same list in place, so the adapter never needs a new list. A row counts as
 * ticked when its cleanable flag is set. countCallback and getSelectedFiles both re-read that flag
 * across the whole list to decide the button states and what to share.
 */
package com.elravan.cleanmaster.ui;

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
import com.elravan.cleanmaster.utils.FileUtils;
import com.elravan.cleanmaster.viewmodel.FileViewModel;
import com.elravan.cleanmaster.widget.NoDatasView;
import com.elravan.kit.base.RecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The APKs exported so far: tick them to share or delete them.
 */
public class ExportedActivity extends DarkToolBarActivity<FileViewModel> implements CheckCountCallback<ApkInfo> {
    @BindView(R.id.list)
    RecyclerView mRecyclerView;
    @BindView(R.id.share)
    Button mBtShare;
    @BindView(R.id.delete)
    Button mBtDelete;
    @BindView(R.id.nodata)
    NoDatasView mNoDatasView;

    /**
     * The adapter holds this exact list object, so it is cleared and refilled, never replaced.
     */
    List<ApkInfo> mApkInfos = new ArrayList<>();

    @Override
    public int getLayoutResID() {
        return R.layout.actiivity_exported;
    }

    @Override
    public boolean isStatusDark() {
        return !isNightMode();
    }

    @Override
    public void initData() {
        setTitle(R.string.exported);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(new RecyclerViewAdapter<ApkExViewHolder, ApkInfo>(mApkInfos) {
        });
        // Shares the ticked APKs in list order, converted from WalkFile to plain files.
        mBtShare.setOnClickListener(v -> FileUtils.shareFiles(this, WalkFile.convertToFileList(getSelectedFiles())));
        mBtDelete.setOnClickListener(this::onDelete);
        mViewModel.getApkInfoLiveData().observe(this, apkInfos -> {
            // Refilled in place so the adapter and getSelectedFiles see the new items.
            mApkInfos.clear();
            mApkInfos.addAll(apkInfos);
            notifyList();
        });
        mViewModel.getExporteds();
    }

    List<WalkFile> getSelectedFiles() {
        List<WalkFile> files = new ArrayList<>();
        for (ApkInfo info : mApkInfos) {
            if (info.isCleanable()) files.add(info.getData());
        }
        return files;
    }

    void notifyList() {
        mRecyclerView.getAdapter().notifyDataSetChanged();
        // Button states are recomputed after every refresh. After a delete, for example, nothing
        // is left ticked, so both buttons are disabled.
        countCallback(null, false);
        // An empty list shows the no-data view.
        if (mApkInfos.isEmpty()) {
            mNoDatasView.set();
        }
    }

    @Override
    public void countCallback(ApkInfo itemData, boolean checked) {
        // The arguments are ignored and the whole list is recounted each time. For example, 2 of 5
        // ticked enables both buttons, and 0 of 5 disables both.
        boolean any = !getSelectedFiles().isEmpty();
        mBtShare.setEnabled(any);
        mBtDelete.setEnabled(any);
    }

    /**
     * Deletes the ticked APKs; deleteFiles takes them out of the list before it signals.
     */
    public void onDelete(View view) {
        mViewModel.setNotifyerLiveData();
        mViewModel.getNotifyerLiveData().observe(this, done -> notifyList());
        mViewModel.deleteFiles(mApkInfos);
    }
}
