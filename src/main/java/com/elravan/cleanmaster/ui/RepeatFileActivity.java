/*
 * Runs the duplicate-file screen. It checks storage access, starts a scan in RepeatFileViewModel,
 * and shows the returned RepeatGarbage groups in a foldable four-column grid where the user marks
 * files for deletion. The view model talks back only through named observables: "ScanProgress"
 * drives the scan transition, "result" fills the list, "CleanProgress" advances the progress
 * dialog and "clean" refreshes the screen after deletion. Each change to the selection ends in
 * countCallback, which recomputes the clean button and the select-all icon from the shared
 * repeatGarbages list.
 */
package com.elravan.cleanmaster.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elravan.cleanmaster.Ad_class;
import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.entity.filewalk.IFile;
import com.elravan.cleanmaster.entity.garbage.RepeatGarbage;
import com.elravan.cleanmaster.holder.RepeatChooseChildViewHolder;
import com.elravan.cleanmaster.holder.RepeatDateSectionViewHolder;
import com.elravan.cleanmaster.ui.dialog.AndroidRDialgo;
import com.elravan.cleanmaster.ui.dialog.CleanExitDialog;
import com.elravan.cleanmaster.ui.dialog.CleanProgressDialog;
import com.elravan.cleanmaster.ui.home.garbage.PhotoCleanDialog;
import com.elravan.cleanmaster.ui.home.view.CheckCountCallback;
import com.elravan.cleanmaster.viewmodel.RepeatFileViewModel;
import com.elravan.cleanmaster.widget.NoDatasView;
import com.elravan.cleanmaster.widget.StateCheckImageView;
import com.elravan.kit.base.BaseTransitions;
import com.elravan.kit.widget.FoldItemDecoration;
import com.elravan.kit.widget.FoldViewAdapter;
import com.elravan.kit.widget.SectionedSpanSizeLookup;
import com.google.android.gms.ads.AdView;
import com.z048.common.utils.Logger;
import com.z048.common.utils.PermissionsUtils;
import com.z048.common.utils.Utils;

import java.util.List;

public class RepeatFileActivity extends DarkToolBarActivity<RepeatFileViewModel> implements CheckCountCallback {

    @BindView(R.id.clean)
    Button clean;
    @BindView(R.id.nodata)
    NoDatasView mNoDatasView;
    @BindView(R.id.list)
    RecyclerView mRecyclerView;
    /**
     * Total number of files across all groups. setInfo sets it, and countCallback compares against
     * it to tell whether every file is selected.
     */
    int numbers;

    @BindView(R.id.check)
    StateCheckImageView mStateCheckImageView;
    @BindView(R.id.tv_size)
    TextView mTvLength;
    @BindView(R.id.tv_number)
    TextView mTvNumber;

    CleanProgressDialog mCleanProgressDialog;
    /**
     * Null until the first scan result arrives; after that the same list object is kept and
     * refilled.
     */
    List<RepeatGarbage> repeatGarbages;
    FoldViewAdapter adapter;
    AndroidRDialgo mAndroidRDialog;

    /**
     * Column count shared by the grid layout manager and the item decoration, and also used to
     * split the item spacing.
     */
    int spanCount = 4;

    @Override
    public boolean isStatusDark() {
        return !isNightMode();
    }

    @Override
    public BaseTransitions bindTransitions() {
        return new ScannRepeatsTransitions();
    }

    /**
     * On Android 11 and later, when access to the app data directory has not been granted, shows a
     * dialog and reports false. Its OK button requests that access and its cancel button closes
     * the screen; otherwise the method reports true.
     */
    boolean hasPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !PermissionsUtils.isGrantDataDir(getApplicationContext())) {
            mAndroidRDialog = new AndroidRDialgo(this);
            mAndroidRDialog.getOkView().setOnClickListener(view -> PermissionsUtils.requestAccessAndroidData(RepeatFileActivity.this));
            mAndroidRDialog.setCancelClickListener(view -> finish());
            mAndroidRDialog.show();
            return false;
        }
        return true;
    }

    @Override
    public void initData() {
        setTitle(R.string.home_repeat);
        // Without access, the transition is switched to its animation-only state and the rest of
        // setup is skipped. onActivityResult calls initData again once access is granted.
        if (!hasPermissions()) {
            ((ScannRepeatsTransitions) getTransitions()).setLottie(true);
            return;
        }
        Ad_class.Show_banner((AdView) findViewById(R.id.adView));
        int dim = getResources().getDimensionPixelSize(R.dimen.dp_40);
        //add padding
        FoldItemDecoration mFoldItemDecoration = new FoldItemDecoration(spanCount);
        mFoldItemDecoration.addHeaderConfig(dim, 0, dim, 0, 0);

        mFoldItemDecoration.addHeaderConfig(dim, dim / 2, dim, 0);

        // Item spacing: with a dim of 40 px and four columns, 40 / 2 / 4 gives 5 px. The call for
        // column index 3 passes 0 where the first three pass dim4.
        int dim4 = dim / 2 / spanCount;
        mFoldItemDecoration.addItemRelative(0, 0, dim4, dim4, 0);
        mFoldItemDecoration.addItemRelative(0, 0, dim4, dim4, 1);
        mFoldItemDecoration.addItemRelative(0, 0, dim4, dim4, 2);
        mFoldItemDecoration.addItemRelative(0, 0, 0, dim4, 3);

        mRecyclerView.addItemDecoration(mFoldItemDecoration);

        mStateCheckImageView.setOnClickListener(view -> stateCheck());
        mCleanProgressDialog = new CleanProgressDialog(this);
        // Forwards scan progress to the transition only while one is present.
        mViewModel.withMutable("ScanProgress", Float.class).observe(this, new Observer<Float>() {
            @Override
            public void onChanged(Float progress) {
                if (getTransitions() != null) {
                    ((ScannRepeatsTransitions) getTransitions()).setProgress(progress);
                }
            }
        });
        mViewModel.withMutable("CleanProgress", Integer.class).observe(this, integer -> {
            if (null != mCleanProgressDialog) {
                mCleanProgressDialog.count(integer);
            }
        });
        // Runs after deletion. It re-expands and redraws the grid, hides the clean button, then
        // either shows the empty view or recomputes the totals and resets the select-all icon to
        // state 1. It relies on adapter and repeatGarbages having already been set by a result.
        mViewModel.withMutable("clean", Integer.class).observe(this, integer -> {
            adapter.setDefalutExpanded();
            adapter.notifyDataSetChanged();
            clean.setVisibility(View.GONE);
            if (repeatGarbages.isEmpty()) {
                mNoDatasView.set();
            } else {
                setInfo();
                mStateCheckImageView.setIcon(1);
            }
        });
        // The first result list is kept as-is. Later results are copied into it, so the object
        // passed to the adapter's constructor stays the same. The scan transition is ended before
        // the data is shown.
        mViewModel.withMutable("result", List.class).observe(this, new Observer<List>() {
            @Override
            public void onChanged(List videos) {
                endTransitions();
                if (null != repeatGarbages) {
                    repeatGarbages.clear();
                    repeatGarbages.addAll(videos);
                } else {
                    repeatGarbages = videos;
                }
                setDatas();
            }
        });
        mViewModel.scan();
    }


    /**
     * Reports whether a scan result has been received yet.
     */
    public boolean getDatas() {
        return repeatGarbages != null;
    }

    /**
     * Select-all toggle. isCheackAll is read before the loop and fixes the direction: every
     * enabled file gets the opposite cleanable state, and disabled files are left unchanged.
     * countCallback then recomputes the totals and the grid is redrawn. It does nothing before the
     * first result.
     */
    void stateCheck() {
        if (repeatGarbages == null) {
            return;
        }
        boolean cheack = mStateCheckImageView.isCheackAll();
        for (int i = 0; i < repeatGarbages.size(); i++) {
            for (int t = 0; t < repeatGarbages.get(i).getData().size(); t++) {
                if (repeatGarbages.get(i).getData().get(t).isEnable()) {
                    repeatGarbages.get(i).getData().get(t).setCleanable(!cheack);
                }

            }
        }
        countCallback(null, false);
        mRecyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * Adds up each group's file count into numbers and each group's getSize into the shown total;
     * for example, groups of 2 and 3 files display "(5)".
     */
    private void setInfo() {
        long size = 0;
        numbers = 0;
        for (int i = 0; i < repeatGarbages.size(); i++) {
            RepeatGarbage repeatGarbage = repeatGarbages.get(i);
            numbers = numbers + repeatGarbage.getData().size();
            size = size + repeatGarbages.get(i).getSize();
        }
        mTvNumber.setText("(" + numbers + ")");
        mTvLength.setText(Utils.bytes2kb(size));
    }

    /**
     * Missing or empty data shows the no-data view. The adapter and grid layout are built only the
     * first time; later calls just re-expand the sections and refresh over the same list object.
     */
    private void setDatas() {
        Logger.e("setDatas....");
        if (null == repeatGarbages || repeatGarbages.isEmpty()) {
            mNoDatasView.set();
            return;
        }
        setInfo();
        if (mRecyclerView.getAdapter() == null) {
            adapter = new FoldViewAdapter<RepeatDateSectionViewHolder, RepeatChooseChildViewHolder, RepeatGarbage, IFile>(repeatGarbages) {
                @Override
                public List<IFile> getItemListForSection(RepeatGarbage data, int sectionPosition) {
                    return (List) data.getData();
                }
            };
            adapter.setDefalutExpanded();
            GridLayoutManager mLayoutManager = new GridLayoutManager(RepeatFileActivity.this, spanCount);
            mLayoutManager.setSpanSizeLookup(new SectionedSpanSizeLookup(adapter, mLayoutManager));
            mRecyclerView.setLayoutManager(mLayoutManager);
            mRecyclerView.setAdapter(adapter);

        } else {
            adapter.setDefalutExpanded();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_repeat_file;
    }

    /**
     * Ignores both arguments and recounts from repeatGarbages, so that list must be non-null. Two
     * selected files of 1024 and 2048 bytes give counts 2 and length 3072, so the clean button
     * shows Utils.bytes2kb(3072); with nothing selected it is hidden. counts also sets the
     * progress dialog maximum. The icon becomes 0 when counts equals numbers, 2 for a partial
     * selection and 1 for none.
     */
    @Override
    public void countCallback(Object data, boolean ver) {
        long length = 0;
        int counts = 0;

        for (int i = 0; i < repeatGarbages.size(); i++) {
            RepeatGarbage repeatGarbage = repeatGarbages.get(i);
            for (int t = 0; t < repeatGarbage.getData().size(); t++) {
                if (repeatGarbage.getData().get(t).isCleanable()) {
                    counts++;
                    length = length + repeatGarbage.getData().get(t).length();
                }
            }
        }
        if (length > 0) {
            clean.setVisibility(View.VISIBLE);
            clean.setText(getString(R.string.clean) + " (" + Utils.bytes2kb(length) + ")");
        } else {
            clean.setVisibility(View.GONE);
        }
        mCleanProgressDialog.setProMax(counts);

        Logger.d("numbers==" + numbers + " ,counts size==" + counts);
        if (counts > 0) {
            mStateCheckImageView.setIcon(counts == numbers ? 0 : 2);
        } else {
            mStateCheckImageView.setIcon(1);
        }
    }

    /**
     * Asks for confirmation first. On OK, the progress dialog is shown before the whole group list
     * goes to the view model for deletion.
     */
    public void onClean(View view) {
        PhotoCleanDialog photoCleanDialog = new PhotoCleanDialog(this);
        photoCleanDialog.setOkClickListener(view1 -> {
            if (null != mCleanProgressDialog) {
                mCleanProgressDialog.show();
            }
            mViewModel.deleteFiles(repeatGarbages);
        });
        photoCleanDialog.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        if (requestCode == 103) { // 返回时已经获取到了授予的权限
            final Uri treeUri = data.getData();
            if (treeUri != null) {
                // Keeps the granted directory access across restarts, passing on only the read and
                // write grant flags the result carried. The permission dialog is then dismissed,
                // the animation-only state is left, and initData runs the full setup and scan.
                getContentResolver().takePersistableUriPermission(treeUri, data.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
                if (null != mAndroidRDialog && mAndroidRDialog.isShowing()) {
                    mAndroidRDialog.dismiss();
                }
                ((ScannRepeatsTransitions) getTransitions()).setLottie(false);
                initData();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // While a transition is present, leaving needs confirmation, and confirming stops the scan
        // before the screen closes.
        if (null != getTransitions()) {
            CleanExitDialog exitDialog = new CleanExitDialog(this);
            exitDialog.setContent(getString(R.string.key_219));
            exitDialog.setOkClickListener(view -> {
                mViewModel.stopScan();
                finish();
            });
            exitDialog.show();
        } else {
            super.onBackPressed();
        }
    }
}
