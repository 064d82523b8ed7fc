/*
 * Shows a confirmation panel that either deletes the files held by an ICollecter or moves them
 * into the lock box, animating while the work runs. setData fills in the operation type,
 * collector, count and callback, and starts the spread animation. The OK click runs the file work
 * on an IO thread. Meanwhile an animation on the main thread checks a success flag on each repeat
 * and, once it sees the flag, shows a success message. dissmiss then reports completion through
 * IOperate one second later. mIsDoing marks the span from the OK click until completion, or until
 * a delete fails.
 */
package com.elravan.cleanmaster.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.LayoutTransition;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.app.AccumulateMgrs;
import com.elravan.cleanmaster.app.Constant;
import com.elravan.cleanmaster.app.LockBoxHelper;
import com.elravan.cleanmaster.entity.filewalk.WalkFile;
import com.elravan.cleanmaster.entity.mediacollecter.FileOperateType;
import com.elravan.cleanmaster.entity.mediacollecter.ICollecter;
import com.elravan.cleanmaster.smasher.Traverser;
import com.robinhood.ticker.TickerUtils;
import com.robinhood.ticker.TickerView;
import com.z048.common.utils.Logger;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 删除效果的view
 * */
public class OperateDeleteView extends ConstraintLayout {

    TickerView mTvNumber;
    TextView mTvOk;
    TextView mTvCancel;
    TextView mTvTitle;
    ImageView mIcon;
    int fileNumbers;
    /**
     * Picks the branch taken by the OK click: SAFE moves the files to the lock box and DELETE
     * deletes them. It must be set through setData before that click.
     */
    FileOperateType mFileOperateType;
    SpreadBothView mSpreadBothView;
    CustomLottieView mCustomLottieView;
    ICollecter<WalkFile> mICollecter;
    /**
     * Written on the IO thread once the delete loop ends and read in the progress animation's
     * repeat callback. The animation is only stopped when this is true.
     */
    boolean isDeleteSuccessful = false;
    /**
     * Set on the main thread after the move results arrive, and only while the hosting Activity is
     * not destroyed. The Lottie repeat callback polls it.
     */
    boolean isMoveOutSuccessful = false;
    IOperate mIOperate;
    /**
     * One listener serves both OK and cancel and branches on the clicked view's id.
     */
    View.OnClickListener onClickListener = new ClickListener();
    /**
     * True from the OK click until dissmiss's delayed runnable clears it, or until the delete
     * error handler restores the buttons. isDoing exposes it.
     */
    boolean mIsDoing;

    public OperateDeleteView(Context context) {
        this(context, null);
    }

    public OperateDeleteView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OperateDeleteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_operate_delete, this);
        mTvTitle = findViewById(R.id.title);
        mTvNumber = findViewById(R.id.number);
        // The number character list lets the ticker animate digit changes in the count text.
        mTvNumber.setCharacterLists(TickerUtils.provideNumberList());
        mTvOk = findViewById(R.id.ok);
        mIcon = findViewById(R.id.imageView2);
        mTvCancel = findViewById(R.id.cancel);
        mSpreadBothView = findViewById(R.id.spread);
        mCustomLottieView = findViewById(R.id.loading);
        mCustomLottieView.setJson("put_lock.json");
        // Plays once by default; moveToSafe switches it to -1 so repeat callbacks keep arriving
        // until the move has finished.
        mCustomLottieView.setRepeatCount(0);
        mSpreadBothView.setInterpolator(new LinearInterpolator());// 设置扩散的视图
        // Being clickable makes the panel consume taps instead of letting them reach views behind
        // it.
        setClickable(true);
        mTvOk.setOnClickListener(onClickListener);
        mTvCancel.setOnClickListener(onClickListener);
        // Animates the buttons and labels as their visibility changes during the operation.
        setLayoutTransition(new LayoutTransition());
    }

    /**
     * Must run before the OK click, because the click reads the type, collector and callback
     * stored here. For example, fileNumbers 12 shows "12 " followed by the files string.
     */
    public void setData(FileOperateType fileOperateType, ICollecter<WalkFile> iCollecter, int fileNumbers, int delay, IOperate iOperate) {
        mFileOperateType = fileOperateType;
        this.fileNumbers = fileNumbers;
        mICollecter = iCollecter;
        mIOperate = iOperate;
        mTvTitle.setText(getContext().getString(fileOperateType == FileOperateType.SAFE ? R.string.move_to_safe : R.string.sure_delete_files));
        mTvNumber.setText(fileNumbers + " " + getContext().getString(R.string.files));
        mSpreadBothView.startSpreadBoth(true, delay, 250, null);
    }

    public boolean isDoing() {
        return mIsDoing;
    }

    class ClickListener implements OnClickListener {

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.ok) {
                // Hiding both buttons stops a second start or a cancel while the work runs, since
                // invisible views get no clicks.
                mIsDoing = true;
                mTvOk.setVisibility(INVISIBLE);
                mTvCancel.setVisibility(INVISIBLE);
                // DELETE deletes, SAFE moves the files into the lock box.
                if (mFileOperateType == FileOperateType.SAFE) {
                    moveToSafe();
                } else if (mFileOperateType == FileOperateType.DELETE) {
                    // Cleared before starting so a value left from an earlier run cannot end the
                    // new progress animation at once.
                    isDeleteSuccessful = false;
                    // just(true) only triggers the chain; because of subscribeOn, the map body
                    // runs on an IO thread.
                    Observable.just(true).map(new Function<Boolean, List<WalkFile>>() {
                        @Override
                        public List<WalkFile> apply(Boolean aBoolean) throws Throwable {
                            ArrayList<String> paths = new ArrayList<>();
                            List<WalkFile> walkFiles = new ArrayList<>();
                            long length = 0;
                            // Walks the collector's list by index. Entries that don't exist or
                            // aren't cleanable are skipped and stay in the list. The sizes of
                            // handled files are summed, so files of 100 and 250 bytes add 350 to
                            // the accumulated total.
                            for (int i = 0; i < mICollecter.getDatas().size(); i++) {
                                WalkFile walkFile = mICollecter.getDatas().get(i);
                                if (walkFile.exists() && walkFile.isCleanable()) {
                                    length += walkFile.length();
                                    walkFile.clean();
                                    paths.add(walkFile.getPath());
                                    walkFiles.add(walkFile);
                                }
                            }

                            // Reached only if the loop finishes without throwing. Otherwise the
                            // flag stays false and the error consumer restores the buttons.
                            isDeleteSuccessful = true;
                            AccumulateMgrs.get().accumulateGarbageInfo(length);// 累计清除的报数
                            Constant.iImageDividerDeleted = true;// 以前的扫描结果缓存数据失效了
                            // 通知媒体库
                            Traverser.notifyMediaDatab(paths);
                            // The handled files are returned so the main-thread consumer can drop
                            // exactly those entries from the collector.
                            return walkFiles;
                        }
                    }).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<List<WalkFile>>() {
                                @Override
                                public void accept(List<WalkFile> walkFiles) throws Throwable {
                                    for (int i = 0; i < walkFiles.size(); i++) {
                                        // Runs on the main thread, after the IO loop that read the
                                        // same list has finished.
                                        mICollecter.getDatas().remove(walkFiles.get(i));
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Throwable {
                                    Logger.d("delete failed: " + throwable);
                                    // Stops the progress animation, shows both buttons again and
                                    // clears mIsDoing so the user can retry or cancel.
                                    mSpreadBothView.cancelAnimator();
                                    mTvOk.setVisibility(VISIBLE);
                                    mTvCancel.setVisibility(VISIBLE);
                                    mIsDoing = false;
                                }
                            });

                    mTvTitle.setText(getContext().getString(R.string.deleting_file));
                    // Runs alongside the IO work; success is noticed only at the next repeat, even
                    // if the work finished earlier.
                    mSpreadBothView.startProgress(1000, new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationRepeat(Animator animation) {
                            super.onAnimationRepeat(animation);
                            Logger.d("isDeleteSuccessful==" + isDeleteSuccessful);
                            if (isDeleteSuccessful) {
                                mSpreadBothView.cancelAnimator();
                                // Reuses the cancel view, without its drawables and disabled, as a
                                // success label before dissmiss closes the panel.
                                mTvCancel.setText(getContext().getString(R.string.successfully_deleted));
                                mTvCancel.setCompoundDrawables(null, null, null, null);
                                mTvCancel.setVisibility(VISIBLE);
                                mTvCancel.setEnabled(false);
                                dissmiss();
                            }
                        }
                    });
                }
            } else {
                // Any click that is not OK comes from the cancel button and is only forwarded.
                // mIOperate can be null if setData never supplied one.
                if (mIOperate != null) {
                    mIOperate.cancel();
                }
            }
        }
    }

    /**
     * Waits 1000 ms through the cancel view's handler so the success text stays visible, then
     * calls compeleted and clears mIsDoing.
     */
    void dissmiss() {
        mTvCancel.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mIOperate != null) {
                    mIOperate.compeleted();
                }
                mIsDoing = false;
            }
        }, 1000);
    }

    /**
     * Follows the delete flow, but the looping Lottie animation replaces the spread progress. A
     * file is counted only when LockBoxHelper.moveTo returns true.
     */
    public void moveToSafe() {
        isMoveOutSuccessful = false;
        Observable.just(true).map(new Function<Boolean, List<WalkFile>>() {
            @Override
            public List<WalkFile> apply(Boolean aBoolean) throws Throwable {
                List<WalkFile> walkFiles = new ArrayList<>();
                ArrayList<String> paths = new ArrayList<>();
                for (int i = 0; i < mICollecter.getDatas().size(); i++) {
                    WalkFile walkFile = mICollecter.getDatas().get(i);
                    if (walkFile.exists() && walkFile.isCleanable()) {
                        try {
                            // Only a file that really moved is removed from the collector.
                            if (LockBoxHelper.moveTo(walkFile.instantiate())) {
                                paths.add(walkFile.getPath());
                                // Marks the entry as gone so it matches its moved state before it
                                // is removed from the collector.
                                walkFile.setExists(false);
                                walkFiles.add(walkFile);
                            }
                        } catch (Throwable e) {
                            // A file that throws is logged and skipped, and the loop carries on
                            // with the rest.
                            Logger.d("move to lock box failed: " + e);
                        }
                    }
                }
                Constant.iImageDividerDeleted = true;// the folders listed before no longer hold them
                Traverser.notifyMediaDatab(paths);
                return walkFiles;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<WalkFile>>() {
                    @Override
                    public void accept(List<WalkFile> walkFiles) throws Throwable {
                        // Assumes the context is an Activity. Once that Activity is destroyed, the
                        // collector and flag are left untouched.
                        if (!((Activity) getContext()).isDestroyed()) {
                            isMoveOutSuccessful = true;
                            for (int i = 0; i < walkFiles.size(); i++) {
                                mICollecter.getDatas().remove(walkFiles.get(i));
                            }
                        }
                    }
                });

        mCustomLottieView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                super.onAnimationRepeat(animation);
                // 每次重复时检查移动是否完成，完成后停止动画
                if (!((Activity) getContext()).isDestroyed() && isMoveOutSuccessful) {
                    mCustomLottieView.stopAnimation();
                    moveSuccesssful();
                }
            }
        });
        // -1 loops the animation without end. The listener above stops it at the first repeat
        // after isMoveOutSuccessful becomes true.
        mCustomLottieView.setRepeatCount(-1);
        mCustomLottieView.startAnimation();
    }

    /**
     * Hides the title and turns the disabled cancel view into the success label, then starts the
     * delayed completion.
     */
    void moveSuccesssful() {
        mTvTitle.setVisibility(GONE);
        mTvCancel.setText(getContext().getString(R.string.successs_move_to_safe));
        mTvCancel.setCompoundDrawables(null, null, null, null);
        mTvCancel.setVisibility(VISIBLE);
        mTvCancel.setEnabled(false);
        dissmiss();
    }
}
