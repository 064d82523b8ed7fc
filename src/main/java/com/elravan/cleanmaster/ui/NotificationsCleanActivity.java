/*
 * Shows the intercepted notifications collected by NotificationViewModel. onResume checks
 * notification-listener access on each return. When access is granted and the clean-completed
 * state is not showing, it asks the view model to scan, and the results come back through the
 * "ScanResult" observer to showCarriers. mSortByTime chooses both the grouping of the scan and the
 * row layouts, so toggling it triggers a new scan. Cleaning deletes the stored message map and the
 * intercept notification, then switches to the completed state.
 */
package com.elravan.cleanmaster.ui;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import butterknife.BindView;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.entity.notificaion.NotificationMsgCarrier;
import com.elravan.cleanmaster.holder.NotificationMsgViewHolder;
import com.elravan.cleanmaster.holder.NotificationSectionViewHolder;
import com.elravan.cleanmaster.holder.SectionListAdapter;
import com.elravan.cleanmaster.utils.NotificationMgr;
import com.elravan.cleanmaster.viewmodel.NotificationViewModel;
import com.elravan.cleanmaster.widget.BackTitleView;
import com.elravan.cleanmaster.widget.CleanCompeletedView;
import com.elravan.kit.base.BaseActivity;
import com.elravan.kit.widget.VRecyclerView;
import com.z048.common.utils.MmkvUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Intercepted notifications grouped by app or by day. Without notification access it asks for it
 * first. A message opens its details; clean removes every stored message and the intercept
 * notification.
 */
public class NotificationsCleanActivity extends BaseActivity<NotificationViewModel> {

    @BindView(R.id.back)
    BackTitleView backView;
    @BindView(R.id.permissionview)
    View mPermissionView;
    @BindView(R.id.bt)
    Button mBtGrant;
    @BindView(R.id.sort)
    TextView mTvSort;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.recyclerView)
    VRecyclerView mRecyclerView;
    @BindView(R.id.clean)
    Button mBtClean;
    @BindView(R.id.clean_compeleted)
    CleanCompeletedView cleanCompeletedView;

    /**
     * false groups by app and true by time. The same value is sent to every scan and read in
     * showCarriers to pick the layouts, so the two must agree.
     */
    boolean mSortByTime;

    @Override
    public boolean isStatusDark() {
        return !isNightMode();
    }

    @Override
    public int getStatusColor() {
        return R.color.colorPrimaryDark;
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_notifications_clean;
    }

    @Override
    public void initView() {
        mViewModel.withMutable("ScanResult", List.class).observe(this, this::showCarriers);
        // Opens the system page that lists notification listeners, where the user grants access.
        mBtGrant.setOnClickListener(v -> startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS)));
        mTvSort.setOnClickListener(this::onSortClicked);
        mBtClean.setOnClickListener(this::onCleanClicked);
    }

    @Override
    public void initData() {
        mTvSort.setText(R.string.apps);
    }

    /**
     * Checked on every return, so the list appears once access was granted in the settings.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Access counts as granted only when this package is among the enabled listener packages.
        boolean granted = NotificationManagerCompat.getEnabledListenerPackages(this).contains(getPackageName());
        mPermissionView.setVisibility(granted ? View.GONE : View.VISIBLE);
        // The scan is skipped after a clean, so returning to the screen does not refill the list
        // that was just cleared.
        if (granted && !cleanCompeletedView.isCleanCompeltedMode()) {
            mViewModel.scanNotificationMsgMap(getApplicationContext(), mSortByTime);
        }
    }

    public void onSortClicked(View v) {
        mSortByTime = !mSortByTime;
        mTvSort.setText(mSortByTime ? R.string.sort_time : R.string.apps);
        mViewModel.scanNotificationMsgMap(getApplicationContext(), mSortByTime);
    }

    void showCarriers(List list) {
        List<NotificationMsgCarrier> carriers = list;
        List<Object> rows = new ArrayList<>();
        // Only messages are counted, not carrier headers. For example, carriers holding 3 and 2
        // messages show "(5)".
        int count = 0;
        for (NotificationMsgCarrier carrier : carriers) {
            rows.add(carrier);
            rows.addAll(carrier.getNotificationMsgs());
            count += carrier.getNotificationMsgs().size();
        }
        mTvCount.setText("(" + count + ")");
        mBtClean.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        // With nothing to show, the completed view switches to its no-data state; otherwise it is
        // hidden so the list is visible.
        if (count == 0) {
            cleanCompeletedView.setNoDatas(true);
        } else {
            cleanCompeletedView.setVisibility(View.GONE);
        }
        mRecyclerView.setAdapter(new SectionListAdapter(rows, NotificationMsgCarrier.class,
                mSortByTime ? R.layout.adapter_section_date_notification : R.layout.adapter_section_notification,
                NotificationSectionViewHolder::new,
                mSortByTime ? R.layout.adapter_notifcation_date_item : R.layout.adapter_notifcation_item,
                NotificationMsgViewHolder::new));
    }

    public void onCleanClicked(View v) {
        // Deletes the persisted message map itself, not only the rows on screen.
        MmkvUtil.remove("notification_msg_map");
        NotificationMgr.get().getInterceptBuilder(getApplicationContext(), NotificationMgr.ID_INTERCEPT).cancleNotificaition();
        mRecyclerView.setAdapter(null);
        mBtClean.setVisibility(View.GONE);
        backView.setWhiteStyle();
        cleanCompeletedView.setCompeleted(getString(R.string.clean_compeleted), R.drawable.ic_notification_clean_compeleted, true);
    }
}
