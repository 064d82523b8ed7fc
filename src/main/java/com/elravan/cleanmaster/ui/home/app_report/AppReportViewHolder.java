/*
 * Fills one row of an app report list from an IGarbage item: icon, name, last-used date, size text
 * and a 1-based row number. Only CacheGarbage and CacheForRGarbage items are drawn, with identical
 * handling; the views come from the bound fields that AppReportViewHolder_ViewBinding sets.
 */
package com.elravan.cleanmaster.ui.home.app_report;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.entity.garbage.CacheForRGarbage;
import com.elravan.cleanmaster.entity.garbage.CacheGarbage;
import com.elravan.cleanmaster.entity.garbage.IGarbage;
import com.elravan.kit.base.RecyclerViewHolder;
import com.z048.common.utils.DateTimeUtil;

public class AppReportViewHolder extends RecyclerViewHolder<IGarbage> {
    @BindView(R.id.iconView)
    ImageView ionView;
    @BindView(R.id.tv_number)
    TextView mTvNumber;
    @BindView(R.id.nameView)
    TextView textView;
    @BindView(R.id.tv_size)
    TextView mTvSize;
    @BindView(R.id.tv_sub_title)
    TextView mTvTime;

    public AppReportViewHolder(ViewGroup viewGroup) {
        super(viewGroup, R.layout.listitem_app_report);
    }

    @Override
    public void setData(IGarbage item) {
        // Items of any other IGarbage type fall through both branches and leave every view as it
        // was, so a recycled holder keeps the previous row's content.
        if (item instanceof CacheGarbage) {
            CacheGarbage info = (CacheGarbage) item;
            Object icon = info.getIcon();
            // The icon may be a Drawable or an Integer resource id; any other value, including
            // null, leaves the old image in place.
            if (icon instanceof Drawable) {
                ionView.setImageDrawable((Drawable) icon);
            } else if (icon instanceof Integer) {
                ionView.setImageResource((Integer) icon);
            }
            textView.setText(info.getName());
            // The label text is joined directly to the date, formatted as year-month-day, with no
            // separator added here.
            mTvTime.setText(itemView.getContext().getString(R.string.last_used) + DateTimeUtil.stampToDate(info.getLastUsedTimeStamp(), "yyyy-MM-dd"));
            mTvSize.setText(info.getUnitSize());
            // The int addition runs before the string concatenation, so position 4 shows "5", not
            // "41".
            mTvNumber.setText(mPosition + 1 + "");
        } else if (item instanceof CacheForRGarbage) {
            CacheForRGarbage info = (CacheForRGarbage) item;
            Object icon = info.getIcon();
            if (icon instanceof Drawable) {
                ionView.setImageDrawable((Drawable) icon);
            } else if (icon instanceof Integer) {
                ionView.setImageResource((Integer) icon);
            }
            textView.setText(info.getName());
            mTvTime.setText(itemView.getContext().getString(R.string.last_used) + DateTimeUtil.stampToDate(info.getLastUsedTimeStamp(), "yyyy-MM-dd"));
            mTvSize.setText(info.getUnitSize());
            mTvNumber.setText(mPosition + 1 + "");
        }
    }

}
