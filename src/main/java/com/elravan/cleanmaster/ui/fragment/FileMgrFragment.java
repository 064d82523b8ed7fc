/*
 * Shows device storage and a per-category breakdown of scanned files, or a permission prompt when
 * storage access is missing. isPermissions holds the permission state, and it is rechecked in
 * initView, onResume, onFragmentSelected and after a permission result. Once access is granted,
 * getStorageInfo reveals the storage views and getAllFiles starts a scan whose results arrive in
 * updateFileScanners. That method keeps one shared fileScanners list, refilled when the summed
 * length changes, and setCategories then redraws the totals, the CategoriesView and the list.
 * initStorageInfo separately shows free and total space from DeviceInfo.
 */
package com.elravan.cleanmaster.ui.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elravan.cleanmaster.Ad_class;
import com.elravan.cleanmaster.MainActivity;
import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.entity.DeviceInfo;
import com.elravan.cleanmaster.entity.filewalk.WalkFile;
import com.elravan.cleanmaster.entity.mediacollecter.ICollecter;
import com.elravan.cleanmaster.holder.CategoryItemViewHolder;
import com.elravan.cleanmaster.ui.LockboxActivity;
import com.elravan.cleanmaster.ui.StorageBrowseActivity;
import com.elravan.cleanmaster.viewmodel.FileViewModel;
import com.elravan.cleanmaster.widget.CategoriesView;
import com.elravan.cleanmaster.widget.PermissionGetView;
import com.elravan.kit.base.BaseFragment;
import com.elravan.kit.base.RecyclerViewAdapter;
import com.elravan.kit.permission.PermissionChecker;
import com.elravan.kit.widget.IItemDecoration;
import com.z048.common.utils.Logger;
import com.z048.common.utils.PermissionsUtils;
import com.z048.common.utils.StringUtil;

import java.util.List;

public class FileMgrFragment extends BaseFragment<FileViewModel> {

    @BindView(R.id.shape)
    View cicleShape;
    @BindView(R.id.cardview)
    CategoriesView mCategoriesView;
    @BindView(R.id.search)
    ImageView mIvSearach;
    @BindView(R.id.permissionview)
    PermissionGetView mPermission;
    @BindView(R.id.list)
    RecyclerView mRecyclerView;
    @BindView(R.id.free_space)
    TextView mTvFree;
    @BindView(R.id.free_unit)
    TextView mTvFreeUnit;
    @BindView(R.id.length)
    TextView mTvLenght;
    @BindView(R.id.total_space)
    TextView mTvTotal;
    @BindView(R.id.unit)
    TextView mTvUnit;
    DeviceInfo deviceInfo;
    List<ICollecter<WalkFile>> fileScanners;

    /**
     * Cached result of hasWritePermissions; onResume and onFragmentSelected query it again only
     * while it is false.
     */
    boolean isPermissions;

    @Override
    public boolean isStatusDark() {
        return !isNightMode();
    }

    @Override
    public void initView(View view) {
        isPermissions = hasWritePermissions();
        if (!isPermissions) {
            //没有权限需要显示权限按钮
            mCategoriesView.setVisibility(View.GONE);
            cicleShape.setVisibility(View.GONE);
            mTvLenght.setVisibility(View.GONE);
            mTvUnit.setVisibility(View.GONE);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mPermission.getLayoutParams();
            // The prompt is stretched to the tab content height, which requires the host activity
            // to be MainActivity or the cast fails.
            layoutParams.height = ((MainActivity) getActivity()).getTabContentHeight();
            mPermission.setLayoutParams(layoutParams);
            mPermission.setVisibility(View.VISIBLE);

        } else {
            getStorageInfo();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PermissionChecker.REQUEST_CODE) {
            // Only the first requested permission is examined. A denied WRITE_EXTERNAL_STORAGE
            // stops here; any other outcome rebuilds the view, which rechecks the permission
            // itself, and refreshes the free and total space.
            if (permissions != null && permissions.length > 0 && grantResults != null && grantResults.length > 0) {
                if (permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                initView(getView());
                initStorageInfo();
            }
        }
    }

    private void getStorageInfo() {
        // Undoes what initView hid while permission was missing; the null checks tolerate view
        // fields that are null.
        if (mPermission != null && mPermission.getVisibility() == View.VISIBLE) {
            mPermission.setVisibility(View.GONE);
        }
        if (mCategoriesView != null && mCategoriesView.getVisibility() != View.VISIBLE) {
            mCategoriesView.setVisibility(View.VISIBLE);
            if (cicleShape != null) {
                cicleShape.setVisibility(View.VISIBLE);
            }
            if (mTvLenght != null) {
                mTvLenght.setVisibility(View.VISIBLE);
            }
            if (mTvUnit != null) {
                mTvUnit.setVisibility(View.VISIBLE);
            }
        }
        getAllFiles();
    }

    private void getAllFiles() {
        // Scan results reach updateFileScanners through this LiveData, and scanMediasStore
        // starts the scan that feeds it.
        mViewModel.getAllLiveData().observe(this, fileScanners -> updateFileScanners(fileScanners));
        mViewModel.scanMediasStore();
    }

    public void updateFileScanners(List fileScanners) {
        if (fileScanners == null) {
            return;
        }
        // noDataUp is true only for the first list delivered and becomes the animator flag for
        // setCategories, so the categories animate on the first load but not on later updates.
        boolean noDataUp;
        if (this.fileScanners == null) {
            noDataUp = true;
        } else {
            noDataUp = false;
        }
        if (this.fileScanners == null) {
            this.fileScanners = fileScanners;
        } else {
            // Change is judged only by the summed getLength of both lists: old 5000 and new 5000
            // count as unchanged, so the incoming list is cleared and nothing is redrawn.
            long old = getListIcollecterLength(this.fileScanners);
            long news = getListIcollecterLength(fileScanners);

            Logger.d("old>>" + old + " ,news>>" + news);
            if (old == news) {
                fileScanners.clear();
                Logger.d("文件资源没有变更 无需更新");
                return;
            } else {
                Logger.d("文件资源出现变更 需更新");
                // The stored list object is refilled in place rather than replaced, and
                // setListData afterwards only notifies the existing adapter.
                this.fileScanners.clear();
                this.fileScanners.addAll(fileScanners);
            }
        }
        setCategories(noDataUp);
    }

    void initStorageInfo() {
        deviceInfo = new DeviceInfo();
        // formatFileUnitSize yields the size text in content[0] and its unit in content[1], each
        // shown in its own TextView.
        String[] content = StringUtil.formatFileUnitSize(deviceInfo.getAvailableRom(), 1024);
        mTvFree.setText(content[0]);
        mTvFreeUnit.setText(content[1]);

        // Free space is refreshed on every call, but the total is written only while its TextView
        // is still empty, so it is computed once per view.
        if (TextUtils.isEmpty(mTvTotal.getText().toString())) {
            content = StringUtil.formatFileUnitSize(deviceInfo.getTotalRom(), 1024);
            mTvTotal.setText(getString(R.string.file_totalspace) + " " + content[0] + content[1]);
        }
    }

    @Override
    public void onFragmentSelected() {
        super.onFragmentSelected();
        // Entering this tab rechecks a permission that was missing before, so a grant made
        // elsewhere reveals the storage views. With permission, the space figures refresh and the
        // list rescans if the categories are ready.
        if (!isPermissions) {
            isPermissions = hasWritePermissions();
            if (isPermissions) {
                getStorageInfo();
            }
        }
        if (isPermissions) {
            initStorageInfo();
            admendListData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isPermissions) {
            isPermissions = hasWritePermissions();
            if (isPermissions) {
                getStorageInfo();
            }
        }
        // Unlike onFragmentSelected, the refresh here also requires the fragment to be visible.
        if (isVisible() && isPermissions) {
            initStorageInfo();
            admendListData();
        }
    }

    @OnClick({R.id.search, R.id.safe_box})
    public void onClick(View view) {
        // The browse screen (or the lock box, from safe_box) opens only from the listener's click
        // callback, after the interstitial flow.
        Ad_class.showInterstitial(getActivity(),new Ad_class.onLisoner(){
            @Override
            public void click() {
                startOtherActivity(view.getId() == R.id.safe_box ? LockboxActivity.class : StorageBrowseActivity.class);
            }
        });
    }

    void setCategories(boolean animator) {
        // The headline size is the sum across all scanners, and getCategoryPortions derives the
        // category shares from the same list.
        String[] content = StringUtil.formatFileUnitSize(getListIcollecterLength(fileScanners), 1024);
        mTvLenght.setText(content[0]);
        mTvUnit.setText(content[1]);

        mCategoriesView.setCategories(mViewModel.getCategoryPortions(fileScanners), animator);

        setListData();
    }

    void setListData() {
        if (fileScanners == null) return;
        // The adapter, its layout manager and the item decoration are created only on the first
        // call. Later calls reuse them and just notify a data change, so the decoration is never
        // added twice.
        if (mRecyclerView.getAdapter() == null) {
            RecyclerViewAdapter adapter = new RecyclerViewAdapter<CategoryItemViewHolder, ICollecter<WalkFile>>(fileScanners) {
            };
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            mRecyclerView.setAdapter(adapter);
            int big = getResources().getDimensionPixelSize(R.dimen.dp_20);
            int small = getResources().getDimensionPixelSize(R.dimen.dp_40);
            IItemDecoration decoration = new IItemDecoration();
            // small / 8 is one eighth of the dp_40 size; for example 120 px gives 15. The second
            // config uses 0 in that leading place.
            decoration.addConfig(small / 8, small, small, big, 0);
            decoration.addConfig(0, small, small, big);
            mRecyclerView.addItemDecoration(decoration);
        } else {
            Logger.d("刷新适配器.");
            mRecyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    private void admendListData() {
        // A new scan starts only once the CategoriesView reports it has completed; otherwise the
        // refresh skips the rescan.
        if (mCategoriesView != null && mCategoriesView.isCompeleted()) {
            getAllFiles();
        }
    }

    private long getListIcollecterLength(List<ICollecter<WalkFile>> icollecters) {
        // An empty list sums to 0; a null list would throw, so every caller passes a list already
        // checked or set to non-null.
        long length = 0;
        for (int i = 0; i < icollecters.size(); i++) {
            length += icollecters.get(i).getLength();
        }
        return length;
    }

    private boolean hasWritePermissions() {
        // Either the runtime storage permissions or all-files management access counts as having
        // write access.
        return PermissionsUtils.isGranted(getContext(), PermissionsUtils.STORAGE_PERMISSIONS) || PermissionsUtils.hasAllManageStoragePermissons(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        Ad_class.loadAd(getActivity());
    }

    @Override
    public int getStatusColor() {
        return R.color.colorPrimaryDark;
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_file_mgr;
    }
}
