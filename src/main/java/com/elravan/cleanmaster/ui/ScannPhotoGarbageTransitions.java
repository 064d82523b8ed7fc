/*
 * Runs the photo-scan waiting screen. initView loads the background and shows a scan-mode dialog
 * whose buttons share one listener. Choosing deep or quick reveals the loading views and starts
 * the host activity's scan through the interstitial-ad callback. Any other choice finishes the
 * activity. The host then pushes progress in through setPro, and the subtitle switches to the
 * completion text once the progress view reports 100 or more.
 */
package com.elravan.cleanmaster.ui;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.elravan.cleanmaster.Ad_class;
import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.ui.dialog.PhotoScanModelDialog;
import com.elravan.cleanmaster.widget.AutoIncreaseProTextView;
import com.elravan.kit.base.BaseTransitions;
import com.z048.common.utils.AppImageHelper;

public class ScannPhotoGarbageTransitions extends BaseTransitions {

    @BindView(R.id.progress)
    AutoIncreaseProTextView mAutoIncreaseProTextView;

    @BindView(R.id.iv)
    ImageView mBg;
    @BindView(R.id.loading)
    LottieAnimationView mLoadingView;
    @BindView(R.id.progress_sub)
    TextView mTvProSub;
    @BindView(R.id.textView29)
    TextView mTvSub;
    /**
     * Created in initView. Its OK, deep and cancel buttons all use the same listener, so
     * onOptionClicked tells them apart only by the clicked view's id.
     */
    PhotoScanModelDialog mPhotoScanModelDialog;

    @Override
    public void end() {
        Log.e("ff", "");
    }

    /**
     * Releases the progress text view. Each step is null-checked, so it is safe to call after the
     * bindings are cleared.
     */
    public void stopLottie() {
        if (mAutoIncreaseProTextView != null) {
            mAutoIncreaseProTextView.release();
        }
        if (mLoadingView != null) {
            Log.e("ff", "");
        }
    }

    public void releaseAd() {
        Log.e("ff", "");

    }

    /**
     * Starts the progress view's automatic counting. Does nothing once unbind has nulled the
     * field.
     */
    public void auoIncreasePro() {
        if (mAutoIncreaseProTextView != null) {
            this.mAutoIncreaseProTextView.startAuto();
        }
    }

    /**
     * Needs the view bindings to be set, because neither field is null-checked here. The
     * completion test reads the view's own getCurrentPro() instead of the pro argument. So the
     * subtitle changes only when the view itself reports a value of 100 or more, for example after
     * setPro(100).
     */
    public void setPro(float pro) {
        this.mAutoIncreaseProTextView.setProgress(pro);

        if (mAutoIncreaseProTextView.getCurrentPro() >= 100) {
            mTvSub.setText(R.string.scan_compelete);

        }
    }

    @Override
    public void initView(View view) {
        AppImageHelper.optimizeMemoryInto(mBg, R.mipmap.ic_photo_clean_bg);
        // The cast needs the root view's context to be an Activity, because the dialog is built
        // from it.
        mPhotoScanModelDialog = new PhotoScanModelDialog((Activity) view.getContext());
        final View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(final View clicked) {
                // Forwards both the layout root and the pressed button. Only the pressed button's
                // id and context are used afterwards.
                onOptionClicked(view, clicked);
            }
        };
        mPhotoScanModelDialog.setOkClickListener(onClickListener);
        mPhotoScanModelDialog.setDeepClickListener(onClickListener);
        mPhotoScanModelDialog.setCancelClickListener(onClickListener);
        mPhotoScanModelDialog.show();
    }

    public void onOptionClicked(View view, final View clicked) {
        // Ignores clicks that arrive after the bindings were cleared, since initLottie would
        // otherwise touch null views.
        if (mLoadingView == null) {
            return;
        }
        if (clicked.getId() == R.id.deep || clicked.getId() == R.id.quick) {
            // Shows the loading views before the ad is requested.
            initLottie();
            if (clicked.getId() == R.id.quick) {
                // The scan is started only from the callback given to showInterstitial. The flag
                // passed is true only for the deep id, so this branch passes false. The host
                // context must be a PhotoGarbageCleanActivity for the cast to succeed.
                Ad_class.showInterstitial(getActivity(), new Ad_class.onLisoner() {
                    @Override
                    public void click() {
                        ((PhotoGarbageCleanActivity) getContext()).scan(clicked.getId() == R.id.deep);

                    }
                });

            } else {
                // Same call as the quick branch. Here the id comparison yields true, so the host
                // scans in deep mode.
                Ad_class.showInterstitial(getActivity(), new Ad_class.onLisoner() {
                    @Override
                    public void click() {
                        ((PhotoGarbageCleanActivity) getContext()).scan(clicked.getId() == R.id.deep);

                    }
                });

            }
            // Only the deep choice dismisses the dialog from this method.
            if (clicked.getId() == R.id.deep) {
                mPhotoScanModelDialog.dismiss();
            }
        } else {
            // Any other option cancels the scan and closes the screen
            ((Activity) clicked.getContext()).finish();
        }


    }

    /**
     * Makes the animation, the progress and both subtitles visible, then appends "..." to the
     * current subtitle. Each call appends again, so "Scanning" becomes "Scanning..." and then
     * "Scanning......".
     */
    void initLottie() {
        mLoadingView.setVisibility(View.VISIBLE);
        mAutoIncreaseProTextView.setVisibility(View.VISIBLE);
        mTvProSub.setVisibility(View.VISIBLE);
        mTvSub.setVisibility(View.VISIBLE);

        mTvSub.setText(mTvSub.getText().toString() + "...");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Asks Ad_class to load an ad each time the screen pauses.
        Ad_class.loadAd(getActivity());
    }

    @Override
    public int getLayoutResID() {
        return R.layout.transitions_photo_garbage;
    }

}
