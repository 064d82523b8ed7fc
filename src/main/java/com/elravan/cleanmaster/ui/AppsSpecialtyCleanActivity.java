/*
 * Finds chat apps, scans their files and deletes the categories the user ticks. initData first
 * checks the Android R data-folder grant, then wires the view model's channels and starts scanIms.
 * onImsFound stores the found apps in Config, where scan and chooseIms read them, and starts the
 * file scan. onScanResult fills mGarbages, the list the fold adapter shows; countCallback recounts
 * the selection from it. onClean hands the whole list to the view model, and onCleaned then drops
 * the emptied apps and recounts.
 */
package com.elravan.cleanmaster.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elravan.cleanmaster.Config;
import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.entity.garbage.AppSpecialtyChildGarbage;
import com.elravan.cleanmaster.entity.garbage.AppSpecialtyGarbage;
import com.elravan.cleanmaster.entity.garbage.GarbageSet;
import com.elravan.cleanmaster.entity.garbage.GarbageType;
import com.elravan.cleanmaster.entity.garbage.IGarbage;
import com.elravan.cleanmaster.holder.AppsSpecialtyGarbageChildViewHolder;
import com.elravan.cleanmaster.holder.AppsSpecialtyGarbageSectionViewHolder;
import com.elravan.cleanmaster.ui.dialog.AndroidRDialgo;
import com.elravan.cleanmaster.ui.dialog.CleanProgressDialog;
import com.elravan.cleanmaster.ui.dialog.ImsChooseDialog;
import com.elravan.cleanmaster.ui.home.garbage.GarbageViewModel;
import com.elravan.cleanmaster.ui.home.garbage.PhotoCleanDialog;
import com.elravan.cleanmaster.ui.home.view.CheckCountCallback;
import com.elravan.cleanmaster.widget.CleanCompeletedView;
import com.elravan.cleanmaster.widget.LoadingView;
import com.elravan.kit.widget.FoldViewAdapter;
import com.z048.common.utils.PermissionsUtils;
import com.z048.common.utils.Utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Cleans the files of installed chat apps by the rules of rule/apps.json: finds the apps, scans
 * the ones the user keeps (ImsChooseDialog), lists each app's categories and deletes the ticked
 * ones.
 */
public class AppsSpecialtyCleanActivity extends DarkToolBarActivity<GarbageViewModel> implements CheckCountCallback<AppSpecialtyChildGarbage> {
    @BindView(R.id.totalSize)
    TextView mTvTotal;
    @BindView(R.id.unit)
    TextView mTvUnit;
    @BindView(R.id.tip)
    TextView mTvTip;
    @BindView(R.id.loading)
    LoadingView mLoading;
    @BindView(R.id.choose)
    ImageView mIvChoose;
    @BindView(R.id.list)
    RecyclerView mRecyclerView;
    @BindView(R.id.clean)
    Button mBtClean;
    @BindView(R.id.nodata)
    CleanCompeletedView mNoDatasView;

    List<AppSpecialtyGarbage> mGarbages = new ArrayList<>();
    FoldViewAdapter<AppsSpecialtyGarbageSectionViewHolder, AppsSpecialtyGarbageChildViewHolder, AppSpecialtyGarbage, AppSpecialtyChildGarbage> mAdapter;
    CleanProgressDialog mCleanProgressDialog;
    AndroidRDialgo mAndroidRDialog;
    /**
     * Ticked file count and bytes over all apps, both recomputed from scratch by countCallback.
     */
    int mSelected;
    long mSelectedLength;
    /**
     * Bytes reported by the completed progress dialog.
     */
    long mCleanedLength;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_appsspecialty_clean;
    }

    @Override
    public boolean isStatusDark() {
        return !isNightMode();
    }

    /**
     * From Android R the apps' data folders need the user's grant first; onActivityResult starts
     * again once it is given.
     */
    boolean hasPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !PermissionsUtils.isGrantDataDir(getApplicationContext())) {
            mAndroidRDialog = new AndroidRDialgo(this);
            // OK asks for data-folder access and cancel closes the screen; a false return stops
            // initData before any view model channel is observed.
            mAndroidRDialog.getOkView().setOnClickListener(v -> PermissionsUtils.requestAccessAndroidData(this));
            mAndroidRDialog.setCancelClickListener(v -> finish());
            mAndroidRDialog.show();
            return false;
        }
        return true;
    }

    @Override
    public void initData() {
        setTitle(R.string.home_profession_clean);
        if (!hasPermissions()) {
            return;
        }
        mCleanProgressDialog = new CleanProgressDialog(this);
        // When the progress dialog finishes, the empty view shows the size from mCleanedLength,
        // and setContinue is called only when some apps are still in the list.
        mCleanProgressDialog.setOnCompeleted(dialog -> {
            if (!mGarbages.isEmpty()) {
                mNoDatasView.setContinue(this);
            }
            mNoDatasView.setCompeleted(getString(R.string.cleaned_junks, Utils.bytes2kb(mCleanedLength)),
                    R.drawable.ic_cleansuccessful, false);
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mIvChoose.setOnClickListener(v -> chooseIms());
        // The scanned size arrives as a two-element array: the number, then its unit.
        mViewModel.getScanSizeLiveData().observe(this, size -> {
            mTvTotal.setText(size[0]);
            mTvUnit.setText(size[1]);
        });
        // Each channel is a named live value on the view model: found apps, scan result, clean
        // progress count and clean completion.
        mViewModel.withMutable("ScanImsResult", List.class).observe(this, this::onImsFound);
        mViewModel.withMutable("ScanResult", GarbageSet.class).observe(this, this::onScanResult);
        mViewModel.withMutable("CleanProgress", Integer.class).observe(this, count -> mCleanProgressDialog.count(count));
        mViewModel.withMutable("CleanResult", Boolean.class).observe(this, done -> onCleaned());
        mTvTip.setText(R.string.scann_ims);
        mLoading.startAnimate();
        mViewModel.scanIms(this);
    }

    void onImsFound(List imInfos) {
        Config.get().setSocialAppList(imInfos);
        // With no chat apps found the scan ends here and the empty view shows; chooseIms then does
        // nothing because the stored list is empty.
        if (imInfos.isEmpty()) {
            mLoading.stopAnimate();
            mTvTip.setText("");
            mNoDatasView.setNoDatas(false);
            return;
        }
        scan();
    }

    void scan() {
        mTvTip.setText(R.string.scanning);
        mLoading.startAnimate();
        // The clean button stays hidden until a result recounts the selection.
        mBtClean.setVisibility(View.GONE);
        mViewModel.scannAppsSpecialty(GarbageType.AppSpecial, Config.get().getSocialAppList());
    }

    /**
     * Lets the user keep apps in or out of the scan; closing the dialog scans again with the new
     * choice.
     */
    void chooseIms() {
        if (Config.get().getSocialAppList() == null || Config.get().getSocialAppList().isEmpty()) {
            return;
        }
        ImsChooseDialog dialog = new ImsChooseDialog(this);
        dialog.setCancelable(true);
        // However the dialog closes, including by cancel, a new scan runs with the app list as it
        // then stands.
        dialog.setOnDismissListener(d -> scan());
        dialog.show();
    }

    void onScanResult(GarbageSet garbageSet) {
        mLoading.stopAnimate();
        mTvTip.setText("");
        // mGarbages is cleared and refilled in place rather than replaced, because the adapter was
        // built on this list and later results only notify it.
        mGarbages.clear();
        for (IGarbage garbage : garbageSet.getGarbageSet()) {
            // The cast requires every item of an AppSpecial scan result to be an
            // AppSpecialtyGarbage.
            mGarbages.add((AppSpecialtyGarbage) garbage);
        }
        if (mGarbages.isEmpty()) {
            // No adapter exists yet if the first scan found nothing; otherwise it is told that the
            // list is now empty.
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
            mNoDatasView.setNoDatas(false);
            return;
        }
        if (mNoDatasView.getVisibility() == View.VISIBLE) {
            mNoDatasView.setVisibility(View.GONE);
        }
        if (mAdapter == null) {
            mAdapter = new FoldViewAdapter<AppsSpecialtyGarbageSectionViewHolder, AppsSpecialtyGarbageChildViewHolder, AppSpecialtyGarbage, AppSpecialtyChildGarbage>(mGarbages) {
                @Override
                public List<AppSpecialtyChildGarbage> getItemListForSection(AppSpecialtyGarbage section, int sectionIndex) {
                    return section.getData();
                }
            };
            mAdapter.setDefalutExpanded();
            mRecyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
        // The selection is recounted from the new results, which also sets the clean button.
        countCallback(null, false);
    }

    /**
     * Recounts the ticked files of every app; the clean button shows their size.
     */
    @Override
    public void countCallback(AppSpecialtyChildGarbage itemData, boolean checked) {
        // Both parameters are ignored and the totals are summed over all apps: apps with 3 files
        // of 2 MB and 1 file of 0.5 MB ticked give 4 files and 2.5 MB, so the button shows.
        mSelected = 0;
        mSelectedLength = 0;
        for (AppSpecialtyGarbage garbage : mGarbages) {
            mSelected += garbage.getCleanableNumber();
            mSelectedLength += garbage.getCleanableSize();
        }
        mBtClean.setVisibility(mSelected > 0 ? View.VISIBLE : View.GONE);
        mBtClean.setText(getString(R.string.clean) + " (" + Utils.bytes2kb(mSelectedLength) + ")");
    }

    public void onClean(View view) {
        PhotoCleanDialog dialog = new PhotoCleanDialog(this);
        dialog.setOkClickListener(v -> {
            // The size is taken before deleting, because afterwards countCallback recounts it from
            // the files that are left.
            mCleanedLength = mSelectedLength;
            // The ticked file count is the progress maximum, and values from CleanProgress are
            // passed to count().
            mCleanProgressDialog.setProMax(mSelected);
            mCleanProgressDialog.show();
            // The whole list is passed, not only its ticked entries.
            mViewModel.deleteAppsSpecialtyGarbage(mGarbages);
        });
        dialog.show();
    }

    void onCleaned() {
        // Apps whose getData list is now empty leave the list; removal goes through the iterator
        // so mGarbages is not changed behind the loop.
        for (Iterator<AppSpecialtyGarbage> iterator = mGarbages.iterator(); iterator.hasNext(); ) {
            if (iterator.next().getData().isEmpty()) {
                iterator.remove();
            }
        }
        mAdapter.notifyDataSetChanged();
        countCallback(null, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result for request code 103 that carries a URI is handled. The read and write
        // grant bits returned in its flags are made persistent, the permission dialog is closed,
        // and initData runs again to start the scan.
        if (requestCode == 103 && data != null && data.getData() != null) {
            Uri treeUri = data.getData();
            getContentResolver().takePersistableUriPermission(treeUri, data.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
            if (mAndroidRDialog != null && mAndroidRDialog.isShowing()) {
                mAndroidRDialog.dismiss();
            }
            initData();
        }
    }

    @Override
    public void onBackPressed() {
        // The view model's scan is stopped before the screen closes.
        mViewModel.stopScan();
        super.onBackPressed();
    }
}
