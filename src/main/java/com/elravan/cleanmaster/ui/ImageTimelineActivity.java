/*
 * Shows the files of one folder divider as day sections in a four-column grid. It keeps a tick-all
 * icon, a bottom spacer and the file operation bar in step with the ticked files. initData reads
 * the divider left in Constant, builds a collector and a day list with FileSorter, and gives the
 * collector to the operation bar. The select-all icon and countCallback recount over the
 * collector's files. After the bar deletes files, notifyAdapter trims the day sections to match
 * the collector. mCollecter and mDays are set only in initData, and both callbacks rely on them.
 */
package com.elravan.cleanmaster.ui;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.app.Constant;
import com.elravan.cleanmaster.entity.filewalk.WalkFile;
import com.elravan.cleanmaster.entity.mediacollecter.ICollecter;
import com.elravan.cleanmaster.entity.mediacollecter.IImageDivider;
import com.elravan.cleanmaster.entity.mediacollecter.sort.FileSorter;
import com.elravan.cleanmaster.holder.ImageChooseChildViewHolder;
import com.elravan.cleanmaster.holder.ImageDateSectionViewHolder;
import com.elravan.cleanmaster.ui.home.view.CheckCountCallback;
import com.elravan.cleanmaster.utils.FileUtils;
import com.elravan.cleanmaster.widget.FileOperateView;
import com.elravan.cleanmaster.widget.NoDatasView;
import com.elravan.cleanmaster.widget.StateCheckImageView;
import com.elravan.kit.widget.FoldViewAdapter;
import com.elravan.kit.widget.SectionedSpanSizeLookup;

import java.util.Iterator;
import java.util.List;

/**
 * The photos or videos of one folder (Constant.constantIImageDivider, set by the folder row of
 * FileDetailActivity) by day, in a 4-column grid; ticked files go to the operation bar.
 */
public class ImageTimelineActivity extends DarkToolBarActivity implements CheckCountCallback<WalkFile> {
    @BindView(R.id.list)
    RecyclerView mRecyclerView;
    @BindView(R.id.check)
    StateCheckImageView mStateCheckImageView;
    @BindView(R.id.opreation)
    FileOperateView mFileOperateView;
    @BindView(R.id.bottom_space)
    View mBottomSpace;
    @BindView(R.id.nodata)
    NoDatasView mNoDatasView;

    final int spanCount = 4;
    IImageDivider mDivider;
    /**
     * The reference list of files: the ticked count and the "all" test are taken over it, and
     * notifyAdapter keeps only the day files still in it.
     */
    ICollecter<WalkFile> mCollecter;
    /**
     * The same list the adapter was built on, so removing days or files here changes the grid once
     * notifyDataSetChanged runs.
     */
    List<IImageDivider> mDays;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_image_timeline;
    }

    @Override
    public boolean isStatusDark() {
        return !isNightMode();
    }

    @Override
    public void initData() {
        mDivider = Constant.constantIImageDivider;
        // With no divider, or an empty one, there is nothing to show and the get(0) below would
        // fail, so the screen closes at once.
        if (mDivider == null || mDivider.getDatas().isEmpty()) {
            finish();
            return;
        }
        setTitle(mDivider.getParent());
        // The whole folder counts as video or image from the first file's MIME type alone; later
        // files don't change the choice.
        boolean video = FileUtils.getMIMEType(mDivider.getDatas().get(0).getName()).startsWith("video");
        FileSorter sorter = new FileSorter();
        mCollecter = sorter.getICollecter(video, mDivider);
        mFileOperateView.setData(mCollecter);
        mDays = sorter.divide(video, mDivider.getDatas());
        FoldViewAdapter<ImageDateSectionViewHolder, ImageChooseChildViewHolder, IImageDivider, WalkFile> adapter =
                new FoldViewAdapter<ImageDateSectionViewHolder, ImageChooseChildViewHolder, IImageDivider, WalkFile>(mDays) {
                    @Override
                    public List<WalkFile> getItemListForSection(IImageDivider section, int sectionIndex) {
                        return section.getDatas();
                    }
                };
        adapter.setDefalutExpanded();
        GridLayoutManager manager = new GridLayoutManager(this, spanCount);
        // Without a lookup, GridLayoutManager gives every item a span of 1, date section rows
        // included.
        manager.setSpanSizeLookup(new SectionedSpanSizeLookup(adapter, manager));
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(adapter);
        mStateCheckImageView.setOnClickListener(v -> {
            // Acts as a toggle: when every file is already ticked it clears them all; with none or
            // some ticked it ticks them all.
            boolean checked = !mStateCheckImageView.isCheackAll();
            for (WalkFile file : mCollecter.getDatas()) {
                file.setCleanable(checked);
            }
            mRecyclerView.getAdapter().notifyDataSetChanged();
            countCallback(null, checked);
        });
    }

    @Override
    public void countCallback(WalkFile itemData, boolean checked) {
        // The arguments are ignored, and the count always comes from a full pass over mCollecter.
        // For example, 3 of 10 ticked gives the part icon, 10 of 10 the all icon, and 0 the
        // nothing icon.
        int selected = 0;
        for (WalkFile file : mCollecter.getDatas()) {
            if (file.isCleanable()) selected++;
        }
        mStateCheckImageView.setIcon(selected == 0 ? StateCheckImageView.TYPE_CHECK_NOTHING
                : selected == mCollecter.getDatas().size() ? StateCheckImageView.TYPE_CHECK_ALL : StateCheckImageView.TYPE_CHECK_PART);
        if (selected > 0) {
            mBottomSpace.setVisibility(View.VISIBLE);
        } else {
            setBtSpaceGone();
        }
        mFileOperateView.show(selected);
    }

    /**
     * Called by the operation bar once files were deleted: the days drop them too.
     */
    @Override
    public void notifyAdapter() {
        // Explicit iterators let files and days be removed during the walk, where a for-each loop
        // would throw ConcurrentModificationException. For example, a day of 5 files with 2
        // deleted keeps 3, and a day whose files were all deleted is dropped.
        for (Iterator<IImageDivider> iterator = mDays.iterator(); iterator.hasNext(); ) {
            IImageDivider day = iterator.next();
            for (Iterator<WalkFile> files = day.getDatas().iterator(); files.hasNext(); ) {
                if (!mCollecter.getDatas().contains(files.next())) files.remove();
            }
            if (day.getDatas().isEmpty()) iterator.remove();
        }
        mRecyclerView.getAdapter().notifyDataSetChanged();
        mStateCheckImageView.setIcon(StateCheckImageView.TYPE_CHECK_NOTHING);
        // Once every day is gone, the no-data view is set in place of the list.
        if (mDays.isEmpty()) {
            mNoDatasView.set();
        }
    }

    public void setBtSpaceGone() {
        mBottomSpace.setVisibility(View.GONE);
    }
}
