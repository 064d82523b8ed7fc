/*
 * Combines a RecyclerView grid of tabs with a FrameLayout that hosts one fragment per tab, and
 * switches the shown fragment when a tab is clicked. setData asks the OnBindFragmentCallBack for a
 * fragment at each position it marks as bound, hands the list to the inner adapter and posts
 * MSG_TAG. The handler then runs changeFragment, which hides visible fragments, adds or shows the
 * chosen one and posts MSG_SELECTED to notify the callback. Clicks go through the adapter's
 * two-argument onAttachedToRecyclerView, which moves the selected state and delays the fragment
 * switch. mSelectedPosition, mCurrentFragment and mFragmentArray are shared by the adapter, the
 * handler and the public getters.
 */
package com.elravan.kit.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elravan.cleanmaster.R;
import com.elravan.kit.base.BaseFragment;
import com.z048.common.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class ITabLayout extends FrameLayout {

    public RecyclerView mRecyclerView;
    RecyclerAdapter mRecyclerAdapter;
    //一个父类fragment的容器
    public FrameLayout mFrameLayout;
    //回调
    OnBindFragmentCallBack mOnBindFragmentCallBack;
    //当前选中的位置
    int mSelectedPosition = -1;
    //前一次选发生改变时的指针指向
    int mLastSelectedPosition = -1;
    //当前显示的Fragment
    Fragment mCurrentFragment;
    //Fragment列表
    SparseArray<Fragment> mFragmentArray = new SparseArray<>();
    /**
     * Column count of the GridLayoutManager, read from the styled attributes with a default of 4.
     */
    int spanCount;
    /**
     * Message codes: MSG_TAG makes the handler switch fragments, and MSG_SELECTED makes it notify
     * the fragment and the callback of the selection.
     */
    final int MSG_TAG = 0;
    final int MSG_SELECTED = 1;
    /**
     * Delay in milliseconds before switching to a fragment that is not a BaseFragment;
     * BaseFragment targets switch with no delay. setMsgDelayTime changes it.
     */
    long MSG_DELAY_TIME = 250;
    /**
     * With no custom layout, 0 inflates view_tablayout and any other value inflates
     * view_hori_tablayout.
     */
    int type;
    int tempLayout;

    public ITabLayout(Context context) {
        this(context, null);
    }

    public ITabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ITabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Attributes are read by index within R.styleable.ITabLayout: index 0 is type, 1 is
        // spanCount and 2 is a custom layout resource, where 0 means none.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ITabLayout);
        spanCount = a.getInteger(1, 4);
        type = a.getInteger(0, 0);
        tempLayout = a.getResourceId(2, 0);
        a.recycle();


        LayoutInflater mInflater = LayoutInflater.from(context);
        if (tempLayout == 0) {
            if (type == 0) {
                mInflater.inflate(com.gimocleaner.vr.R.layout.view_tablayout, this);
            } else {
                mInflater.inflate(com.gimocleaner.vr.R.layout.view_hori_tablayout, this);
            }
        } else {
            mInflater.inflate(tempLayout, this);
        }

        // Whatever layout is inflated must contain a RecyclerView with id list.
        mRecyclerView = (RecyclerView) findViewById(com.gimocleaner.vr.R.id.list);
        mRecyclerAdapter = new RecyclerAdapter();
        // Stable ids are the positions themselves (see getItemId).
        mRecyclerAdapter.setHasStableIds(true);
        mRecyclerView.setAdapter(mRecyclerAdapter);
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, spanCount));
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        itemAnimator.setAddDuration(1000);
        mRecyclerView.setItemAnimator(itemAnimator);

        // The first direct FrameLayout child becomes the fragment container. If there is none,
        // mFrameLayout stays null and every fragment switch is skipped.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof FrameLayout) {
                mFrameLayout = (FrameLayout) getChildAt(i);
                break;
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops pending switch and selection messages so no fragment transaction runs after the
        // view leaves the window.
        removeHandlerMsg();
    }

    public RecyclerAdapter getAdapter() {
        return mRecyclerAdapter;
    }

    /**
     * Selects the tab at index as a click would, without scrolling. The holder must currently be
     * laid out, because its itemView is read directly.
     */
    public void scrollToPosition(int index) {
        mRecyclerAdapter.onAttachedToRecyclerView(mRecyclerView, findViewHolderForAdapterPosition(index).itemView);
    }

    /**
     * Incremented each time changeFragment adds a fragment to the container; getTabCount returns
     * this count.
     */
    int addCount;

    public int getTabCount() {
        return addCount;
    }

    public class RecyclerAdapter extends RecyclerView.Adapter<ITabHolder> {

        View.OnClickListener mOnClickListener = null;
        OnFocusChangeListener mOnFocusChangeListener = null;
        List list = new ArrayList();

        public List getList() {
            return list;
        }

        /**
         * A null list is ignored. Otherwise the reference is kept as given, so later changes to it
         * show up in the adapter.
         */
        public void setPlayList(List list) {
            if (list == null)
                return;

            this.list = list;

            notifyDataSetChanged();
        }

        /**
         * Click handler for a tab view. It returns early when the clicked position is already
         * selected, so repeated clicks do nothing.
         */
        public void onAttachedToRecyclerView(RecyclerView recyclerView, View view) {
            int position = recyclerView.getChildAdapterPosition(view);
            if (mSelectedPosition == position)
                return;

            int previous = mSelectedPosition;
            mSelectedPosition = position;
            ITabHolder corresponding = (ITabHolder) recyclerView.findContainingViewHolder(view);
            // A pending switch is replaced rather than queued. Example: fast clicks on tabs 1 and
            // then 2 within 250 ms leave a single MSG_TAG, which shows tab 2's fragment.
            if (mFrameLayout != null && mOnBindFragmentCallBack.isBindGroupFragment(position)) {
                if (mCurrentFragment != mFragmentArray.get(position)) {
                    if (handler.hasMessages(MSG_TAG)) {
                        handler.removeMessages(MSG_TAG);
                    }
                    handler.sendMessageDelayed(handler.obtainMessage(MSG_TAG), (mFragmentArray.get(position) instanceof BaseFragment) ? 0 : MSG_DELAY_TIME);
                }
            } else {
                // A tab without a fragment cancels any switch still pending from an earlier click.
                handler.removeMessages(MSG_TAG);
            }

            // Deselects the previously selected position. An off-screen
            // holder is null and is left untouched.
            if (previous >= 0) {
                ITabHolder last = (ITabHolder) recyclerView.findViewHolderForAdapterPosition(previous);
                if (last != null) {
                    if (last.itemView != null) {
                        last.itemView.setSelected(false);
                        last.unSelected();
                    }
                }
            }

            // Null when the view is not inside this RecyclerView, and then no selection styling or
            // holder click is applied.
            if (corresponding != null) {
                view.setSelected(true);
                corresponding.selected();
                corresponding.onClick(view);
            }
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            // This listener exists only once the adapter is attached, which happens when the
            // constructor calls setAdapter. Each bind installs it on the item view.
            mOnClickListener = (view) -> {
                onAttachedToRecyclerView(recyclerView, view);
            };
        }

        @Override
        public void onViewAttachedToWindow(@NonNull ITabHolder holder) {
            super.onViewAttachedToWindow(holder);
            holder.onViewAttachedToWindow();
        }

        @Override
        public void onViewDetachedFromWindow(@NonNull ITabHolder holder) {
            super.onViewDetachedFromWindow(holder);
            holder.onViewDetachedFromWindow();

        }

        @Override
        public ITabHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return mOnBindFragmentCallBack.createHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull ITabHolder holder, int position) {
            // Recycled holders carry the previous selected state, so it is reset on every bind
            // from mSelectedPosition.
            if (position == mSelectedPosition) {
                holder.itemView.setSelected(true);
                holder.selected();
            } else {
                holder.itemView.setSelected(false);
                holder.unSelected();
            }
            holder.setIndex(position);
            holder.setData(list.get(position));
            holder.onBindHolder(position, getItemViewType(position), list.get(position));
            // The holder's own onBindHolder runs first, and then the callback's.
            mOnBindFragmentCallBack.onBindHolder(holder, position, getItemViewType(position), list.get(position));
            holder.itemView.setOnClickListener(mOnClickListener);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemCount() {
            // With no callback the adapter reports no items, so onCreateViewHolder, which needs
            // the callback, is never reached.
            return (null == mOnBindFragmentCallBack) ? 0 : list.size();
        }

        @Override
        public int getItemViewType(int position) {
            return (null != mOnBindFragmentCallBack) ? mOnBindFragmentCallBack.getItemViewType(position, list.size()) : super.getItemViewType(position);
        }
    }

    public RecyclerView.ViewHolder findViewHolderForAdapterPosition(int position) {
        return mRecyclerView.findViewHolderForAdapterPosition(position);
    }

    public void setOnBindFragmentCallBack(OnBindFragmentCallBack mOnBindFragmentCallBack) {
        this.mOnBindFragmentCallBack = mOnBindFragmentCallBack;
    }

    /**
     * Ignores an empty list, a negative pos, or a missing callback. Otherwise it clears the
     * container and the old fragments and builds one fragment per position the callback binds, so
     * keys can have gaps. Example: with 4 items and only 0 and 2 bound, keys are 0 and 2. Finally
     * it posts an immediate switch to pos.
     */
    public void setData(List tl, int pos) {
        if (tl.isEmpty() || pos < 0 || null == mOnBindFragmentCallBack) {
            return;
        }
        mSelectedPosition = pos;
        if (mFrameLayout != null) {
            mFrameLayout.removeAllViews();
        }
        if (mFragmentArray.size() > 0) {
            mFragmentArray.clear();
        }
        for (int i = 0; i < tl.size(); i++) {
            Logger.d("i===" + i);
            if (mOnBindFragmentCallBack.isBindGroupFragment(i)) {
                Fragment f = mOnBindFragmentCallBack.bindFragment(i);
                mFragmentArray.put(i, f);
            }
        }
        mRecyclerAdapter.setPlayList(tl);
        mRecyclerAdapter.notifyDataSetChanged();
        if (mFrameLayout != null) {
            // Posted rather than run directly, so the switch happens after the current message
            // finishes.
            handler.sendMessageDelayed(handler.obtainMessage(MSG_TAG), 0);
        }

    }

    public void setMsgDelayTime(long delayTimeMills) {
        MSG_DELAY_TIME = delayTimeMills;
    }

    /**
     * Created without a Looper argument, so it runs on the thread that built the view.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            switch (message.what) {
                case MSG_TAG:
                    changeFragment(mFragmentArray.get(mSelectedPosition));
                    break;
                case MSG_SELECTED:
                    if (mFragmentArray.get(mSelectedPosition) instanceof BaseFragment) {
                        ((BaseFragment) mFragmentArray.get(mSelectedPosition)).onFragmentSelected();
                    }
                    // mLastSelectedPosition changes only here, after a fragment switch, so tabs
                    // without fragments never update it.
                    mOnBindFragmentCallBack.onFragmentSelected(mSelectedPosition, mLastSelectedPosition);
                    mLastSelectedPosition = mSelectedPosition;
                    break;
            }
        }
    };

    synchronized void changeFragment(Fragment fragment) {
        // The context must be an AppCompatActivity. A finishing or destroyed activity gets no
        // transaction.
        if (((Activity) getContext()).isFinishing() || ((Activity) getContext()).isDestroyed()) {
            return;
        }

        if (mCurrentFragment != fragment) {
            mCurrentFragment = fragment;
        }

        FragmentTransaction transaction = ((AppCompatActivity) getContext()).getSupportFragmentManager().beginTransaction();
        if (!fragment.isAdded()) {
            hidenFragment(transaction);
            // commitAllowingStateLoss lets the switch commit even after the activity has saved its
            // state.
            transaction.add(mFrameLayout.getId(), fragment).commitAllowingStateLoss();
            addCount++;
        } else {
            hidenFragment(transaction);
            transaction.show(fragment).commitAllowingStateLoss();
        }
        if (handler.hasMessages(MSG_SELECTED)) {
            handler.removeMessages(MSG_SELECTED);
        }
        handler.sendMessageDelayed(handler.obtainMessage(MSG_SELECTED), 0);
    }

    void hidenFragment(FragmentTransaction transaction) {
        // Hides every visible fragment in the array and tells BaseFragment instances they were
        // dismissed before the target is added or shown.
        for (int i = 0; i < mFragmentArray.size(); i++) {
            if (mFragmentArray.valueAt(i).isVisible()) {
                transaction.hide(mFragmentArray.valueAt(i));
                if (mFragmentArray.valueAt(i) instanceof BaseFragment) {
                    ((BaseFragment) mFragmentArray.valueAt(i)).onDismissSelected();
                }
            }
        }
    }

    public SparseArray getFragmentList() {
        return mFragmentArray;
    }

    /* 当前选中菜单的position */
    public int getCurrentItem() {
        // Returns the key of the current fragment. If it is not in the array, it falls back to
        // mSelectedPosition. Example: current fragment stored at key 1 while tab 3 is selected
        // gives 1.
        int pos = mSelectedPosition;
        for (int i = 0; i < mFragmentArray.size(); i++) {
            if (mCurrentFragment == mFragmentArray.valueAt(i)) {
                pos = mFragmentArray.keyAt(i);
                break;
            }
        }
        return pos;
    }

    public Fragment getCurrentFragment() {
        return mCurrentFragment;
    }

    public View getRecyclerFocusChild() {
        return mRecyclerView.getFocusedChild();
    }

    public void setRecyclerLayoutRequestFocus() {
        mRecyclerView.requestFocusFromTouch();
    }

    public Object getAdapterItemObject(int position) {
        // Throws for a position outside the adapter's list.
        return getAdapter().getList().get(position);
    }

    public void removeHandlerMsg() {
        if (handler.hasMessages(MSG_TAG)) {
            handler.removeMessages(MSG_TAG);
        }
        if (handler.hasMessages(MSG_SELECTED)) {
            handler.removeMessages(MSG_SELECTED);
        }

    }

    /**
     * 初始化接口
     */
    public interface OnBindFragmentCallBack {
        /**
         * Called once for each bound position during setData. The result is stored in the
         * SparseArray under that position.
         */
        Fragment bindFragment(int position);

        /**
         * Decides both which positions get a fragment in setData and whether a click triggers a
         * switch.
         */
        boolean isBindGroupFragment(int position);

        /**
         * Get the item type in the current location
         */
        default int getItemViewType(int position, int itemCount) {
            return 0;
        }

        void onFragmentSelected(int position, int lastPosition);

        <T extends ITabHolder> T createHolder(ViewGroup parent, int viewType);

        /**
         * Called after the holder's own onBindHolder for every bind.
         */
        void onBindHolder(RecyclerView.ViewHolder holder, int position, int viewType, Object data);
    }
}
