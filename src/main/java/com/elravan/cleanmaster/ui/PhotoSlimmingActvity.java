/*
 * Lists images the view model reports as compressible, grouped into sections by FileSorter.divide
 * and shown as a four-column grid with foldable section headers. Through CheckCountCallback, every
 * check change recounts the cleanable files in all sections to show or hide and relabel the
 * optimize button. slimmingPhotos passes the checked files to PhotoSlimmingPreviewActivity through
 * Constant.slimmingImgs. When a flag in Constant is set, onResume drops files that no longer
 * exist, unchecks the rest and removes empty sections. If there are no sections, the ViewStub
 * inflates a no-data view.
 */
package com.elravan.cleanmaster.ui;

import android.content.Intent;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.app.Constant;
import com.elravan.cleanmaster.entity.filewalk.WalkFile;
import com.elravan.cleanmaster.entity.mediacollecter.IImageDivider;
import com.elravan.cleanmaster.entity.mediacollecter.sort.FileSorter;
import com.elravan.cleanmaster.holder.ImageChooseChildViewHolder;
import com.elravan.cleanmaster.holder.ImageDateSectionViewHolder;
import com.elravan.cleanmaster.ui.home.garbage.PhotoViewModel;
import com.elravan.cleanmaster.ui.home.view.CheckCountCallback;
import com.elravan.cleanmaster.widget.NoDatasView;
import com.elravan.kit.widget.FoldItemDecoration;
import com.elravan.kit.widget.FoldViewAdapter;
import com.elravan.kit.widget.SectionedSpanSizeLookup;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PhotoSlimmingActvity extends DarkToolBarActivity<PhotoViewModel> implements CheckCountCallback<WalkFile> {

    FileSorter mFileSorter = new FileSorter();

    @BindView(R.id.list)
    RecyclerView mRecyclerView;

    @BindView(R.id.clean)
    Button mButton;

    @BindView(R.id.viewstub)
    ViewStub mViewStub;

    /**
     * One value drives the grid's column count, the decoration and the four per-column item
     * configs below.
     */
    final int spanCount = 4;
    /**
     * Null until the first image list arrives; countCallback and slimmingPhotos iterate it without
     * a null check.
     */
    List<IImageDivider> mSources;

    @Override
    public boolean isStatusDark() {
        return !isNightMode();
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_photo_slimming;
    }

    @Override
    public void initView() {
        super.initView();

        setTitle(R.string.photo_slimming);

        mButton.setEnabled(true);


    }

    @Override
    public void initData() {

        mViewModel.getImagesLiveData().observe(this, list -> {
            onImagesLoaded(list);
        });

        mViewModel.scannCanCompressImages();
    }

    public void onImagesLoaded(List list) {

        mSources = mFileSorter.divide(false, list);

        setListData();
    }


    @Override
    protected void onResume() {
        super.onResume();

        if (Constant.isSlimmingSuccessful) {
            Constant.isSlimmingSuccessful = false;
            // mSources is null if images never loaded; the flag has already been cleared either
            // way.
            if (mSources != null) {
                Iterator<IImageDivider> iterator = mSources.iterator();
                while (iterator.hasNext()) {
                    IImageDivider divider = iterator.next();

                    Iterator<WalkFile> files = divider.getDatas().iterator();
                    while (files.hasNext()) {
                        WalkFile file = files.next();
                        // Files gone from disk are removed through the iterator; surviving ones
                        // are unchecked so selection starts over.
                        if (!file.exists()) {
                            files.remove();
                        } else {
                            if (file.isCleanable()) {
                                file.setCleanable(false);
                            }
                        }
                    }

                    if (divider.getDatas().isEmpty()) {
                        iterator.remove();
                    }
                }
                mRecyclerView.getAdapter().notifyDataSetChanged();
                // Nothing is checked after the reset and countCallback is not invoked, so the
                // button is hidden here directly.
                mButton.setVisibility(View.GONE);
            }
        }
    }

    private void showOptimal() {
        mViewStub.setLayoutResource(R.layout.view_stub_nodata);
        // A ViewStub can be inflated only once; this swaps it for the no-data layout.
        NoDatasView noDatasView = (NoDatasView) mViewStub.inflate();
        noDatasView.set();
    }

    void setListData() {

        if (mSources != null && !mSources.isEmpty()) {
            FoldViewAdapter<ImageDateSectionViewHolder, ImageChooseChildViewHolder, IImageDivider, WalkFile> adapter =
                    new FoldViewAdapter<ImageDateSectionViewHolder, ImageChooseChildViewHolder, IImageDivider, WalkFile>(mSources) {
                        @Override
                        public List<WalkFile> getItemListForSection(IImageDivider section, int sectionIndex) {
                            return section.getDatas();
                        }

                        @Override
                        public void onBindItemViewHolder(ImageChooseChildViewHolder holder, int sectionIndex, int itemIndex) {
                            super.onBindItemViewHolder(holder, sectionIndex, itemIndex);
                        }
                    };
            adapter.setDefalutExpanded();

            GridLayoutManager manager = new GridLayoutManager(this, spanCount);
            // Lets the grid ask the adapter for each position's span size instead of using one
            // span per cell.
            SectionedSpanSizeLookup lookup = new SectionedSpanSizeLookup(adapter, manager);
            manager.setSpanSizeLookup(lookup);

            mRecyclerView.setLayoutManager(manager);

            int default_padding = this.getResources().getDimensionPixelSize(R.dimen.dp_40);
            int t = default_padding / 2;
            // Worked example: with dp_40 at 120 px, t is 60 and spac_Item is 60 / 4 = 15 px.
            int spac_Item = t / spanCount;
            FoldItemDecoration decoration = new FoldItemDecoration(spanCount);
            decoration.addHeaderConfig(default_padding, 0, default_padding, 0, 0);
            decoration.addHeaderConfig(default_padding, t, default_padding, 0);

            // One item config for each value 0 to 3 in the last argument, matching the four spans;
            // value 3 passes 0 where the others pass spac_Item.
            decoration.addItemRelative(0, 0, spac_Item, spac_Item, 0);

            decoration.addItemRelative(0, 0, spac_Item, spac_Item, 1);
            decoration.addItemRelative(0, 0, spac_Item, spac_Item, 2);
            decoration.addItemRelative(0, 0, 0, spac_Item, 3);

            mRecyclerView.addItemDecoration(decoration);

            mRecyclerView.setAdapter(adapter);
        } else {
            showOptimal();
        }
    }

    @Override
    public void countCallback(WalkFile walkFile, boolean cleanable) {
        int size = 0;
        for (int i = 0; i < mSources.size(); i++) {
            IImageDivider divider = mSources.get(i);
            for (int j = 0; j < divider.getDatas().size(); j++) {
                if (divider.getDatas().get(j).isCleanable()) {
                    size++;
                }
            }
        }

        if (size > 0 && mButton.getVisibility() != View.VISIBLE) {
            mButton.setVisibility(View.VISIBLE);
        } else if (size <= 0 && mButton.getVisibility() == View.VISIBLE) {
            mButton.setVisibility(View.GONE);
        }

        mButton.setText(getString(R.string.optimize) + " ( " + size + " )");
    }

    public void slimmingPhotos(View view) {

        // Collects the same files countCallback counts, in section order, and hands them over
        // through a static Constant field rather than intent extras.
        List<WalkFile> imgs = new ArrayList<>();
        for (int i = 0; i < mSources.size(); i++) {
            IImageDivider divider = mSources.get(i);
            for (int j = 0; j < divider.getDatas().size(); j++) {
                if (divider.getDatas().get(j).isCleanable()) {
                    imgs.add(divider.getDatas().get(j));
                }
            }
        }

        Constant.slimmingImgs = imgs;
        Intent in = new Intent(this, PhotoSlimmingPreviewActivity.class);
        startActivity(in);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        Observable.create((observableOnSubscribe) -> {
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe();
    }
}
