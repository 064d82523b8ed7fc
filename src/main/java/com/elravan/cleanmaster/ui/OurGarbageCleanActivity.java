/*
 * Drives the junk scan and cleaning screen on top of BaseGarbageCleanActivity, which calls these
 * hooks as the scan and the clean move along. While scanning, the hooks update the center size
 * readout, the current path and the per-type checklist. When the scan ends, a result with entries
 * appears in a foldable list of GarbageSet sections, and an empty result shows the optimal state
 * instead. doCleanGarbage swaps the list for a progress layout, starts a looping sandglass
 * animation and, after a delay, asks the view model to delete the selected files. Progress and
 * completion come back through the clean hooks, and back presses are ignored while the progress
 * circle shows.
 */
package com.elravan.cleanmaster.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.app.Constant;
import com.elravan.cleanmaster.entity.garbage.GarbageSet;
import com.elravan.cleanmaster.entity.garbage.GarbageType;
import com.elravan.cleanmaster.entity.garbage.IGarbage;
import com.elravan.cleanmaster.holder.GarbageChildViewHolder;
import com.elravan.cleanmaster.holder.GarbageSectionViewHolder;
import com.elravan.cleanmaster.ui.dialog.RateDialog;
import com.elravan.cleanmaster.ui.home.garbage.GarbageViewModel;
import com.elravan.cleanmaster.ui.home.view.VGarbageGeneralScanTodoList;
import com.elravan.cleanmaster.widget.BackTitleView;
import com.elravan.cleanmaster.widget.CleanCircleProView;
import com.elravan.kit.widget.FoldItemDecoration;
import com.elravan.kit.widget.FoldViewAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.z048.common.utils.Logger;
import com.z048.common.utils.MmkvUtil;
import com.z048.common.utils.StringUtil;

import java.util.Collections;
import java.util.List;

public class OurGarbageCleanActivity extends BaseGarbageCleanActivity<GarbageViewModel, RecyclerView> {

    @BindView(R.id.back)
    BackTitleView backView;
    @BindView(R.id.totalSize)
    TextView centerTotal;
    @BindView(R.id.unitBt)
    TextView centerUnit;
    @BindView(R.id.logoView)
    ImageView mCenterLog;

    @BindView(R.id.circle)
    CleanCircleProView mCleanCircleProView;

    @BindView(R.id.garbageScanTodoList)
    VGarbageGeneralScanTodoList mGarbageScanTodoList;
    @BindView(R.id.parent)
    ConstraintLayout mParent;
    @BindView(R.id.clean_number)
    TextView mTvCleanNumber;
    @BindView(R.id.clean_total_number)
    TextView mTvCleanTotalNumber;
    @BindView(R.id.cleaning_title)
    TextView mTvCleaning;
    @BindView(R.id.tv_dir)
    TextView mTvScanPath;
    @BindView(R.id.tv_dir_label)
    TextView mTvScanPathLabel;

    @Override
    protected void onFuncProtected(String[] args) {
        Log.e("ff", "");
    }

    @Override
    public void initView() {
        backView.setOnClickListener(this::onBackClicked);
        mTvScanPathLabel.setText(getString(R.string.scanning) + ":");

    }

    public void onBackClicked(View v) {
        onBackPressed();
    }


    @Override
    public void initData() {
        super.initData();
        // The checklist is filled and the path label shown only when the inherited mHasPermissions
        // flag is set; without it, neither happens here.
        if (mHasPermissions) {
            mTvScanPathLabel.setVisibility(View.VISIBLE);
            mGarbageScanTodoList.setData();
        }
    }

    @Override
    public void showAndroidRDialog() {
        super.showAndroidRDialog();
        // GONE removes the path label from the layout entirely while the base class shows its
        // Android R dialog.
        mTvScanPathLabel.setVisibility(View.GONE);
    }

    @Override
    protected void prepareLottie() {
        super.prepareLottie();
        mCenterLog.setVisibility(View.VISIBLE);
    }


    @Override
    protected void onScanComplete(List<GarbageSet> dataSet) {
        super.onScanComplete(dataSet);
        // The label is emptied and made INVISIBLE, so it keeps its space while the path view, now
        // centered, shows the completion text.
        mTvScanPathLabel.setText("");
        mTvScanPathLabel.setVisibility(View.INVISIBLE);
        mTvScanPath.setGravity(Gravity.CENTER);
        mTvScanPath.setText(getString(R.string.scan_compelete));
    }

    @Override
    protected void onScanCompleteAndGarbageSetNotEmpty(List dataSet) {
        // Both margins come from dimension resources. For example, if dp_30 resolves to 90 px, the
        // first header's top gap is 30 px (margin_30 / 3). If dp_40 resolves to 120 px, a
        // section's last item gets 15 px at the bottom (margin_20 / 8) and the very last header or
        // item gets 480 px (margin_20 * 4).
        int margin_20 = getResources().getDimensionPixelSize(R.dimen.dp_40);
        int margin_30 = getResources().getDimensionPixelSize(R.dimen.dp_30);
        FoldItemDecoration foldItemDecoration = new FoldItemDecoration();
        foldItemDecoration.addHeaderConfig(margin_20, margin_30 / 3, margin_20, 0, 0);
        foldItemDecoration.addHeaderConfig(margin_20, margin_30, margin_20, 0);
        foldItemDecoration.addItemRelative(margin_20, 0, margin_20, 0);
        foldItemDecoration.setItemLastItem(margin_20, 0, margin_20, margin_20 / 8);
        foldItemDecoration.setHeaderAbsolutelyLastItem(margin_20, margin_30, margin_20, margin_20 * 4);
        foldItemDecoration.setItemAbsolutelyLastItem(margin_20, 0, margin_20, margin_20 * 4);
        mScanResultRecyclerView.addItemDecoration(foldItemDecoration);

        mScanResultRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter maps each GarbageSet section to its children through getGarbageSet. A null
        // section yields an empty list, so the fold logic sees no children rather than failing.
        // The adapter is kept in mAdapter, which deleteGarbageFiles later reads.
        mAdapter = new FoldViewAdapter<GarbageSectionViewHolder, GarbageChildViewHolder, GarbageSet, IGarbage>(dataSet) {
            @Override
            public List<IGarbage> getItemListForSection(GarbageSet section, int integer) {
                if (section != null) {
                    return section.getGarbageSet();
                }
                return Collections.emptyList();
            }
        };
        mAdapter.setDefalutExpanded();
        mScanResultRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void onScanSizeChange(String[] totalSize) {
        super.onScanSizeChange(totalSize);
        // The argument only gates the update: an array shorter than two leaves the center text
        // unchanged, and the value and unit shown are read from the inherited mTotalSize.
        if (totalSize != null && totalSize.length >= 2) {
            centerTotal.setText(this.mTotalSize[0]);
            centerUnit.setText(this.mTotalSize[1]);
        }
    }

    @Override
    protected void onScanPathDirChange(String path) {
        mTvScanPath.setText(path);
    }

    @Override
    protected void onScanCompletedToPlayAnimateStart() {
        mCenterLog.setVisibility(View.GONE);
        // Two empty strings satisfy the length check in onScanSizeChange, so the center readout is
        // refreshed from mTotalSize as the result animation starts.
        onScanSizeChange(new String[]{"", ""});
        mTvScanPathLabel.setVisibility(View.GONE);
        mTvScanPath.setVisibility(View.GONE);
        mGarbageScanTodoList.setVisibility(View.GONE);
    }

    @Override
    protected void onScanCompletedToPlayAnimateEnd(int size) {
        // With results, the operator button slides back to translationY 0 over 350 ms and the list
        // appears; with zero results, the optimal message is shown with the background change.
        if (size > 0) {
            btnOperator.animate().setDuration(350).translationY(0).setInterpolator(new DecelerateInterpolator()).start();
            mScanResultRecyclerView.setVisibility(View.VISIBLE);
        } else {
            showOptimal(getString(R.string.clean_optimal), true);
        }

    }


    @Override
    protected void onScanGarbageTypeComplete(GarbageType type) {
        mGarbageScanTodoList.setComplete(type);
    }


    @Override
    protected void doCleanGarbage() {
        // Layout transitions are cleared before the result list is removed, so the removal and the
        // re-anchoring below apply at once instead of animating.
        mParent.setLayoutTransition(null);
        mParent.removeView(mScanResultRecyclerView);
        // centerTotal is re-anchored with its top under the cleaning title and its bottom at the
        // parent, and a 0.05 vertical bias keeps it near the top of that span.
        ConstraintLayout.LayoutParams centerTotalLayoutParams = (ConstraintLayout.LayoutParams) centerTotal.getLayoutParams();
        centerTotalLayoutParams.topToBottom = R.id.cleaning_title;
        centerTotalLayoutParams.bottomToBottom = R.id.parent;
        centerTotalLayoutParams.verticalBias = 0.05f;
        centerTotal.setLayoutParams(centerTotalLayoutParams);

        mCenterLog.setVisibility(View.VISIBLE);
        mTvCleaning.setVisibility(View.VISIBLE);
        // The counter starts at "0" against "/N". With 12 selected files it reads "0" and "/12",
        // and onCleanGarbageProgressChange then advances the left number.
        mTvCleaning.setText(getString(R.string.dialog_deleting_file, mSelectedGarbageNumber));
        mTvCleanTotalNumber.setVisibility(View.VISIBLE);
        mTvCleanNumber.setVisibility(View.VISIBLE);
        mTvCleanNumber.setText("0");
        mTvCleanTotalNumber.setText("/" + mSelectedGarbageNumber);
        mCleanCircleProView.setVisibility(View.VISIBLE);
        // The selected byte total is split into a value and a unit with a 1024 base and shown
        // through onScanSizeChange. The same parts are captured by the cancel listener for the
        // final message.
        String[] sizeParts = StringUtil.formatFileUnitSize(mSelectedGarbage, 1024);
        onScanSizeChange(sizeParts);
        // The button drops by dp_130 over 450 ms. setListener(null) keeps a listener attached
        // earlier to this view's animator from firing for this slide.
        btnOperator.animate().setDuration(450).translationY(getResources().getDimensionPixelSize(R.dimen.dp_130)).setListener(null).setInterpolator(new DecelerateInterpolator()).start();
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mLottie.getLayoutParams();
        int size = getResources().getDimensionPixelSize(R.dimen.dp_350);
        layoutParams.width = size;
        layoutParams.height = size;
        layoutParams.verticalBias = 0.25f;
        mLottie.setLayoutParams(layoutParams);
        mLottie.setScaleX(1.0f);
        mLottie.setScaleY(1.0f);
        mLottie.setJson("sandglass8.json");
        // A repeat count of -1 loops the animation indefinitely, so the listener below acts on
        // cancellation rather than on a natural end.
        mLottie.setRepeatCount(-1);
        mLottie.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                Logger.e("onAnimationCancel:::");
                // The shared notificationGarbageSet is cleared before the lifecycle check, so it
                // is reset even when the activity is finishing.
                Constant.notificationGarbageSet = null;
                if (isDestroyed() || isFinishing()) {
                    return;
                } else {
                    LiveEventBus.get("home_care_garbage_clean_success").post(true);
                }
                // The result view appears 850 ms later, and onCleanAnimationEnd rechecks the
                // lifecycle because the activity may close during that wait.
                mLottie.postDelayed(() -> {
                    onCleanAnimationEnd(sizeParts);
                }, 850);
            }

            void onCleanAnimationEnd(String[] sizeParts) {
                if (isDestroyed() || isFinishing()) return;
                onDoCleanGarbageAnimateCancel();
                showOptimal(getString(R.string.cleaned_junks, sizeParts[0] + sizeParts[1]), true);
                // The rate dialog is shown only while KEY_RATE_FULL is not set in MMKV storage.
                if (!MmkvUtil.getBoolean(com.elravan.cleanmaster.Constant.KEY_RATE_FULL)) new RateDialog(OurGarbageCleanActivity.this).show();
            }
        });
        mLottie.startAnimation();
        // Deletion starts 1200 ms after the animation begins. It relies on mAdapter, which is only
        // created after a non-empty scan result.
        mLottie.postDelayed(this::deleteGarbageFiles, 1200);
    }

    /**
     * Hands the adapter's full section data and the selected count to the view model, which
     * decides which entries are deleted.
     */
    public void deleteGarbageFiles() {
        mViewModel.deleteGeneralFiles(mAdapter.getSectionDataList(), mSelectedGarbageNumber);
    }

    @Override
    protected void onDoCleanGarbageAnimateCancel() {
        centerTotal.setVisibility(View.INVISIBLE);
        centerUnit.setVisibility(View.INVISIBLE);
        mTvCleaning.setVisibility(View.INVISIBLE);
        mTvCleanNumber.setVisibility(View.INVISIBLE);
        mTvCleanTotalNumber.setVisibility(View.INVISIBLE);
        mCleanCircleProView.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onCleanGarbageComplete() {
        super.onCleanGarbageComplete();
        mLottie.stopAnimationWithoutGone();
        mTvCleaning.setText(R.string.successfully_deleted);
    }

    @Override
    protected void onCleanGarbageProgressChange(int progress, float pro) {
        super.onCleanGarbageProgressChange(progress, pro);
        mCleanCircleProView.setPro(pro);
        mTvCleanNumber.setText(String.valueOf(progress));
    }

    @Override
    public void onBackPressed() {
        // Back is swallowed while the progress circle is visible, that is, from doCleanGarbage
        // until onDoCleanGarbageAnimateCancel hides it.
        if (mCleanCircleProView.getVisibility() == View.VISIBLE) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void showOptimal(String message, boolean backgroundChange) {
        // The back view switches to its white style before the base class applies the background
        // change.
        backView.setWhiteStyle();
        super.showOptimal(message, backgroundChange);
        mGarbageScanTodoList.setVisibility(View.INVISIBLE);
        if (mTvScanPathLabel.getVisibility()==View.VISIBLE){
            mTvScanPathLabel.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
