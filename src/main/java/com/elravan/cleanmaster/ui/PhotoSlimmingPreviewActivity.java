/*
 * Previews a batch of images before slimming and shows each one's current size beside an estimated
 * compressed size, then runs the compression through PhotoViewModel. initData reads the shared
 * Constant.slimmingImgs list, sets up a horizontally snapping list and registers the result
 * observer. Scrolling keeps the size labels tied to a fully visible card. onCompress starts the
 * work, and onSlimmingDataChanged shows the finished files and has them media-scanned.
 */
package com.elravan.cleanmaster.ui;

import android.media.MediaScannerConnection;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.app.Constant;
import com.elravan.cleanmaster.entity.filewalk.WalkFile;
import com.elravan.cleanmaster.holder.ImageSlimmingPreviewViewHolder;
import com.elravan.cleanmaster.smasher.ImageCompressLevel;
import com.elravan.cleanmaster.ui.home.garbage.PhotoViewModel;
import com.elravan.cleanmaster.widget.LoadingView;
import com.elravan.cleanmaster.widget.ShareBoradView;
import com.elravan.kit.base.BaseActivity;
import com.elravan.kit.base.BaseApplication;
import com.elravan.kit.base.RecyclerViewAdapter;
import com.elravan.kit.widget.IItemDecoration;
import com.z048.common.utils.CommonUtils;
import com.z048.common.utils.Utils;

import java.util.List;

public class PhotoSlimmingPreviewActivity extends BaseActivity<PhotoViewModel> {


    @BindView(R.id.gogon)
    Button mBtGoon;
    @BindView(R.id.check)
    CheckBox mCbSaving;
    @BindView(R.id.loading)
    LoadingView mLoading;
    @BindView(R.id.origin_size)
    TextView mTvOriginSize;
    @BindView(R.id.target_size)
    TextView mTvTargetSize;
    @BindView(R.id.list)
    RecyclerView recyclerView;
    @BindView(R.id.borad)
    ShareBoradView shareBoradView;
    @BindView(R.id.view)
    View view;

    /**
     * Taken from Constant.slimmingImgs and shared by the adapter, setInfo and the compression
     * request.
     */
    List<WalkFile> counts;
    /**
     * Screen width in pixels, used for the single-item spacing and for the on-screen test while
     * scrolling.
     */
    int screenWidth;

    /**
     * Used both for the size estimate in setInfo and for compressImages.
     */
    ImageCompressLevel currentLevel = ImageCompressLevel.LOW;

    @Override
    public boolean isStatusDark() {
        return !isNightMode();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public void initData() {
        counts = Constant.slimmingImgs;
        // Without a prepared list there is nothing to preview, so the screen closes at once.
        if (counts == null) {
            finish();
            return;
        }

        mCbSaving.setText(getString(R.string.keep_original_photo));

        screenWidth = CommonUtils.getDm(this).widthPixels;


        new LinearSnapHelper().attachToRecyclerView(recyclerView);
        IItemDecoration iItemDecoration = new IItemDecoration();
        int spaceLeft = (int) getResources().getDimension(R.dimen.dp_20);
        // A single item gets half of the width left beside a dp_360 card. For example, a 1080 px
        // screen with dp_360 at 960 px gives 60 px.
        if (counts.size() > 1) {
            iItemDecoration.addConfig(spaceLeft, spaceLeft * 2, 0, spaceLeft);
            iItemDecoration.setConfigOfLastItem(spaceLeft, spaceLeft * 2, spaceLeft * 2, spaceLeft);
        } else {
            iItemDecoration.addConfig(spaceLeft,
                    (screenWidth - (int) getResources().getDimension(R.dimen.dp_360)) / 2, 0, spaceLeft, 0);
        }
        recyclerView.addItemDecoration(iItemDecoration);
        recyclerView.addOnScrollListener(scrollListener);
        RecyclerViewAdapter<ImageSlimmingPreviewViewHolder, WalkFile> previewAdapter = new RecyclerViewAdapter<ImageSlimmingPreviewViewHolder, WalkFile>(counts) {
        };

        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(previewAdapter);

        setInfo(0);

        mViewModel.getCountLiveData().observe(this, this::onSlimmingDataChanged);
    }

    /**
     * Marks success globally, stops the loading animation, hides the overlay, shows the files on
     * the share board and passes their paths to MediaScannerConnection. Every element must be a
     * WalkFile because of the cast below.
     */
    public void onSlimmingDataChanged(List list) {
        Constant.isSlimmingSuccessful = true;
        mLoading.stopAnimate();
        view.setVisibility(View.GONE);

        shareBoradView.setCloseClick(this::onCloseClicked);
        Log.e("asasasasas", list.size() + "222222222222");
        shareBoradView.show(list);

        int k = list.size();
        String[] str = new String[k];
        for (int v = 0; v < list.size(); v++) {//遍历List里面的值

            WalkFile wp = (WalkFile) list.get(v);//将List内容逐一取出
            str[v] = wp.getPath();//取出文件路径

        }
        // An empty result skips the scan.
        if (k > 0) {
            MediaScannerConnection.scanFile(BaseApplication.getInstance(), str, null, null);
        }
    }

    public void onCloseClicked(View v) {
        finish();
    }


    /**
     * On each scroll step, shows sizes for a card whose left edge is past 0 and whose right edge
     * is within the screen. If several qualify, the last one in child order wins.
     */
    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            for (int i = 0; i < recyclerView.getChildCount(); i++) {
                View view = recyclerView.getChildAt(i);
                if (view.getLeft() > 0 && view.getRight() <= screenWidth) {
                    setInfo(recyclerView.getLayoutManager().getPosition(view));
                }
            }
        }
    };

    /**
     * A negative position, such as RecyclerView.NO_POSITION, falls back to 0.
     */
    void setInfo(int currentItem) {
        if (currentItem < 0) {
            currentItem = 0;
        }
        WalkFile walkFile = counts.get(currentItem);
        mTvOriginSize.setText(Utils.bytes2kb(walkFile.length()));
        // Length times the level multiplier, truncated to long. A 2,000,000-byte file with a
        // multiplier of 0.4 gives 800,000.
        mTvTargetSize.setText(Utils.bytes2kb((long) (walkFile.length() * currentLevel.getMultipe())));
    }

    /**
     * Sends the checkbox state, the list and the level to the view model; the result returns
     * through onSlimmingDataChanged.
     */
    public void onCompress(View view) {
        mLoading.startAnimate();
        this.view.setVisibility(View.VISIBLE);
        mViewModel.compressImages(mCbSaving.isChecked(), counts, currentLevel);

    }


    @Override
    public int getLayoutResID() {
        return R.layout.activity_photo_sliming_preview;
    }

    @Override
    public int getStatusColor() {
        return R.color.colorPrimaryDark;
    }

    @Override
    public void initView() {

    }

    @Override
    public void finish() {
        super.finish();
        // Cleared so that a later launch without a new list ends at initData's null check.
        Constant.slimmingImgs = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
