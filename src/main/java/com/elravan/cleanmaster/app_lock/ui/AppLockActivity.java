/*
 * Shows the app-lock list screen: apps in protected, third-party and system sections of a foldable
 * list, a count of protected apps and a prompt to set a security question. initView gives the view
 * model its context and sets the item spacing. initData subscribes to the view model's statistics
 * LiveData, starts the loading animation and requests the list. Each map the LiveData emits is
 * rebuilt into sections by showAppList and setData. updateLockInfoState saves a scroll anchor
 * before asking for a new list, so the rebuilt adapter reopens at the same place.
 */
package com.elravan.cleanmaster.app_lock.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.app_lock.AppLockConstants;
import com.elravan.cleanmaster.app_lock.LockAppViewModel;
import com.elravan.cleanmaster.app_lock.entity.AppLockInfo;
import com.elravan.cleanmaster.app_lock.entity.LockAppCategory;
import com.elravan.cleanmaster.holder.AppLockSectionViewHolder;
import com.elravan.cleanmaster.holder.AppLockViewHolder;
import com.elravan.cleanmaster.widget.BackTitleView;
import com.elravan.cleanmaster.widget.LoadingView;
import com.elravan.kit.base.BaseActivity;
import com.elravan.kit.widget.FoldItemDecoration;
import com.elravan.kit.widget.FoldViewAdapter;
import com.elravan.kit.widget.VRecyclerView;
import com.z048.common.utils.CodeUtil;
import com.z048.common.utils.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AppLockActivity extends BaseActivity<LockAppViewModel> {

    /**
     * Each bound field is filled by AppLockActivity_ViewBinding from the id in its annotation, so
     * every id must exist in activity_app_lock.
     */
    @BindView(R.id.back)
    BackTitleView backView;

    @BindView(R.id.rootView)
    View rootView;

    @BindView(R.id.imageView6)
    View topIcon;

    @BindView(R.id.settingView)
    View settingView;

    @BindView(R.id.layout_no_question_password_tip)
    ConstraintLayout mLayoutNoTip;

    @BindView(R.id.numberOfProtectedAppsView)
    TextView numberOfProtectedAppsView;

    @BindView(R.id.recyclerView)
    VRecyclerView recyclerView;

    @BindView(R.id.loading)
    LoadingView loadingView;

    @Override
    public int getStatusColor() {
        return R.color.colorPrimaryDark;
    }

    @Override
    public boolean isStatusDark() {
        return !isNightMode();
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_app_lock;
    }

    @Override
    public void initView() {
        // Passes the application context, which outlives this activity, rather than the activity
        // itself.
        mViewModel.init(getApplicationContext());
        settingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSettingClick(v);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // m0 is the 40dp inset and m05 the 24dp gap, both in pixels. The last item gets m0 / 8
        // with integer division, so 120 px at density 3 gives 15 px.
        final int m0 = getResources().getDimensionPixelSize(R.dimen.dp_40);
        final int m05 = getResources().getDimensionPixelSize(R.dimen.dp_24);
        FoldItemDecoration decoration = new FoldItemDecoration();
        decoration.addHeaderConfig(m0, 0, m0, 0, 0);
        decoration.addHeaderConfig(m0, m05, m0, 0);
        decoration.addItemRelative(m0, 0, m0, 0);
        decoration.setItemLastItem(m0, 0, m0, m0 / 8);
        recyclerView.addItemDecoration(decoration);
    }

    public void onSettingClick(View view){
        AppLockSettingActivity.start(this);
    }

    @Override
    public void initData() {
        backView.setText(getResources().getString(R.string.home_app_lock));
        // The observer is bound to this activity's lifecycle and casts each value to a Map keyed
        // 1, 2 and 3, which showAppList reads.
        getViewModel().getStatisticsSingleLiveData().observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                showAppList((Map)o);
            }
        });
        // The animation runs until showAppList stops it when a result arrives.
        loadingView.startAnimate();
        getViewModel().getList();
    }


    /**
     * Keys 1, 2 and 3 hold the protected, third-party and system lists. The protected section is
     * added only when its list is non-empty; the other two are always added, even when their lists
     * are null or empty. With 4 protected apps this gives three sections and the count "4"; with
     * none, two sections and "0". A null map stops the loading animation but leaves the current
     * list and count as they are.
     */
    public void showAppList(Map map) {
        loadingView.stopAnimate();
        topIcon.setVisibility(View.VISIBLE);
        // The tip shows only while no security answer is saved; onRestart repeats this check when
        // the user comes back to this screen.
        mLayoutNoTip.setVisibility(AppLockConstants.isSetAnswer() ? View.GONE : View.VISIBLE);
        if(map!=null) {
            List categories = new ArrayList();

            int num = 0;
            List protectedApps = (List) map.get(1);
            if (!CodeUtil.isEmpty(protectedApps)) {
                LockAppCategory protectedCategory = new LockAppCategory(getString(R.string.app_lock_protected_apps));
                protectedCategory.setList(protectedApps);
                categories.add(protectedCategory);
                num = protectedApps.size();
            }
            numberOfProtectedAppsView.setText(getString(R.string.app_lock_number_of_protected_apps, "" + num));
            LockAppCategory thirdPartyCategory = new LockAppCategory(getString(R.string.app_lock_third));
            thirdPartyCategory.setList((List) map.get(2));

            LockAppCategory systemCategory = new LockAppCategory(getString(R.string.app_lock_system));
            systemCategory.setList((List) map.get(3));
            categories.add(thirdPartyCategory);
            categories.add(systemCategory);
            setData(categories);
        }
    }

    /**
     * Each setData call replaces this with a new adapter.
     */
    FoldViewAdapter foldViewAdapter;

    /**
     * Builds a new adapter whose rows for each section come from its getData. It calls
     * setDefalutExpanded, attaches the adapter, then scrolls to the anchor saved by
     * updateLockInfoState. Before any update that anchor is 0 and 0, so the first load starts at
     * the top.
     */
    private void setData(List<LockAppCategory> sectinoList) {
        (foldViewAdapter = new FoldViewAdapter<AppLockSectionViewHolder, AppLockViewHolder, LockAppCategory, AppLockInfo>(sectinoList) {
            @Override
            public List<AppLockInfo> getItemListForSection(LockAppCategory lockAppCategory, int sectionPosition) {
                return lockAppCategory.getData();
            }

            @Override
            public void onBindItemViewHolder(@NonNull AppLockViewHolder holder, int sectionPosition, int position) {
                super.onBindItemViewHolder(holder, sectionPosition, position);
            }
        }).setDefalutExpanded();
        recyclerView.setAdapter(foldViewAdapter);
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // Puts row mLastPosition with its top mLastOffset pixels below the top of the list.
        layoutManager.scrollToPositionWithOffset(mLastPosition, mLastOffset);
    }

    /**
     * Scroll anchor: the adapter position of the last visible row and that row's top in pixels.
     */
    private int mLastPosition, mLastOffset;

    /**
     * Saves the lock change through the view model, records the last visible row and its top, then
     * reloads the list. The reload reaches showAppList through the observer, and setData restores
     * the anchor. If row 12 is last visible with its top at 900 px, the new list shows row 12 at
     * 900 px. It expects the list to be showing at least one row when called.
     */
    public void updateLockInfoState(AppLockInfo appLockInfo) {
        int effectRows = mViewModel.updateLockInfoState(appLockInfo);
        Logger.e("updateLockInfoState effectRows=" + effectRows);
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        mLastPosition = layoutManager.findLastVisibleItemPosition();
        View view = recyclerView.getLayoutManager().findViewByPosition(mLastPosition);
        mLastOffset = view.getTop();
        getViewModel().getList();
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, AppLockActivity.class);
        context.startActivity(starter);
    }

    /**
     * Attached by the view binding through a debouncing listener; opens the question screen with 0
     * as its second argument.
     */
    @OnClick({R.id.layout_no_question_password_tip})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_no_question_password_tip:
                PasswordQuestionActivity.start(this, 0);
                break;

            default:
                break;
        }
    }

    /**
     * Refreshes only the tip; the list keeps its data until the next reload.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        mLayoutNoTip.setVisibility(AppLockConstants.isSetAnswer() ? View.GONE : View.VISIBLE);
    }


}
