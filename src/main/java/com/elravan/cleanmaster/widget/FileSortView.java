/*
 * Shows a full-size overlay with a card listing three sort options, and saves the chosen one under
 * SORT_KEY through MmkvUtil. start builds the view, adds it to a container, loads the saved index
 * and calls show, which fills the list the first time. Picking an item dismisses the overlay,
 * stores the item's index and passes the item to the IFileSortChanged callback. Tapping outside
 * the card also dismisses. dismiss slides the card off to the right, then detaches the overlay
 * from its parent.
 */
package com.elravan.cleanmaster.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.LayoutTransition;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.entity.mediacollecter.FileSort;
import com.elravan.cleanmaster.holder.FileSortViewHolder;
import com.elravan.kit.base.OnItemClickedListener;
import com.elravan.kit.base.RecyclerViewAdapter;
import com.z048.common.utils.MmkvUtil;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FileSortView extends FrameLayout {

    /**
     * MMKV key for the selected sort index; start reads it with a default of 0, and item clicks
     * overwrite it.
     */
    public static final String SORT_KEY = "SORTKEY";
    /**
     * Index of the preselected option, compared with positions 0 to 2 built in setSortData; it
     * must be set before show builds the list, because the list is built only once.
     */
    int mSortIndex;
    RecyclerView mRecyclerView;
    FrameLayout mCardView;
    /**
     * Guards show and dismiss so each body runs once per visibility change; a second tap during
     * the exit animation does nothing.
     */
    boolean mIsShowing;
    Interpolator mInterpolator = new DecelerateInterpolator();

    IFileSortChanged mIFileSortChanged;

    public static void start(ViewGroup container, IFileSortChanged changed) {
        FileSortView fileSortView = new FileSortView(container.getContext());
        // The -1, -1 params are MATCH_PARENT in both directions, so the overlay covers the whole
        // container and receives taps outside the card.
        container.addView(fileSortView, new ConstraintLayout.LayoutParams(-1, -1));
        fileSortView.setIFileSortChanged(MmkvUtil.getInt(SORT_KEY, 0), changed);
        fileSortView.show();
    }

    public void setIFileSortChanged(int sortIndex, IFileSortChanged changed) {
        mSortIndex = sortIndex;
        mIFileSortChanged = changed;
    }

    public FileSortView(Context context) {
        this(context, null);
    }

    public FileSortView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FileSortView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.view_file_sort, this);

        mCardView = findViewById(R.id.card);
        mRecyclerView = findViewById(R.id.list);
        // A clickable card consumes its own taps, so only taps on the surrounding area reach the
        // dismiss listener below.
        mCardView.setClickable(true);

        setClickable(true);

        setLayoutTransition(new LayoutTransition());

        setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                dismiss(view);
            }
        });
    }

    public void dismiss(View view) {
        if (mIsShowing) {
            mIsShowing = false;
            // Shifts the card right by its width plus dp_40 after a 250 ms delay; for example, a
            // 300 px card with a dp_40 of 40 px ends 340 px to the right, and removal from the
            // parent waits for the animation to end.
            mCardView.animate().withLayer()
                    .translationX(mCardView.getWidth() + getContext().getResources().getDimensionPixelSize(R.dimen.dp_40))
                    .setInterpolator(mInterpolator)
                    .setStartDelay(250)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // The parent check skips removal if the view was already detached.
                            if (view.getParent() != null)
                                ((ViewGroup) view.getParent()).removeView(view);
                        }
                    }).start();
        }
    }

    public void show() {
        if (!mIsShowing) {
            mIsShowing = true;
            // The adapter is created only once, so later calls keep the existing list and its
            // selection.
            if (mRecyclerView.getAdapter() == null)
                setSortData();
        }
    }

    void setSortData() {
        List<FileSort> fileSorts = new ArrayList<>();

        int[] sortImgSources = {R.drawable.ic_sort_name, R.drawable.ic_sort_size, R.drawable.ic_sort_time};
        int[] sortTexts = {R.string.sort_initials, R.string.sort_size, R.string.sort_time};

        // Builds entries 0 name, 1 size and 2 time from the parallel arrays; the entry whose index
        // equals mSortIndex is marked selected.
        for (int i = 0; i < 3; i++) {
            fileSorts.add(new FileSort(i, sortTexts[i], getContext().getDrawable(sortImgSources[i]),
                    mSortIndex == i));
        }

        RecyclerViewAdapter<FileSortViewHolder, FileSort> fileSortAdapter = new RecyclerViewAdapter<FileSortViewHolder, FileSort>(fileSorts) {

        };

        fileSortAdapter.setOnItemClickedListener(new OnItemClickedListener<FileSort>() {
            @Override
            public void onItemClicked(View view, FileSort data, int position) {
                // Starts the delayed exit, then stores the chosen index so the next start
                // preselects it; the callback runs only when one was set.
                dismiss(FileSortView.this);
                MmkvUtil.put(SORT_KEY, data.getIndex());
                if (mIFileSortChanged != null)
                    mIFileSortChanged.fileSortChanged(data);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(fileSortAdapter);
    }

    // Serializes the value and stores it as a Base64 string under the given key.
    public static void put(String key, Serializable value) {
        try {
            ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
            ObjectOutputStream objectStream = new ObjectOutputStream(byteStream);
            objectStream.writeObject(value);
            // Flag 0 is Base64.DEFAULT, which wraps lines; any exception is caught, and then
            // nothing is stored.
            String encoded = new String(Base64.encode(byteStream.toByteArray(), 0));
            byteStream.close();
            objectStream.close();
            MmkvUtil.put(key, encoded);
        } catch (Exception e) {
        }
    }
}
