/*
 * Binds a list of LockAutoTime entries to rows inflated from item_lock_select_time. Each row's
 * title resource is turned into text when the row is bound, and that text is compared with the
 * stored title. setTitle and setListener can be called in any order. The click handler reads
 * mListener only when a row is tapped, so a listener set after binding still applies to rows
 * already on screen.
 */
package com.elravan.cleanmaster.app_lock.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.app_lock.entity.LockAutoTime;

import java.util.List;

/**
 * Rows of relock times. The row whose label equals the title set with setTitle is marked as the
 * current choice. A tap reports the row and whether it is the last one.
 */
public class SelectTimeAdapter extends RecyclerView.Adapter<SelectTimeAdapter.TimeViewHolder> {
    private final List<LockAutoTime> mTimeList;
    private final Context mContext;
    /**
     * Null until setTitle is called, so at first no row matches.
     */
    private String mTitle;
    private OnItemClickListener mListener;

    public SelectTimeAdapter(List<LockAutoTime> timeList, Context context) {
        mTimeList = timeList;
        mContext = context;
    }

    /**
     * The label of the current choice, e.g. "30 seconds".
     */
    public void setTitle(String title) {
        mTitle = title;
        // Every row is rebound because the mark can move from any row to any other; until this
        // runs, bound rows keep their old marks.
        notifyDataSetChanged();
    }

    public void setListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public TimeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TimeViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_lock_select_time, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TimeViewHolder holder, int position) {
        LockAutoTime time = mTimeList.get(position);
        String label = mContext.getString(time.getTitle());
        // The match uses the displayed text, so it depends on the strings of the current locale.
        // With mTitle null, equals returns false for every row.
        boolean selected = label.equals(mTitle);
        holder.timeView.setText(label);
        holder.timeView.setSelected(selected);
        // INVISIBLE rather than GONE keeps the mark's space in the layout.
        holder.selectView.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(v -> {
            // position is the value captured when the row was bound; with four times, only
            // position 3 reports isLast as true.
            if (mListener != null) mListener.onItemClick(time, position == mTimeList.size() - 1);
        });
    }

    @Override
    public int getItemCount() {
        return mTimeList.size();
    }

    static class TimeViewHolder extends RecyclerView.ViewHolder {
        final TextView timeView;
        final ImageView selectView;

        TimeViewHolder(View itemView) {
            super(itemView);
            timeView = itemView.findViewById(R.id.item_time);
            selectView = itemView.findViewById(R.id.iv_select_status);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(LockAutoTime info, boolean isLast);
    }
}
