/*
 * Drives a junk scan-then-clean screen. initData first checks access to app data directories and a
 * recent-clean shortcut. It then either replays a cached garbage set from Constant or starts a
 * scan. That scan feeds subclass hooks from three sources: the view model's LiveData result,
 * per-type LiveEventBus ordinals and an Intervaler that polls progress. When the scan ends,
 * onScanComplete shrinks the Lottie animation and passes non-empty results to the subclass, and
 * selection changes recompute the cleanable total that labels the button. The button shows an
 * interstitial, observes delete events and calls doCleanGarbage, and each delete event turns the
 * deleted count into a remaining size.
 */
package com.elravan.cleanmaster.ui;

import android.Manifest;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;

import butterknife.BindView;

import com.elravan.cleanmaster.Ad_class;
import com.elravan.cleanmaster.Config;
import com.elravan.cleanmaster.CustomApplication;
import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.app.Constant;
import com.elravan.cleanmaster.db.GarbageScanResult;
import com.elravan.cleanmaster.entity.Intervaler;
import com.elravan.cleanmaster.entity.garbage.GarbageSet;
import com.elravan.cleanmaster.entity.garbage.GarbageType;
import com.elravan.cleanmaster.entity.garbage.IGarbage;
import com.elravan.cleanmaster.holder.GarbageChildViewHolder;
import com.elravan.cleanmaster.holder.GarbageSectionViewHolder;
import com.elravan.cleanmaster.ui.dialog.AndroidRDialgo;
import com.elravan.cleanmaster.ui.dialog.CleanExitDialog;
import com.elravan.cleanmaster.ui.home.garbage.GarbageViewModel;
import com.elravan.cleanmaster.ui.home.view.CheckCountCallback;
import com.elravan.cleanmaster.ui.home.view.IProtectedCallback;
import com.elravan.cleanmaster.widget.CleanCompeletedView;
import com.elravan.cleanmaster.widget.CustomLottieView;
import com.elravan.kit.base.BaseActivity;
import com.elravan.kit.permission.PermissionChecker;
import com.elravan.kit.widget.FoldViewAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.z048.common.utils.PermissionsUtils;
import com.z048.common.utils.StringUtil;
import com.z048.common.utils.Utils;

import java.util.List;

public abstract class BaseGarbageCleanActivity<VM extends GarbageViewModel, V extends View> extends BaseActivity<VM> implements CheckCountCallback<IGarbage>, IProtectedCallback {
    @BindView(R.id.btnOperator)
    Button btnOperator;

    /**
     * 扫描完成：停止定时器并播放动画收起；
     * 有垃圾时交给子类 onScanCompleteAndGarbageSetNotEmpty 处理，否则把通用垃圾记录为 0
     *
     * @param list
     */
    protected void onScanComplete(final List<GarbageSet> list) {
        // Stopping the timer freezes mTotalSize until onScanResultChanged sets it to the total
        // garbage size.
        mIntervaler.stop();
        // Captured here because the animation end listener reports this set count to
        // onScanCompletedToPlayAnimateEnd.
        int size = list.size();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(dm);

        mLottie.stopAnimationWithoutGone();
        // The shrink waits 650 ms and runs for 600 ms, so the start hook fires about 0.65 s and
        // the end hook about 1.25 s after this call, while the size check below runs at once.
        mLottie.animate().scaleX(0f).scaleY(0f).setStartDelay(650).setInterpolator(new AccelerateInterpolator()).setDuration(600).setListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(android.animation.Animator animation) {
                super.onAnimationStart(animation);
                // Animation callbacks can arrive after the activity is gone, so both hooks are
                // skipped once it is destroyed.
                if (!isDestroyed()) {
                    onScanCompletedToPlayAnimateStart();
                }
            }

            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                super.onAnimationEnd(animation);
                if (!isDestroyed()) {
                    if (mLottie.getDrawable() != null) {
                        Bitmap bitmap = Utils.convertToBitmap(mLottie.getDrawable());
                        if (bitmap != null) {
                            bitmap.recycle();
                        }
                    }
                    // The view is hidden only after it has shrunk to zero, and only then does the
                    // subclass learn the set count.
                    mLottie.setVisibility(View.GONE);
                    onScanCompletedToPlayAnimateEnd(size);
                }
            }
        }).start();
        // With no sets, a general garbage size of 0 is stored. A stored size of 0 or less is one
        // of the two conditions isKeepIntervalOptimal checks on a later open.
        if (size > 0) {
            onScanCompleteAndGarbageSetNotEmpty(list);
        } else {
            //通用垃圾统计到info里面
            GarbageScanResult garbageScanResult = Config.get().getGarbageScanResult();
            if (null != garbageScanResult) {
                garbageScanResult.saveCleanGeneralGarbageInfo(0L);
            }
        }
    }

    /**
     * A [number, unit] pair as returned by formatFileUnitSize, for example {"0", "B"} when a scan
     * starts.
     */
    protected String[] mTotalSize;

    //显示动态数据所用的定时器
    Intervaler mIntervaler = new Intervaler(200);

    /**
     * Always launches OurGarbageCleanActivity, whatever subclass the caller uses.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, OurGarbageCleanActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_our_garbage_cleans;
    }

    @Override
    public int getStatusColor() {
        return R.color.colorPrimaryDark;
    }

    @Override
    public boolean isStatusDark() {
        // Status bar content is dark in day mode and light in night mode.
        return !isNightMode();
    }



    @BindView(R.id.lottie)
    CustomLottieView mLottie;

    @BindView(R.id.viewstub)
    CleanCompeletedView mNoDatasView;

    //扫描结果列表
    @BindView(R.id.list)
    V mScanResultRecyclerView;


    /**
     * Hook that runs just before the scanning animation is set to loop and loaded. It does nothing
     * here.
     */
    protected void prepareLottie() {

    }

    /**
     * 扫描到了垃圾之后调用，由子类显示具体的垃圾列表
     *
     * @param list
     */
    protected abstract void onScanCompleteAndGarbageSetNotEmpty(List<GarbageSet> list);

    protected abstract void onScanCompletedToPlayAnimateStart();

    /**
     * size is the number of garbage sets. It is called only if the activity is still alive when
     * the shrink ends.
     */
    protected abstract void onScanCompletedToPlayAnimateEnd(int size);

    /**
     * Receives every scan ordinal except General, mapped back to its enum constant.
     */
    protected abstract void onScanGarbageTypeComplete(GarbageType garbageType);

    protected abstract void onScanPathDirChange(String dir);

    //记录当前显示的垃圾大小
    protected void onScanSizeChange(String[] totalSize) {
        mTotalSize = totalSize;
    }

    /**
     * Not assigned in this class. countCallback dereferences it, and onClick finishes the activity
     * when it is still null.
     */
    FoldViewAdapter<GarbageSectionViewHolder, GarbageChildViewHolder, GarbageSet, IGarbage> mAdapter;


    protected abstract void onFuncProtected(String[] strings);

    protected abstract void doCleanGarbage();

    protected abstract void onDoCleanGarbageAnimateCancel();

    /**
     * mIsKeepIntervalOptimal also lets back presses skip the exit dialog.
     */
    boolean mIsKeepIntervalOptimal, mHasPermissions;

    AndroidRDialgo mAndroidRDialog;

    /**
     * Hook run right after the Android R access dialog is shown.
     */
    public void showAndroidRDialog() {

    }

    public void onPermissionOkClick(View view) {
        PermissionsUtils.requestAccessAndroidData(this);
    }

    public void onPermissionCancelClick(View view) {
        finish();
    }

    /**
     * Always true below Android R. On R and later without the data-directory grant, it shows a
     * dialog and returns false. initData then stops until onActivityResult reruns it.
     */
    boolean hasPermissions() {
        boolean hasPermissions = true;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            if (!PermissionsUtils.isGrantDataDir(getApplicationContext())) {
                hasPermissions = false;
                mAndroidRDialog = new AndroidRDialgo(this);
                mAndroidRDialog.getOkView().setOnClickListener(this::onPermissionOkClick);
                mAndroidRDialog.setCancelClickListener(this::onPermissionCancelClick);
                mAndroidRDialog.show();
                showAndroidRDialog();
            }
        }
        return hasPermissions;
    }

    @Override
    public void initView() {
        setTitle(R.string.clean_up);

    }

    @Override
    public void initData() {
        // Order matters: access, then the recent-clean shortcut, then either the cached set or a
        // live scan.
        mHasPermissions = hasPermissions();
        if (!mHasPermissions) {
            return;
        }
        mIsKeepIntervalOptimal = isKeepIntervalOptimal();
        if (mIsKeepIntervalOptimal) {
            // The shortcut shows the completed view without scanning.
            showOptimal(getString(R.string.clean_optimal), false);
            return;
        }
        prepareLottie();
        mLottie.setRepeatCount(ValueAnimator.INFINITE);
        mLottie.setJson("scanning_junk_news.json");

        // A cached set skips scanning and goes straight to onScanComplete. Here the button label
        // uses Utils.bytes2kb rather than formatFileUnitSize. onDestroy clears the set, so it
        // serves one open only.
        if (Constant.notificationGarbageSet != null) {
            mViewModel.setGarbageCount(Constant.notificationGarbageSet.getGarbageCount());
            onScanComplete(Constant.notificationGarbageSet.getGarbageSets());
            btnOperator.setEnabled(mViewModel.getGarbageCount().getTotalGarbageSize() != 0);
            btnOperator.setText(getString(R.string.clean) + " " + "(" + Utils.bytes2kb(mViewModel.getGarbageCount().getTotalGarbageSize()) + ")");
            // Everything starts selected: the protected-adjusted total and the selected total both
            // equal the full size.
            mStatisticsGarbage = mSelectedGarbage = mViewModel.getGarbageCount().getTotalGarbageSize();
            mSelectedGarbageNumber = mViewModel.getGarbageCount().getGarbageNumber();
            return;
        }
        // The animation loops until onScanComplete stops it. The observers and the timer are wired
        // before and after the general scan starts.
        mLottie.startAnimation();
        mViewModel.getScanResultLiveData().observe(this, this::onScanResultChanged);
        LiveEventBus.get(mViewModel.scanOrdinal, Integer.class).observe(this, this::onScanOrdinalChanged);
        mViewModel.startScanGeneral();
        mIntervaler.setListener(updateListener);
        mIntervaler.start();
        // Resets the shown size to 0 B until the first timer tick.
        onScanSizeChange(new String[]{"0", "B"});
    }

    /**
     * The final result replaces the polled size with the view model's total and resets the
     * selection to everything.
     */
    public void onScanResultChanged(List scanResults) {
        onScanComplete(scanResults);
        btnOperator.setEnabled(mViewModel.getGarbageCount().getTotalGarbageSize() != 0);
        mTotalSize = StringUtil.formatFileUnitSize(mViewModel.getGarbageCount().getTotalGarbageSize(), 1024);
        btnOperator.setText(getString(R.string.clean) + " " + "(" + mTotalSize[0] + mTotalSize[1] + ")");
        mStatisticsGarbage = mSelectedGarbage = mViewModel.getGarbageCount().getTotalGarbageSize();
        mSelectedGarbageNumber = mViewModel.getGarbageCount().getGarbageNumber();
    }

    public void onScanOrdinalChanged(Integer scanOrdinal) {
        // General is excluded. values()[scanOrdinal] turns the remaining ordinals back into
        // GarbageType constants.
        if (scanOrdinal != GarbageType.General.ordinal()) {
            onScanGarbageTypeComplete(GarbageType.values()[scanOrdinal]);
        }
    }

    /**
     * Each timer tick polls the scan listener for the current directory and the running size.
     */
    Intervaler.UpdateListener updateListener = () -> {
        onScanPathDirChange(mViewModel.getScanGarbageListener().getCurrentDir());
        onScanSizeChange(mViewModel.getScanGarbageListener().getScanGarbage());
    };

    /**
     * Total size minus protected items, shown through onFuncProtected.
     */
    long mStatisticsGarbage;

    @Override
    public void onFuncProtected(IGarbage garbage, boolean isProtected) {
        // Protecting subtracts the item size and unprotecting adds it back. For example, 500 MB
        // with a 20 MB item protected gives 480 MB. countCallback then recomputes the selected
        // total from the adapter.
        mStatisticsGarbage = isProtected ? mStatisticsGarbage - garbage.getSize() : mStatisticsGarbage + garbage.getSize();
        onFuncProtected(StringUtil.formatFileUnitSize(mStatisticsGarbage, 1024));
        countCallback(null, false);
    }

    long mSelectedGarbage;
    int mSelectedGarbageNumber;

    @SuppressLint("SetTextI18n")
    @Override
    public void countCallback(IGarbage garbage, boolean isChecked) {
        // Recomputed from scratch on every call, so both arguments are ignored. The selected total
        // is the sum of each set's cleanable size and count.
        mSelectedGarbage = 0;
        mSelectedGarbageNumber = 0;
        List<GarbageSet> garbageSets = mAdapter.getSectionDataList();
        for (GarbageSet garbageSet : garbageSets) {
            mSelectedGarbage = mSelectedGarbage + garbageSet.getCleanableSize();
            mSelectedGarbageNumber += garbageSet.getCleanableCount();
        }
        // With nothing cleanable the button is disabled, which also blocks the back dialog's clean
        // action.
        btnOperator.setEnabled(mSelectedGarbage != 0);
        String[] str = StringUtil.formatFileUnitSize(mSelectedGarbage, 1024);
        btnOperator.setText(getString(R.string.clean) + " " + "(" + str[0] + str[1] + ")");

    }

    /**
     * Set once by onCleanGarbageComplete. After that, delete events no longer update progress.
     */
    boolean mCleanSuccessfulled;

    boolean isKeepIntervalOptimal() {
        GarbageScanResult scanResult = Config.get().getGarbageScanResult();
        if (scanResult == null) {
            return false;
        }
        // True only when the stored general size is 0 or less and the last clean is within the
        // flavor's scan-free interval. With no stored result it is false.
        return scanResult.getGeneralGarbageSize() <= 0 && (System.currentTimeMillis() - scanResult.getLastCleanGeneralGarbageTimestamp() <= CustomApplication.getInstance().getFlavors().getScanFreeIntervalTimestamp());
    }

    protected void showOptimal(String title, boolean showCleanButton) {
        mNoDatasView.setCompeleted(title, R.drawable.ic_clean_project, showCleanButton);
    }

    public void onClick(View view) {
        // Cleaning starts only inside the interstitial's click callback.
        Ad_class.showInterstitial(this, new Ad_class.onLisoner() {
            @Override
            public void click() {
                // Disables the pressed view so repeated taps cannot start a second clean.
                view.setEnabled(false);
                if (mAdapter == null) {
                    finish();
                    return;
                }
                //先注册删除进度监听，再开始清理
                LiveEventBus.get(mViewModel.deleteOrdinal, Boolean.class).observe(BaseGarbageCleanActivity.this, BaseGarbageCleanActivity.this::onDeleteOrdinalChanged);
                doCleanGarbage();
            }
        });
    }

    /**
     * 收到删除通知后，按已删除数量更新清理进度
     * @param flag
     */
    public void onDeleteOrdinalChanged(Boolean flag) {
        if (!mCleanSuccessfulled) {
            int deletedNumber = mViewModel.getGarbageCount().getDeletedNumber();
            // Fraction of the selected items deleted so far. For example, 30 deleted of 120 gives
            // p = 0.25.
            float p = (float) deletedNumber / mSelectedGarbageNumber;
            onCleanGarbageProgressChange(deletedNumber, p);
        }
    }


    @Override
    public void onBackPressed() {
        // The exit dialog is skipped for the recent-clean shortcut or when the completed view is
        // visible.
        boolean allowAndroidOnBackPress = mIsKeepIntervalOptimal;
        if (allowAndroidOnBackPress || (mNoDatasView != null && mNoDatasView.getVisibility() == View.VISIBLE)) {
            super.onBackPressed();
            return;
        }
        // With items, OK cleans only if the button is enabled, and Cancel stops the scan, clears
        // the sections and exits. Without items, OK stops the scan and exits, and Cancel runs no
        // action.
        boolean hasItems = mAdapter != null && mAdapter.getItemCount() > 0;
        CleanExitDialog dialog = new CleanExitDialog(this);
        dialog.setContent(hasItems ? getString(R.string.exit_clean_progress) : getString(R.string.key_219));
        dialog.setOkContent(hasItems ? getString(R.string.clean) : getString(R.string.key_216));
        dialog.setCancelContent(hasItems ? getString(R.string.exit) : getString(R.string.cancel));
        dialog.setOkClickListener(v -> {
            if (hasItems) {
                if (btnOperator.isEnabled()) {
                    onClick(btnOperator);
                }
            } else {
                mViewModel.stopScan();
                finish();
            }
        });
        dialog.setCancelClickListener(v -> {
            if (hasItems) {
                mViewModel.stopScan();
                mAdapter.getSectionDataList().clear();
                finish();
            }
        });
        dialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PermissionChecker.REQUEST_CODE: {
                if (permissions != null && permissions.length > 0 && grantResults != null && grantResults.length > 0) {
                    // If the first permission is not storage, initData reruns whatever the result.
                    // For storage, it reruns only when granted. Anything else, including empty
                    // arrays, finishes.
                    if (!permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        initData();
                        return;
                    }
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        initData();
                        return;
                    }
                }
                finish();
                break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only request code 103 with a non-null URI. Other results are ignored.
        if (data != null && requestCode == 103) {
            Uri uri = data.getData();
            if (uri != null) {
                // Keeps only the read and write grant bits from the returned flags, so the
                // directory access is persisted for later launches.
                int flag = data.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                getContentResolver().takePersistableUriPermission(uri, flag);
                if (mAndroidRDialog != null && mAndroidRDialog.isShowing()) {
                    mAndroidRDialog.dismiss();
                    mAndroidRDialog = null;
                }
                // initData runs hasPermissions again after the dialog has been dismissed.
                initData();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the static cached set so the next open runs a fresh scan.
        Constant.notificationGarbageSet = null;
        if (mLottie != null) {
            mLottie.release();
        }
        if (mIntervaler != null) {
            mIntervaler.stop();
        }
        super.onDestroy();
    }

    /**
     * 按清理进度计算剩余的垃圾大小
     *
     * @param deletedNumber
     * @param progress
     */
    protected void onCleanGarbageProgressChange(int deletedNumber, float progress) {
        // Remaining size shrinks with progress. With 400 MB selected and p = 0.25, it shows 300
        // MB. Negative results are clamped to 0.
        long size = (long) (mSelectedGarbage * (1 - progress));
        onScanSizeChange(StringUtil.formatFileUnitSize(size < 0 ? 0 : size, 1024));
        // Completion fires once, the first time progress reaches 1.
        if (progress >= 1 && !mCleanSuccessfulled) {
            onCleanGarbageComplete();
        }
    }

    protected void onCleanGarbageComplete() {
        com.z048.common.utils.Logger.d("Bug13 onCleanGarbageComplete");
        mCleanSuccessfulled = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Loads an ad on every pause for later interstitials.
        Ad_class.loadAd(this);
    }

}
