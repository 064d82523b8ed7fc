/*
 * Runs a timed sonic dust-cleaning screen. Confirming SonicCleanDialog starts an audio file on an
 * io thread, a looping Lottie animation, and a 51-second animator that shows 0–100% on the button.
 * When the animator ends, the screen switches to CleanCompeletedView. Pressing back mid-run asks
 * ExitProcessingDialog first, whose confirm calls release() and finish(). mReleased and the
 * synchronized blocks link the io thread that creates the player with release on the main thread,
 * so no player is created once release has run.
 */
package com.elravan.cleanmaster.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.elravan.cleanmaster.Ad_class;
import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.ui.dialog.ExitProcessingDialog;
import com.elravan.cleanmaster.ui.dialog.SonicCleanDialog;
import com.elravan.cleanmaster.utils.LocalMusicPlayer;
import com.elravan.cleanmaster.widget.BackTitleView;
import com.elravan.cleanmaster.widget.CleanCompeletedView;
import com.elravan.cleanmaster.widget.CustomLottieView;
import com.elravan.kit.base.BaseActivity;
import com.z048.common.utils.Logger;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class SonicDustRemovalActivity extends BaseActivity {

    @BindView(R.id.back)
    BackTitleView backView;
    @BindView(R.id.clean_compeleted)
    CleanCompeletedView cleanCompeletedView;
    @BindView(R.id.bt)
    Button mBt;
    @BindView(R.id.lottie_layout)
    ConstraintLayout mClLottie;
    @BindView(R.id.lottie)
    CustomLottieView mCustomLottieView;
    @BindView(R.id.textView36)
    TextView mTv;
    /**
     * Assigned on the io thread in playMusic and released either in release() or when the animator
     * ends. It stays null until that task runs.
     */
    LocalMusicPlayer localMusicPlayer;

    ValueAnimator mAnimator;
    /**
     * Set only in release, under the same lock that playMusic takes. Once it is true, playMusic
     * returns without making a player.
     */
    private boolean mReleased;


    @Override
    public void initView() {
        Ad_class.Show_banner(findViewById(R.id.adView));
    }

    @Override
    public boolean isStatusDark() {
        return !isNightMode();
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_sonicdustremoval;
    }

    @Override
    public void initData() {
        backView.setOnClickListener(this::onBackClicked);
        mCustomLottieView.setJson("vacuum_cleaner.json");
        // The infinite repeat keeps the animation looping for the whole run. It is stopped
        // explicitly at the end or in release.
        mCustomLottieView.setRepeatCount(ValueAnimator.INFINITE);
        mBt.setOnClickListener(this::onCleanClicked);
    }


    public void onBackClicked(View v) {
        onBackPressed();
    }

    public void onCleanClicked(View v) {
        SonicCleanDialog dialog = new SonicCleanDialog(this);
        dialog.setOkClickListener(this::onDialogOkClicked);
        dialog.show();
    }

    public void onDialogOkClicked(View v) {
        mClLottie.setVisibility(View.VISIBLE);
        mTv.setText(getString(R.string.sonic_wait));
        mCustomLottieView.startAnimation();
        // Disabling the button blocks a second dialog and a second animator while a run is active.
        // The button then serves only as the percent display.
        mBt.setEnabled(false);
        try {
            String musicFileName = "dustsound.mp3";
            // subscribeOn(Schedulers.io()) makes playMusic run off the main thread, and its
            // Boolean result is discarded.
            io.reactivex.rxjava3.core.Observable.just(musicFileName)
                    .map(this::playMusic)
                    .subscribeOn(Schedulers.io())
                    .subscribe();
            mAnimator = ValueAnimator.ofInt(0, 100);
            mAnimator.setInterpolator(new LinearInterpolator());
            // With a linear interpolator over 51000 ms the value rises by one about every 510 ms,
            // e.g. 50% at 25.5 s.
            mAnimator.setDuration(51000);
            mAnimator.addUpdateListener(this::onProgressUpdated);
            mAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // isDestroyed keeps the callback from touching views after the activity has
                    // been destroyed.
                    if (!isDestroyed()) {
                        mBt.setVisibility(View.GONE);
                        mTv.setVisibility(View.GONE);
                        mCustomLottieView.stopAnimationWithoutGone();
                        //View.INVISIBLE为了ConstraintLayout的占位
                        mCustomLottieView.setVisibility(View.INVISIBLE);
                        // Clearing the listeners here leaves the finished animator holding no
                        // callbacks into the activity.
                        mAnimator.removeAllUpdateListeners();
                        mAnimator.removeAllListeners();
                        if (localMusicPlayer != null) {
                            localMusicPlayer.release();
                        }
                        String tips = getString(R.string.sonic_compeleted) + "\n"
                                + getString(R.string.sonic_rememeber);
                        backView.setWhiteStyle();
                        cleanCompeletedView.setCompeleted(tips, R.drawable.ic_dust_removal_done, true);
                    }
                }
            });
            mAnimator.start();
        } catch (Exception e) {
            Logger.d("play e>>" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Runs on an io thread and returns true only so that it fits Observable.map. Playback errors
     * are printed and otherwise ignored. It locks on this, as release does.
     */
    public Boolean playMusic(String musicFileName) {
        synchronized (this) {
            if (mReleased) {
                return true;
            }
            // The field is set inside the lock, so release either sees this player or has already
            // set mReleased and stopped its creation.
            LocalMusicPlayer player = localMusicPlayer = new LocalMusicPlayer(getApplicationContext(), false);
            try {
                player.play(musicFileName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return true;
    }


    public void onProgressUpdated(ValueAnimator animation) {
        if (!isDestroyed()) {
            // The animator was built with ofInt, so the animated value is an Integer in 0–100.
            int percent = (int) animation.getAnimatedValue();
            mBt.setText(percent + "%");
        }
    }

    /**
     * Expects mAnimator to be non-null. Both callers check that it is running first.
     */
    public void release(){
        mCustomLottieView.stopAnimationWithoutGone();
        mAnimator.cancel();
        mAnimator.removeAllUpdateListeners();
        mAnimator.removeAllListeners();
        synchronized (this) {
            mReleased = true;
            if (localMusicPlayer != null) {
                localMusicPlayer.release();
            }
        }
    }
    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // release runs only mid-run. After a finished run, the end callback has already released
        // the player.
        if (mAnimator != null && mAnimator.isRunning()) {
            release();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // While the animator runs, back opens a confirmation dialog instead of leaving.
        if (mAnimator != null && mAnimator.isRunning()) {
            ExitProcessingDialog dialog = new ExitProcessingDialog(this);
            dialog.setOkClickListener(this::onExitConfirmed);
            dialog.show();
        } else {
            super.onBackPressed();
        }
    }


    public void onExitConfirmed(View v) {
        release();
        finish();
    }

    @Override
    public int getStatusColor() {
        return R.color.colorPrimaryDark;
    }
}
