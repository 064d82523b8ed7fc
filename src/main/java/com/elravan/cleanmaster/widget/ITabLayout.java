/*
 * Hosts a grid of tabs in a RecyclerView above a frame that shows one fragment per tab, switching
 * fragments with hide/show transactions on the activity's support fragment manager. setData needs
 * a callback set by setOnBindFragmentCallBack first. It removes old fragments, asks the callback
 * for one fragment per bound position, fills the adapter and posts a switch message. A tab click
 * updates mSelectedPosition, moves the selected state between holders and posts the same message
 * after msgDelayTime. The handler then runs changeFragment for whatever position is selected at
 * that moment, and that posts a second message which notifies the fragment and the callback.
 */
package com.elravan.cleanmaster.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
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

import java.util.ArrayList;
import java.util.List;

public class ITabLayout extends FrameLayout {
    public RecyclerView mRecyclerView;
    public FrameLayout mFrameLayout;
    RecyclerAdapter mRecyclerAdapter;
    /**
     * Position of the tab whose fragment should be shown; -1 until setData or a click sets it.
     * Handler messages read it when they run, not when they are posted.
     */
    int mSelectedPosition = -1;
    /**
     * Passed as the previous position to onFragmentSelected and updated only after that notice, so
     * the first notice gets -1.
     */
    int mLastSelectedPosition = -1;
    /**
     * Fragments keyed by list position; a position for which isBindGroupFragment returns false has
     * no entry.
     */
    SparseArray<Fragment> mFragmentArray = new SparseArray();
    Fragment mCurrentFragment;
    int spanCount;
    /**
     * Handler what codes: msgTag switches the shown fragment, msgSelected sends the selection
     * notices.
     */
    final int msgTag = 0;
    final int msgSelected = 1;
    /**
     * Delay in milliseconds before a click switches fragments; setData always posts its switch
     * with no delay.
     */
    long msgDelayTime = 0;
    public ITabLayout(Context context) {
        this(context, null);
    }

    public ITabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ITabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs,R.styleable.ITabLayout);
        // Reads the styleable attribute at index 1 as the grid's column count, defaulting to 4.
        spanCount = a.getInteger(1,4);
        a.recycle();
        LayoutInflater.from(context).inflate(R.layout.view_tablayout, this, true);
        mRecyclerView = findViewById(R.id.list);
        mRecyclerAdapter = new RecyclerAdapter();
        mRecyclerAdapter.setHasStableIds(true);
        mRecyclerView.setAdapter(mRecyclerAdapter);
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, spanCount));
        DefaultItemAnimator animator = new DefaultItemAnimator();
        animator.setAddDuration(1000);
        mRecyclerView.setItemAnimator(animator);

        mFrameLayout = findViewById(R.id.frame);

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops pending switch and notice messages so no fragment transaction or callback runs
        // after the view leaves the window.
        removeHandlerMsg();
    }

    public RecyclerAdapter getAdapter() {
        return mRecyclerAdapter;
    }
    public void scrollToPosition(int selected){
        mRecyclerView.scrollToPosition(selected);
    }
    public int getTabCount(){
        // Counts fragments added by changeFragment over this view's lifetime; setData does not
        // reset it, so it is not the size of the tab list.
        return addCount;
    }
    int addCount;
    public View getRecyclerFocusChild() {
        return mRecyclerView.getFocusedChild();
    }

    public void setRecyclerLayoutRequestFocus(){
        mRecyclerView.requestFocusFromTouch();
    }

    public Object getAdapterItemObject(int position) {
        return getAdapter().getList().get(position);
    }

    public SparseArray getFragmentList() {
        return mFragmentArray;
    }
    /**
     * Returns the map key that holds the shown fragment, or mSelectedPosition when no entry
     * matches it.
     */
    public int getCurrentItem(){
        if(mFragmentArray!=null) {
            for (int i = 0; i < mFragmentArray.size(); i++) {
                int key = mFragmentArray.keyAt(i);
                Fragment fragment = mFragmentArray.get(key);
                if (fragment == mCurrentFragment) {
                    return key;
                }
            }
        }
        return mSelectedPosition;
    }
    public Fragment getCurrentFragment() {
        return mCurrentFragment;
    }

    public RecyclerView.ViewHolder findViewHolderForAdapterPosition(int position) {
        return mRecyclerView.findViewHolderForAdapterPosition(position);
    }

    /**
     * Supplies fragments, tab holders and view types, and receives bind and selection events; only
     * bindFragment and createHolder lack a default.
     */
    public interface OnBindFragmentCallBack {
        /**
         * 如果返回为true 则绑定该position 下的fragment 。
         *
         * @param position
         * @return
         */
        default boolean isBindGroupFragment(int position) {
            return true;
        }

        /**
         * 如果 {@link #isBindGroupFragment(int)} 返回true 那么这里就必须把对应的fargment 返回。
         *
         * @param position
         * @return
         */
        Fragment bindFragment(int position);

        /**
         * 创建对应position的holder
         *
         * @param parent
         * @param position
         * @return
         */
        <T extends ITabHolder> T createHolder(ViewGroup parent, int position);

        /**
         * 绑定对应的position 的holder
         *
         * @param holder
         * @param position
         * @param viewType
         * @param object
         */
        default void onBindHolder(RecyclerView.ViewHolder holder, int position, int viewType, Object object) {
            Log.e("ff","");
        }
        default int getItemViewType(int position, int itemCount) {
            return 0;
        }

        default void onFragmentSelected(int selectedPosition, int LastSelectedPosition) {
            Log.e("ff","");
        }
    }

    OnBindFragmentCallBack mOnBindFragmentCallBack;

    public void setOnBindFragmentCallBack(OnBindFragmentCallBack callBack) {
        this.mOnBindFragmentCallBack = callBack;
    }

    /**
     * Returns without change when the list is empty, the position is negative or no callback is
     * set; the position is not checked against the list size.
     */
    public void setData(List list, int selectedPosition) {
        if (list.isEmpty() || selectedPosition < 0) return;
        if (mOnBindFragmentCallBack == null) return;
        mSelectedPosition = selectedPosition;
        // Removes fragments added earlier from the fragment manager, then clears the frame's child
        // views and the map.
        FragmentTransaction removeTransaction = ((AppCompatActivity) getContext()).getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < mFragmentArray.size(); i++) {
            Fragment oldFragment = mFragmentArray.valueAt(i);
            if (oldFragment != null && oldFragment.isAdded()) {
                removeTransaction.remove(oldFragment);
            }
        }
        // Committing now ensures the old fragments are gone before the posted switch adds new
        // ones.
        removeTransaction.commitNowAllowingStateLoss();
        mCurrentFragment = null;
        mFrameLayout.removeAllViews();
        if (mFragmentArray.size() > 0) {
            mFragmentArray.clear();
        }
        for (int i = 0; i < list.size(); i++) {
            if (mOnBindFragmentCallBack.isBindGroupFragment(i)) {
                // Each bound position's fragment is requested once here and kept until the next
                // setData.
                mFragmentArray.put(i, mOnBindFragmentCallBack.bindFragment(i));
            }
        }
        mRecyclerAdapter.setPlayList(list);
        mRecyclerAdapter.notifyDataSetChanged();
        // Posts with zero delay, ignoring msgDelayTime, so the first fragment appears on a later
        // handler turn, after the adapter refresh.
        handler.sendMessageDelayed(handler.obtainMessage(msgTag), 0);
    }


    public void setMsgDelayTime(long delay){
        msgDelayTime = delay;
    }

    /**
     * Shows list items as tabs, restoring selected state on every bind and routing clicks through
     * one shared listener.
     */
    public class RecyclerAdapter extends RecyclerView.Adapter<ITabHolder> {
        List list = new ArrayList();
        View.OnClickListener mOnClickListener = null;
        View.OnFocusChangeListener mOnFocusChangeListener = null;
        public RecyclerAdapter() {
            Log.e("ff","");
        }

        public List getList() {
            return list;
        }

        public void setPlayList(List list) {
            // A null list keeps the current one; otherwise the given list object itself is stored.
            if (list == null) return;
            this.list = list;
            notifyDataSetChanged();
        }

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            // The listener is built here because it needs the RecyclerView to turn a clicked view
            // into its adapter position.
            mOnClickListener = view -> {
                int position = recyclerView.getChildAdapterPosition(view);
                // Clicking the tab that is already selected does nothing.
                if (mSelectedPosition != position) {
                    int previousPosition = mSelectedPosition;
                    mSelectedPosition = position;
                    ITabHolder tabHolder = (ITabHolder) recyclerView.findContainingViewHolder(view);
                    if (mFrameLayout != null && mOnBindFragmentCallBack.isBindGroupFragment(position)) {
                        if (mCurrentFragment != mFragmentArray.get(position)) {
                            // Replacing a pending switch collapses rapid clicks: with a 300 ms
                            // delay, clicking tab 1 then tab 2 within 100 ms shows only tab 2's
                            // fragment, because the handler reads mSelectedPosition when it runs.
                            if (handler.hasMessages(msgTag)) {
                                handler.removeMessages(msgTag);
                            }
                            handler.sendMessageDelayed(handler.obtainMessage(msgTag), msgDelayTime);
                        }
                    }
                    RecyclerView.ViewHolder lastTabHydr = null;
                    // Deselects the previously selected tab, whether or not its switch has
                    // completed. An off-screen tab has no holder and is skipped.
                    if (previousPosition >= 0) {
                        lastTabHydr = recyclerView.findViewHolderForAdapterPosition(previousPosition);
                        if (lastTabHydr != null && lastTabHydr.itemView != null) {
                            lastTabHydr.itemView.setSelected(false);
                            ((ITabHolder) lastTabHydr).unSelected();
                        }
                    }
                    // The new tab is marked selected and its holder's onClick runs only when a
                    // holder contains the clicked view.
                    if(tabHolder != null) {
                        view.setSelected(true);
                        tabHolder.selected();
                        tabHolder.onClick(view);
                    }
                }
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

        @NonNull
        @Override
        public ITabHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The callback builds the holder from the view type returned by getItemViewType.
            return mOnBindFragmentCallBack.createHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull ITabHolder holder, int position) {
            holder.setData(list.get(position));
            holder.setIndex(position);
            // Recycled holders can carry an old state, so every bind sets selected or unselected
            // from mSelectedPosition.
            if (position == mSelectedPosition) {
                holder.itemView.setSelected(true);
                holder.selected();
            } else {
                holder.itemView.setSelected(false);
                holder.unSelected();
            }
            holder.onBindHolder(position, getItemViewType(position), list.get(position));
            // The holder's own hook runs before the callback's hook.
            mOnBindFragmentCallBack.onBindHolder(holder, position, getItemViewType(position), list.get(position));
            holder.itemView.setOnClickListener(mOnClickListener);
        }

        @Override
        public int getItemCount() {
            // While no callback is set the adapter reports no items, so onCreateViewHolder is not
            // reached.
            if (mOnBindFragmentCallBack == null) return 0;
            return list.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            if (mOnBindFragmentCallBack != null) {
                return mOnBindFragmentCallBack.getItemViewType(position, list.size());
            }
            return super.getItemViewType(position);
        }
    }

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that
     * constructs the view.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == msgTag) {
                // A position with no fragment yields null, which changeFragment ignores.
                changeFragment(mFragmentArray.get(mSelectedPosition));
            }else if(msg.what == msgSelected){
                if(mFragmentArray.get(mSelectedPosition) instanceof BaseFragment){
                    ((BaseFragment)mFragmentArray.get(mSelectedPosition)).onFragmentSelected();
                }
                mOnBindFragmentCallBack.onFragmentSelected(mSelectedPosition,mLastSelectedPosition);
                // Recorded after the notice, so the next notice gets this position as the previous
                // one.
                mLastSelectedPosition = mSelectedPosition;
            }
        }
    };

    /**
     * Returns early if the activity is finishing or destroyed or the target is null; otherwise
     * hides every visible fragment, then adds the target to the frame on first use or shows it
     * again later, in one transaction committed with state loss allowed.
     */
    synchronized void changeFragment(Fragment to) {
        if(((Activity) getContext()).isFinishing() || ((Activity) getContext()).isDestroyed())return;
        if (to == null) return;
        if(mCurrentFragment != to){
            mCurrentFragment = to;
        }

        FragmentTransaction transaction = ((AppCompatActivity) getContext()).getSupportFragmentManager().beginTransaction();
        if (!to.isAdded()) {
            hidenFragment(transaction);
            transaction
                    .add(mFrameLayout.getId(), to)
                    .commitAllowingStateLoss();
            addCount++;
        } else {
            hidenFragment(transaction);
            transaction.show(to).commitAllowingStateLoss();
        }
        // Re-posting replaces a pending notice, so at most one selection notice is waiting at a
        // time.
        if (handler.hasMessages(msgSelected)) {
            handler.removeMessages(msgSelected);
        }
        handler.sendMessageDelayed(handler.obtainMessage(msgSelected), 0);
    }

    /**
     * Hides each visible fragment in the map within the given transaction and calls its
     * onDismissSelected; null entries are skipped.
     */
    void hidenFragment(FragmentTransaction transaction) {
        for (int i = 0; i < mFragmentArray.size(); i++) {
            Fragment replaceFrag = mFragmentArray.valueAt(i);
            if(replaceFrag == null)
                continue;
            if (replaceFrag.isVisible()) {
                transaction.hide(replaceFrag);
                ((BaseFragment)replaceFrag).onDismissSelected();
            }
        }
    }

    /**
     * Cancels both message kinds; called on detach and open to owners that need to stop a pending
     * switch.
     */
    public void removeHandlerMsg(){
        if (handler.hasMessages(msgTag)) {
            handler.removeMessages(msgTag);
        }
        if (handler.hasMessages(msgSelected)) {
            handler.removeMessages(msgSelected);
        }
    }

}
