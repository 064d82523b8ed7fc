/*
 * Shows a dialog listing one selectable row per LockTime constant and reports the tapped row by
 * broadcast rather than by a direct callback. init turns each enum constant into a LockAutoTime,
 * gives the list to SelectTimeAdapter, and turns each item click into an Intent carrying the item
 * and an isLast flag. The title lives in a field and is forwarded to the adapter once the adapter
 * exists.
 */
package com.elravan.cleanmaster.app_lock.widget;

import android.animation.AnimatorSet;
import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.app_lock.entity.LockAutoTime;
import com.elravan.cleanmaster.app_lock.entity.LockTime;

import java.util.ArrayList;
import java.util.List;

public class SelectLockTimeDialog extends BaseDialog {
    String title;

    RecyclerView mRecyclerView;

    List<LockAutoTime> mTimeList;

    SelectTimeAdapter mSelectTimeAdapter;

    Context context;

    public SelectLockTimeDialog(Context context, String title) {
        super(context);
        this.context = context;
        this.title = title;
    }

    public void setTitle(String title) {
        this.title = title;
        // The adapter is created only in init, so before that the title is just kept in the field.
        if (mSelectTimeAdapter != null) mSelectTimeAdapter.setTitle(title);
    }

    @Override
    protected void init() {
        // Tapping outside the dialog dismisses it.
        setCanceledOnTouchOutside(true);
        mRecyclerView = findViewById(R.id.recycler_view);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mTimeList = new ArrayList<>();
        // values() returns constants in declaration order, so the rows follow the enum's order.
        LockTime[] values = LockTime.values();
        for (LockTime time : values) {
            LockAutoTime lockAutoTime = new LockAutoTime();
            lockAutoTime.setTitle(time.stringRes);
            lockAutoTime.setTime(time.time);
            mTimeList.add(lockAutoTime);
        }
        mSelectTimeAdapter = new SelectTimeAdapter(mTimeList, context);
        mRecyclerView.setAdapter(mSelectTimeAdapter);

        // A title set before the first show reaches the adapter here; later ones in setTitle.
        mSelectTimeAdapter.setTitle(title);

        mSelectTimeAdapter.setListener(new SelectTimeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(LockAutoTime info, boolean isLast) {
                // The intent names only an action, with no target component or package, so any
                // receiver registered for "on_item_click_action" gets both extras.
                Intent intent = new Intent();
                intent.putExtra("info", info);
                intent.putExtra("isLast", isLast);
                intent.setAction("on_item_click_action");
                context.sendBroadcast(intent);
            }
        });
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.dialog_lock_select_time;
    }

    @Override
    protected AnimatorSet setEnterAnim() {
        return null;
    }

    @Override
    protected AnimatorSet setExitAnim() {
        return null;
    }

    @Override
    protected float setWidthScale() {
        return 0.72f;
    }
}
