/*
 * Runs one large-file scan through GarbageViewModel, shows the result as foldable sections of
 * files, and deletes the ticked ones after confirmation. Scan progress feeds the entry transition.
 * The result arrives in onScanResult, which keeps the first LargeFileGarbage as mGarbage and
 * builds the adapter on its sections. countCallback recounts the ticks and drives the clean
 * button. onClean starts deletion, whose counts reach the progress dialog through the
 * CleanProgress live data, and onCleaned refreshes the list and totals when the view model's
 * notifier fires.
 */
package com.elravan.cleanmaster.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elravan.cleanmaster.Config;
import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.entity.OnProgressListener;
import com.elravan.cleanmaster.entity.filewalk.WalkFile;
import com.elravan.cleanmaster.entity.garbage.GarbageSet;
import com.elravan.cleanmaster.entity.garbage.GarbageType;
import com.elravan.cleanmaster.entity.garbage.LargeData;
import com.elravan.cleanmaster.entity.garbage.LargeFileGarbage;
import com.elravan.cleanmaster.holder.LargeFileChildViewHolder;
import com.elravan.cleanmaster.holder.LargeFileSectionViewHolder;
import com.elravan.cleanmaster.ui.dialog.CleanProgressDialog;
import com.elravan.cleanmaster.ui.home.garbage.GarbageViewModel;
import com.elravan.cleanmaster.ui.home.garbage.PhotoCleanDialog;
import com.elravan.cleanmaster.ui.home.view.CheckCountCallback;
import com.elravan.cleanmaster.widget.CleanCompeletedView;
import com.elravan.kit.base.BaseTransitions;
import com.elravan.kit.widget.FoldViewAdapter;
import com.z048.common.utils.Utils;

import java.util.List;

/**
 * Finds the files of 10 MiB and more on the host storage, grouped by type or by app, and deletes
 * the ones the user ticks (none at first).
 */
public class LargeFileCleanActivity extends DarkToolBarActivity<GarbageViewModel> implements CheckCountCallback<WalkFile> {
    @BindView(R.id.list)
    RecyclerView mRecyclerView;
    @BindView(R.id.clean)
    Button mBtClean;
    @BindView(R.id.tv_size)
    TextView mTvSize;
    @BindView(R.id.tv_number)
    TextView mTvNumber;
    @BindView(R.id.nodata)
    CleanCompeletedView mNoDatasView;

    /**
     * Null until a non-empty scan result arrives; setInfo, countCallback, onClean and onCleaned
     * all dereference it, so they rely on it being set.
     */
    LargeFileGarbage mGarbage;
    FoldViewAdapter<LargeFileSectionViewHolder, LargeFileChildViewHolder, LargeData, WalkFile> mAdapter;
    CleanProgressDialog mCleanProgressDialog;
    int mSelected;
    long mSelectedLength;
    /**
     * A snapshot of mSelectedLength taken when cleaning starts, so the completion text keeps the
     * size chosen for deletion even after later recounts change mSelectedLength.
     */
    long mCleanedLength;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_large_file_clean;
    }

    @Override
    public boolean isStatusDark() {
        return !isNightMode();
    }

    @Override
    public BaseTransitions bindTransitions() {
        return new ScannLargeFilesTransitions();
    }

    @Override
    public void initData() {
        setTitle(R.string.home_clean_large_file);
        mCleanProgressDialog = new CleanProgressDialog(this);
        // When cleaning ends, a continue option is offered if any large files are left, and the
        // completed view shows the size that was cleaned.
        mCleanProgressDialog.setOnCompeleted(dialog -> {
            if (!mGarbage.getData().isEmpty()) {
                mNoDatasView.setContinue(this);
            }
            mNoDatasView.setCompeleted(getString(R.string.cleaned_junks, Utils.bytes2kb(mCleanedLength)),
                    R.drawable.ic_cleansuccessful, false);
        });
        // The scanner posts progress only once this live data exists.
        mViewModel.withMutable("ScanProgress", Float.class).observe(this, progress -> {
            // Progress moves the transition only while getTransitions() returns one; otherwise the
            // value is dropped.
            if (getTransitions() != null) {
                ((ScannLargeFilesTransitions) getTransitions()).setProgress(progress);
            }
        });
        mViewModel.withMutable("CleanProgress", Integer.class).observe(this, count -> mCleanProgressDialog.count(count));
        mViewModel.getScanResultLiveData().observe(this, this::onScanResult);
        // Started last, once the progress, clean-count and result observers are all in place.
        mViewModel.scannSingle(GarbageType.LargeFile);
    }

    void onScanResult(List<GarbageSet> result) {
        endTransitions();
        // Any of three empties counts as no data: no sets, no garbage in the first set, or a first
        // garbage with no sections. Otherwise only the first garbage of the first set is used.
        if (result.isEmpty() || result.get(0).getGarbageSet().isEmpty()
                || ((LargeFileGarbage) result.get(0).getGarbageSet().get(0)).getData().isEmpty()) {
            mNoDatasView.setNoDatas(false);
            return;
        }
        mGarbage = (LargeFileGarbage) result.get(0).getGarbageSet().get(0);
        mAdapter = new FoldViewAdapter<LargeFileSectionViewHolder, LargeFileChildViewHolder, LargeData, WalkFile>(mGarbage.getData()) {
            @Override
            public List<WalkFile> getItemListForSection(LargeData section, int sectionIndex) {
                return section.getData();
            }
        };
        mAdapter.setDefalutExpanded();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        setInfo();
        // Nothing is ticked at first, so this zeroes the selection and hides the clean button.
        countCallback(null, false);
    }

    /**
     * Shows the count and size of all the large files left.
     */
    void setInfo() {
        // For example, sections of 3 and 2 files show "(5)". The size comes from
        // mGarbage.getSize(), not from this loop.
        int number = 0;
        for (LargeData data : mGarbage.getData()) {
            number += data.getData().size();
        }
        mTvNumber.setText("(" + number + ")");
        mTvSize.setText(Utils.bytes2kb(mGarbage.getSize()));
    }

    /**
     * Recounts the ticked files; the clean button shows their size and hides when there are none.
     */
    @Override
    public void countCallback(WalkFile itemData, boolean checked) {
        // The arguments are ignored; each call walks every file of every section. For example, two
        // ticked files of 15 MiB and 20 MiB give mSelected 2 and mSelectedLength 35 MiB. The
        // button text is updated even while the button is hidden.
        mSelected = 0;
        mSelectedLength = 0;
        for (LargeData data : mGarbage.getData()) {
            for (WalkFile file : data.getData()) {
                if (file.isCleanable()) {
                    mSelected++;
                    mSelectedLength += file.length();
                }
            }
        }
        mBtClean.setVisibility(mSelected > 0 ? View.VISIBLE : View.GONE);
        mBtClean.setText(getString(R.string.clean) + " (" + Utils.bytes2kb(mSelectedLength) + ")");
    }

    /**
     * After the user confirms, deletes the ticked files with a progress dialog; the remaining size
     * is stored for the home screen.
     */
    public void onClean(View view) {
        PhotoCleanDialog dialog = new PhotoCleanDialog(this);
        dialog.setOkClickListener(v -> {
            // The notifier live data is set up before it is observed, so onCleaned is tied to the
            // completion of this delete.
            mViewModel.setNotifyerLiveData();
            mViewModel.getNotifyerLiveData().observe(this, o -> onCleaned());
            mGarbage.setProgressListener(new OnProgressListener() {
                @Override
                public void onScanProgress(float progress) {
                }

                @Override
                public void onCleanCountProgress(int count) {
                    // Goes through the view model's CleanProgress live data to the dialog observer
                    // registered in initData.
                    mViewModel.postValue("CleanProgress", count);
                }
            });
            mCleanedLength = mSelectedLength;
            // The dialog's maximum is the number of ticked files, the same scale as the counts
            // posted as CleanProgress.
            mCleanProgressDialog.setProMax(mSelected);
            mCleanProgressDialog.show();
            mViewModel.deleteLargeFiles(mGarbage);
        });
        dialog.show();
    }

    void onCleaned() {
        Config.get().getGarbageScanResult().setGarbageSize(GarbageType.LargeFile, mGarbage.getSize());
        // The list, the header count and size, and the clean button are then all recomputed from
        // what mGarbage now holds.
        mAdapter.notifyDataSetChanged();
        setInfo();
        countCallback(null, false);
    }

    @Override
    public void onBackPressed() {
        // While the scan transition is still present, the scan is stopped before the screen
        // closes.
        if (getTransitions() != null) {
            mViewModel.stopScan();
        }
        super.onBackPressed();
    }
}
