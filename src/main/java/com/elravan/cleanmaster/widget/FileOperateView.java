/*
 * Bottom action bar for selected files. It slides up from leapHeight below into place when show
 * gets a nonzero count and slides back down on dismiss, and isShowing keeps repeated calls from
 * restarting the animation. Its action grid is built lazily from every FileOperateType value. Each
 * tap filters the collector's files to those that exist and are cleanable, then shares them, opens
 * a detail dialog, or attaches an OperateDeleteView for delete or safe. While that view is
 * attached the frame is clickable with a dimmed background. dismiss and OperateCallback remove it,
 * and a completed operation refreshes the host through CheckCountCallback and collapses the bar
 * 450 ms later. The host context is cast to Activity.
 */
package com.elravan.cleanmaster.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.entity.filewalk.WalkFile;
import com.elravan.cleanmaster.entity.mediacollecter.FileOperateType;
import com.elravan.cleanmaster.entity.mediacollecter.ICollecter;
import com.elravan.cleanmaster.holder.FileOperateViewHolder;
import com.elravan.cleanmaster.ui.FileDetailActivity;
import com.elravan.cleanmaster.ui.dialog.FileDetailDialog;
import com.elravan.cleanmaster.ui.home.view.CheckCountCallback;
import com.elravan.cleanmaster.utils.FileUtils;
import com.elravan.kit.base.OnItemClickedListener;
import com.elravan.kit.base.RecyclerViewAdapter;
import com.robinhood.ticker.TickerUtils;
import com.robinhood.ticker.TickerView;

import java.util.ArrayList;

public class FileOperateView extends FrameLayout {
    ConstraintLayout mBottom;
    OperateDeleteView mOperateDeleteView;
    Interpolator interpolator = new DecelerateInterpolator();
    /**
     * Fallback listener that show uses when no listener has been set.
     */
    AnimatorListenerAdapter listenerAdapter = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
        }
    };
    /**
     * Distance in pixels (dp_288) that the bar is pushed down while hidden.
     */
    int leapHeight;
    RecyclerView mRecyclerView;
    ICollecter<WalkFile> mICollecter;
    TickerView mTv;
    AnimatorListenerAdapter mListener;

    public FileOperateView(Context context) {
        this(context, null);
    }

    public FileOperateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FileOperateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        leapHeight = getContext().getResources().getDimensionPixelSize(R.dimen.dp_288);
        LayoutInflater.from(context).inflate(R.layout.view_operate_bottom, this);
        mTv = findViewById(R.id.tv);
        mTv.setCharacterLists(TickerUtils.provideNumberList());
        mBottom = findViewById(R.id.bottom);
        mBottom.setClickable(true);
        // The outer frame starts non-clickable and becomes clickable only while a delete view is
        // attached.
        setClickable(false);
        mRecyclerView = findViewById(R.id.list);
        // Starts the bar at its hidden offset, so the first show slides it up from there.
        mBottom.setTranslationY(leapHeight);
        setLayoutTransition(new LayoutTransition());
        LayoutTransition transition = new LayoutTransition();
        mBottom.setLayoutTransition(transition);
        // 改掉默认的Animator
        PropertyValuesHolder translationValuesHolder = PropertyValuesHolder.ofFloat("y",0f, 1f);
        // These holders replace the default APPEARING animator of mBottom's transition with one
        // that moves y from 0 to 1 and scales X and Y 1→0.5→1, keeping the default APPEARING
        // duration.
        PropertyValuesHolder scaleYValuesHolder = PropertyValuesHolder.ofFloat("scaleY",1f, 0.5f , 1f);
        PropertyValuesHolder scaleXValuesHolder = PropertyValuesHolder.ofFloat("scaleX",1f, 0.5f , 1f);
        ObjectAnimator scaleAnimator = ObjectAnimator.ofPropertyValuesHolder(this, translationValuesHolder,
                scaleYValuesHolder,scaleXValuesHolder);
        scaleAnimator.setDuration(transition.getDuration(LayoutTransition.APPEARING));
        transition.setAnimator(LayoutTransition.APPEARING,scaleAnimator);
    }

    /**
     * Must be set before any action is tapped, because operate reads mICollecter directly.
     */
    public void setData(ICollecter<WalkFile> ICollecter) {
        this.mICollecter = ICollecter;
    }

    boolean isShowing;

    public boolean isShowing() {
        return isShowing;
    }

    public void setFilesNumber(int number) {
        mTv.setText(getContext().getString(R.string.items_selected, number));
    }

    public void setShowListener(AnimatorListenerAdapter listener) {
        mListener = listener;
    }

    public void show(int filesNumber) {
        // A count of 0 hides the bar instead. Any other count updates the label on every call, but
        // the slide runs only on the change from hidden to shown.
        if (filesNumber == 0) {
            dismiss();
            return;
        }
        setFilesNumber(filesNumber);
        if (isShowing)
            return;
        isShowing = true;
        if (mRecyclerView.getAdapter() == null) {
            setOperates();
        }
        // Snaps the bar back to the hidden offset if an earlier dismiss animation had not
        // finished, so the slide always starts from leapHeight.
        if (mBottom.getTranslationY() != leapHeight) {
            mBottom.setTranslationY(leapHeight);
        }
        mBottom.animate().withLayer().translationY(0).setListener(mListener == null ? listenerAdapter : mListener).setInterpolator(interpolator).setStartDelay(250).start();
    }

    public void dismiss() {
        if (getContext() == null || ((Activity) getContext()).isDestroyed()) {
            return;
        }
        // While a delete view is attached, dismiss only removes it, and only when it is not busy.
        // It then returns without hiding, so a second call is needed to slide the bar away.
        if (isClickable() && mOperateDeleteView != null) {
            if (!mOperateDeleteView.isDoing()) {
                setClickable(false);
                setBackgroundColor(getResources().getColor(android.R.color.transparent));
                mBottom.removeView(mOperateDeleteView);
            }
            return;
        }
        if (!isShowing)
            return;
        isShowing = false;
        // Clearing the listener keeps the show listener from being notified when the bar hides.
        mBottom.animate().withLayer().translationY(leapHeight).setListener(null).setInterpolator(interpolator).setStartDelay(250).start();


    }

    private void setOperates() {
        ArrayList<FileOperateType> list = new ArrayList<>();
        for (int i = 0; i < FileOperateType.values().length; i++) {
            list.add(FileOperateType.values()[i]);
        }
        RecyclerViewAdapter<FileOperateViewHolder, FileOperateType> adapter = new RecyclerViewAdapter<FileOperateViewHolder, FileOperateType>(list) {

        };
        // The span count equals the number of types, so all actions fit in one row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), FileOperateType.values().length));
        adapter.setOnItemClickedListener(new OnItemClickedListener<FileOperateType>() {
            @Override
            public void onItemClicked(View view, FileOperateType fileOperateType, int position) {
                operate(fileOperateType);
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Acts only on files that still exist and are cleanable; if none are left, it returns with no
     * feedback. Only SHARE, DELETE, SAFE and DETAIL are handled.
     */
    void operate(FileOperateType type) {
        ArrayList<WalkFile> list = new ArrayList<>();
        for (int i = 0, len = mICollecter.getDatas().size(); i < len; i++) {
            WalkFile walkFile = mICollecter.getDatas().get(i);
            if (walkFile.exists() && walkFile.isCleanable())
                list.add(walkFile);
        }
        if (list.isEmpty()) {
            return;
        }
        if (type == FileOperateType.SHARE) {
            try {
                FileUtils.shareFiles(getContext(), WalkFile.convertToFileList(list));
            } catch (Throwable e) {
                e.printStackTrace();
                Toast.makeText(getContext(), R.string.request_failed, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        if (type == FileOperateType.DELETE || type == FileOperateType.SAFE) {
            setClickable(true);
            setBackgroundColor(getResources().getColor(R.color.color40));
            mOperateDeleteView = new OperateDeleteView(getContext());
            mBottom.addView(mOperateDeleteView);
            // Passes the whole collector together with the count of filtered files and leapHeight;
            // OperateDeleteView reports back through OperateCallback.
            mOperateDeleteView.setData(type, mICollecter, list.size(), leapHeight, new OperateCallback());
            return;
        }
        if (type == FileOperateType.DETAIL) {
            FileDetailDialog fileDetailDialog = new FileDetailDialog(((Activity) getContext()));
            fileDetailDialog.setData(list);
            fileDetailDialog.show();
            return;
        }
    }

    /**
     * Both callbacks undo what operate set up for delete: clickability, the dimmed background and
     * the attached view.
     */
    class OperateCallback implements IOperate {
        @Override
        public void cancel() {
            setClickable(false);
            setBackgroundColor(getResources().getColor(android.R.color.transparent));
            mBottom.removeView(mOperateDeleteView);
        }

        /**
         * First asks the host (cast to CheckCountCallback) to refresh its adapter, then tears down
         * the delete view and schedules the bar to collapse 450 ms later.
         */
        @Override
        public void compeleted() {
            ((CheckCountCallback) getContext()).notifyAdapter();
            setClickable(false);
            setBackgroundColor(getResources().getColor(android.R.color.transparent));
            mBottom.removeView(mOperateDeleteView);
            // 延时收起底部操作栏
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissAfterCompleted();
                }
            }, 450);
        }

        public void dismissAfterCompleted() {
            // Runs after the delay, so it checks that the Activity is neither finishing nor
            // destroyed. On FileDetailActivity it also calls setBtSpaceGone.
            if (getContext() != null && !((Activity) getContext()).isFinishing() && !((Activity) getContext()).isDestroyed()) {
                dismiss();
                if (getContext() instanceof FileDetailActivity) {
                    ((FileDetailActivity) getContext()).setBtSpaceGone();
                }
            }
        }
    }


}
