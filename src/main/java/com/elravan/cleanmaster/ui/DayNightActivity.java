/*
 * initData fills the list from a fresh ItemFactory list and listens for taps. Tapping a row that
 * is not selected goes through askToApply. Only the dialog's OK button changes anything: it stores
 * the row position, rebuilds the list so the check moves to the new row, and applies the mode
 * through the application's flavors. Because the position is saved as the mode, the order of the
 * factory list and the stored values must stay in step.
 */
package com.elravan.cleanmaster.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elravan.cleanmaster.CustomApplication;
import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.entity.DayNight;
import com.elravan.cleanmaster.entity.item.ItemFactory;
import com.elravan.cleanmaster.ui.dialog.DayNightDialog;
import com.elravan.kit.base.RecyclerViewAdapter;
import com.elravan.kit.base.RecyclerViewHolder;
import com.elravan.kit.base.ToolBarActivity;
import com.z048.common.utils.MmkvUtil;

/**
 * Day/night choice (settings). The rows come from ItemFactory.createDayNightList, whose position
 * is the stored "dn_mode" (0 day, 1 night, 2 by the hour). Picking another row asks first
 * (DayNightDialog), then stores the mode and applies it, which redraws the open screens.
 */
public class DayNightActivity extends ToolBarActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    RecyclerViewAdapter<DayNightViewHolder, DayNight> mAdapter;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_daynight;
    }

    @Override
    public void initData() {
        setTitle(R.string.day_night_mode);
        mAdapter = new RecyclerViewAdapter<DayNightViewHolder, DayNight>(ItemFactory.createDayNightList()) {
        };
        mAdapter.setOnItemClickedListener((view, data, position) -> {
            // Tapping the mode already in use opens no dialog.
            if (!data.isSelected()) askToApply(position);
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * mode is the tapped row's position. Dismissing the dialog without OK leaves both the stored
     * value and the list unchanged.
     */
    void askToApply(int mode) {
        DayNightDialog dialog = new DayNightDialog(this);
        dialog.setOkClickListener(v -> {
            // Stored before the list is rebuilt, because the rebuilt list places its check on the
            // stored mode.
            MmkvUtil.put("dn_mode", mode);
            mAdapter.setDatas(ItemFactory.createDayNightList());
            // Applied last, after the value is saved and the list shows the new choice.
            CustomApplication.getInstance().getFlavors().setDayNightAction(mode);
        });
        dialog.show();
    }

    /**
     * Row: icon, title, the hours line of the automatic mode, and a check on the stored mode.
     */
    static class DayNightViewHolder extends RecyclerViewHolder<DayNight> {
        final ImageView icon;
        final TextView title;
        final TextView subTitle;
        final ImageView check;

        DayNightViewHolder(ViewGroup parent) {
            super(parent, R.layout.adapter_daynight_item);
            icon = itemView.findViewById(R.id.icon);
            title = itemView.findViewById(R.id.title);
            subTitle = itemView.findViewById(R.id.content);
            check = itemView.findViewById(R.id.iv_check);
        }

        @Override
        public void setData(DayNight data) {
            icon.setImageResource(data.getIcon());
            title.setText(data.getTitle());
            subTitle.setText(data.getSubTitle());
            // A null subtitle collapses the line (GONE), so the title is not followed by an empty
            // gap.
            subTitle.setVisibility(data.getSubTitle() == null ? View.GONE : View.VISIBLE);
            // INVISIBLE rather than GONE, so the check keeps its space and the rows stay the same
            // width.
            check.setVisibility(data.isSelected() ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
