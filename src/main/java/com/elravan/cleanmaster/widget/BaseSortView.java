/*
 * A full-screen overlay holding a card with a list of sort options, which subclasses supply
 * through getSortData. start() creates a subclass by reflection, attaches it to the container,
 * seeds the selected index from MmkvUtil under the given key and shows it; show() builds the list
 * adapter once. Choosing an option slides the card away, removes the overlay, stores the option's
 * index under sortKey and reports it through IFileSortChanged. Tapping outside the card only hides
 * the overlay.
 */
package com.elravan.cleanmaster.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.LayoutTransition;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.entity.mediacollecter.FileSort;
import com.elravan.cleanmaster.holder.FileSortViewHolder;
import com.elravan.kit.base.OnItemClickedListener;
import com.elravan.kit.base.RecyclerViewAdapter;
import com.z048.common.utils.MmkvUtil;

import java.util.List;

public abstract class BaseSortView extends FrameLayout {
     FrameLayout mCardView;
     RecyclerView mRecyclerView;
     Interpolator mInterpolator = new DecelerateInterpolator();
     IFileSortChanged mIFileSortChanged;
     int mSortIndex;
     /**
      * Guards show and hide so each runs once per state. hideSortView clears it before its
      * animation starts, so repeated taps during the slide do nothing.
      */
     boolean mIsShowing;
     protected String sortKey;

     public BaseSortView(@NonNull Context context) {
          this(context, null);
     }

     public BaseSortView(@NonNull Context context, @Nullable AttributeSet attrs) {
          this(context, attrs, 0);
     }

     public BaseSortView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
          super(context, attrs, defStyleAttr);
          LayoutInflater.from(context).inflate(R.layout.view_file_sort, this);
          mCardView = findViewById(R.id.card);
          mRecyclerView = findViewById(R.id.list);
          // The card consumes its own taps, so only taps on the surrounding overlay reach the hide
          // listener below.
          mCardView.setClickable(true);

          setClickable(true);
          setLayoutTransition(new LayoutTransition());
          setOnClickListener(v -> {
               hideSortView(BaseSortView.this);
          });
     }

     public static BaseSortView start(ViewGroup sortFileContent, IFileSortChanged fileSortChangedListener, Class<? extends BaseSortView> clss, String sortKey) throws Exception {
          // The subclass needs a public constructor that takes just a Context; otherwise
          // getConstructor throws and start() passes the exception on.
          BaseSortView f = clss.getConstructor(Context.class).newInstance(sortFileContent.getContext());
          f.sortKey = sortKey;
          // -1 by -1 is MATCH_PARENT in both directions, so the overlay covers the whole
          // container.
          sortFileContent.addView(f, new ConstraintLayout.LayoutParams(-1, -1));
          f.setIFileSortChanged(MmkvUtil.getInt(sortKey), fileSortChangedListener);
          f.show();
          return f;
     }

     public void setIFileSortChanged(int sortIndex, IFileSortChanged iFileSortChanged) {
          mSortIndex = sortIndex;
          mIFileSortChanged = iFileSortChanged;
     }

     // Slides the card out and removes the given view from its parent when done
     public void hideSortView(View to) {
          if (mIsShowing) {
               mIsShowing = false;
               // After a 250 ms delay the card moves right by its own width plus dp_40, enough to
               // clear the edge. The given view is detached only when the slide ends, and only if
               // it still has a parent.
               mCardView.animate().withLayer().translationX(mCardView.getWidth() + getContext().getResources().getDimensionPixelSize(R.dimen.dp_40)).setInterpolator(mInterpolator).setStartDelay(250).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                         super.onAnimationEnd(animation);
                         if (to.getParent() != null) {
                              ((ViewGroup) to.getParent()).removeView(to);
                         }
                    }
               }).start();
          }
     }

     public void show() {
          if (!mIsShowing) {
               mIsShowing = true;
               // The adapter is built only once; later calls keep the existing list and ignore any
               // changed mSortIndex.
               if (mRecyclerView.getAdapter() == null) {
                    setSortData();
               }
          }
     }

     void setSortData() {
          RecyclerViewAdapter<FileSortViewHolder, FileSort> adapter = new RecyclerViewAdapter<FileSortViewHolder, FileSort>(getSortData(mSortIndex)) {
          };

          adapter.setOnItemClickedListener(new OnItemClickedListener<FileSort>() {
               @Override
               public void onItemClicked(View v, FileSort data, int position) {
                    // Hiding starts first, but its delayed animation means onItemClicked saves and
                    // reports the choice before the overlay is removed.
                    hideSortView(BaseSortView.this);
                    BaseSortView.this.onItemClicked(data);
               }
          });
          mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
          mRecyclerView.setAdapter(adapter);
     }

     public void setSortKey(String clickClazz) {
          // A null key keeps the current key. An empty key is stored, but it makes saveSelect skip
          // persisting.
          if (clickClazz != null) {
               sortKey = clickClazz;
          }
     }

     protected void saveSelect(FileSort data) {
          if (!TextUtils.isEmpty(sortKey)) {
               MmkvUtil.put(sortKey, data.getIndex());
          }
     }

     protected void onItemClicked(FileSort data) {
          saveSelect(data);
          if (mIFileSortChanged != null) {
               mIFileSortChanged.fileSortChanged(data);
          }

     }

     public abstract List<FileSort> getSortData(int sortIndex);

     public interface SortViewType {
          String LOCK_TYPE_SORT = "LOCK_TYPE_SORTKEY";
     }

}
