/*
 * initData reads the FileType, starts the loading animation and asks the view model to scan that
 * type. onCollecter then takes one of three paths. An empty result shows the no-data view. Photos
 * and videos go through a second step, a sort into folders delivered to onFolders as a two-column
 * grid. Other files become a list shared with the operation bar. Ticks are kept in each file's
 * cleanable flag, which countCallback recounts and onBackPressed clears. onResume prunes folders
 * when the shared flag Constant.iImageDividerDeleted is set.
 */
package com.elravan.cleanmaster.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.app.Constant;
import com.elravan.cleanmaster.entity.filewalk.WalkFile;
import com.elravan.cleanmaster.entity.mediacollecter.FileType;
import com.elravan.cleanmaster.entity.mediacollecter.ICollecter;
import com.elravan.cleanmaster.entity.mediacollecter.IImageDivider;
import com.elravan.cleanmaster.entity.mediacollecter.sort.FileSorter;
import com.elravan.cleanmaster.holder.DocumentViewHolder;
import com.elravan.cleanmaster.holder.ImageFolderViewHolder;
import com.elravan.cleanmaster.ui.home.view.CheckCountCallback;
import com.elravan.cleanmaster.viewmodel.FileViewModel;
import com.elravan.cleanmaster.widget.FileOperateView;
import com.elravan.cleanmaster.widget.LoadingView;
import com.elravan.cleanmaster.widget.NoDatasView;
import com.elravan.kit.base.RecyclerViewAdapter;

import java.util.Iterator;
import java.util.List;

/**
 * The files of one category of the Files tab. Photos and videos are shown by folder (a folder
 * opens ImageTimelineActivity); other files are listed, ticked, and handled by the operation bar
 * (details, share, delete).
 */
public class FileDetailActivity extends DarkToolBarActivity<FileViewModel> implements CheckCountCallback<WalkFile> {
    /**
     * Carries a FileType as a Serializable extra.
     */
    public static final String EXTRA_FILE_TYPE = "file_type";

    @BindView(R.id.list)
    RecyclerView mRecyclerView;
    @BindView(R.id.opreation)
    FileOperateView mFileOperateView;
    @BindView(R.id.bottom_space)
    View mBottomSpace;
    @BindView(R.id.loading)
    LoadingView mLoading;
    @BindView(R.id.nodata)
    NoDatasView mNoDatasView;

    /**
     * Read directly by getLabel in initData, so the screen must be opened through start() or
     * another intent carrying this extra.
     */
    FileType mFileType;
    /**
     * The scanned files. The document list and the operation bar both work on this collector's
     * data list.
     */
    ICollecter<WalkFile> mCollecter;
    /**
     * Set only for photos and videos. It stays null for other types, so onResume does not prune
     * anything for them.
     */
    List<IImageDivider> mDividers;

    public static void start(Context context, FileType type) {
        context.startActivity(new Intent(context, FileDetailActivity.class).putExtra(EXTRA_FILE_TYPE, type));
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_file_detail;
    }

    @Override
    public boolean isStatusDark() {
        return !isNightMode();
    }

    boolean isMedia() {
        return mFileType == FileType.IMAGE || mFileType == FileType.VIDEO;
    }

    @Override
    public void initData() {
        mFileType = (FileType) getIntent().getSerializableExtra(EXTRA_FILE_TYPE);
        setTitle(mFileType.getLabel());
        mViewModel.getLiveData().observe(this, this::onCollecter);
        // The animation runs until either onCollecter (non-media or empty result) or onFolders
        // stops it.
        mLoading.startAnimate();
        mViewModel.scanMediaSingle(mFileType);
    }

    void onCollecter(ICollecter<WalkFile> collecter) {
        mCollecter = collecter;
        // A null collector, a null list and an empty list all end the same way: the animation
        // stops and the no-data view shows.
        if (collecter == null || collecter.getDatas() == null || collecter.getDatas().isEmpty()) {
            mLoading.stopAnimate();
            mNoDatasView.set();
            return;
        }
        if (isMedia()) {
            // The folder observer is registered before sortFiles starts, so the grouped result
            // goes to onFolders.
            mViewModel.getImageDividerLiveData().observe(this, this::onFolders);
            mViewModel.sortFiles(new FileSorter(), collecter);
            return;
        }
        mLoading.stopAnimate();
        // The operation bar gets the same collector, so files it deletes vanish from the list the
        // adapter shows. notifyAdapter then redraws it.
        mFileOperateView.setData(collecter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(new RecyclerViewAdapter<DocumentViewHolder, WalkFile>(collecter.getDatas()) {
        });
    }

    void onFolders(List<IImageDivider> dividers) {
        mLoading.stopAnimate();
        mDividers = dividers;
        // Two folders per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mRecyclerView.setAdapter(new RecyclerViewAdapter<ImageFolderViewHolder, IImageDivider>(dividers) {
        });
    }

    /**
     * Folders whose files were deleted in the timeline shrink or go away.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The static flag is reset before pruning, so a single deletion is handled once.
        if (mDividers != null && Constant.iImageDividerDeleted) {
            Constant.iImageDividerDeleted = false;
            // Iterators with remove() are used so items can be dropped while looping. For example,
            // a folder of 3 files with 1 deleted keeps 2, and a folder with all 3 deleted is
            // removed entirely.
            for (Iterator<IImageDivider> iterator = mDividers.iterator(); iterator.hasNext(); ) {
                IImageDivider divider = iterator.next();
                for (Iterator<WalkFile> files = divider.getDatas().iterator(); files.hasNext(); ) {
                    // A file counts as deleted when it no longer exists on disk.
                    if (!files.next().exists()) files.remove();
                }
                if (divider.getDatas().isEmpty()) iterator.remove();
            }
            mRecyclerView.getAdapter().notifyDataSetChanged();
            if (mDividers.isEmpty()) mNoDatasView.set();
        }
    }

    @Override
    public void countCallback(WalkFile itemData, boolean checked) {
        // The arguments are ignored and every file in the collector is recounted.
        int selected = 0;
        for (WalkFile file : mCollecter.getDatas()) {
            if (file.isCleanable()) selected++;
        }
        // The bottom space gives the operation bar room while files are ticked. For example, 2
        // ticked shows the space and the bar gets 2; 0 ticked hides the space and the bar gets 0.
        if (selected > 0) {
            mBottomSpace.setVisibility(View.VISIBLE);
        } else {
            setBtSpaceGone();
        }
        mFileOperateView.show(selected);
    }

    /**
     * Called by the operation bar once files were deleted.
     */
    @Override
    public void notifyAdapter() {
        // By this point the collector's list is already shorter, so the redraw drops the deleted
        // rows.
        mRecyclerView.getAdapter().notifyDataSetChanged();
        if (mCollecter.getDatas().isEmpty()) {
            mNoDatasView.set();
        }
    }

    /**
     * Called by the operation bar when it hides, so the list no longer leaves room for it.
     */
    public void setBtSpaceGone() {
        mBottomSpace.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // While the bar is showing, back unticks every file and refreshes the list instead of
        // leaving the screen. The recount then passes 0 to the bar. A later back press, once
        // isShowing is false, leaves the screen.
        if (mFileOperateView.isShowing()) {
            for (WalkFile file : mCollecter.getDatas()) {
                file.setCleanable(false);
            }
            mRecyclerView.getAdapter().notifyDataSetChanged();
            countCallback(null, false);
            return;
        }
        super.onBackPressed();
    }
}
