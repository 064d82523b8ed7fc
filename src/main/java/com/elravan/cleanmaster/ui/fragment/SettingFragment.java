/*
 * Shows the settings tab as a list built from ItemFactory.createSettings. When the build flavor
 * supplies an AuthMgr, activity results are forwarded to it and its login UI is released on
 * destroy. onWait tears down the native ad in templateView. Selecting the tab logs a tab-switch
 * event every time and a mobile-brand event only once per fragment instance.
 */
package com.elravan.cleanmaster.ui.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.entity.item.ItemFactory;
import com.elravan.cleanmaster.firebase.FirebaseEvents;
import com.elravan.cleanmaster.holder.SettingViewHolder;
import com.elravan.cleanmaster.viewmodel.SettingViewModel;
import com.elravan.cleanmaster.widget.TemplateView;
import com.elravan.kit.auth.AuthMgr;
import com.elravan.kit.base.BaseApplication;
import com.elravan.kit.base.BaseFragment;
import com.elravan.kit.base.RecyclerViewAdapter;
import com.elravan.kit.bean.item.ItemData;
import com.elravan.kit.platform.IFlavors;
import com.elravan.kit.widget.VRecyclerView;

public class SettingFragment extends BaseFragment<SettingViewModel> {

    RecyclerViewAdapter<SettingViewHolder, ItemData> mAdapter;

    /**
     * Stays null when the application has no flavors object, so every use below is null-checked.
     */
    AuthMgr mAuthMgr;

    @BindView(R.id.recyclerView)
    VRecyclerView mRecyclerView;

    @BindView(R.id.templateView)
    TemplateView templateView;

    @BindView(R.id.topView)
    View topView;

    boolean isChangeAds;

    boolean isFirstSetting;


    @Override
    public int getStatusColor() {
        return R.color.colorPrimary;
    }

    @Override
    public void initView(View view) {
        IFlavors flavors = BaseApplication.getInstance().getFlavors();
        if (flavors != null) {
            mAuthMgr = flavors.getAuthMgr();
        }

        mAdapter = new RecyclerViewAdapter<SettingViewHolder, ItemData>(ItemFactory.createSettings()) {

        };


        mRecyclerView.setAdapter(mAdapter);

        initData();
    }


    private void initData() {
        Log.e("ff", "");
    }

    private void showAccountUpgradeUi() {
        Log.e("ff", "");
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onWait() {
        super.onWait();
        // templateView may already have been cleared by unbinding when onWait runs, hence the null
        // check.
        if (templateView != null) {
            templateView.destroyCurrentNativeAd();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onFragmentSelected() {
        super.onFragmentSelected();
        // Tab index 3 is recorded on every selection.
        FirebaseEvents.insertTabSwitch(3);
        // isFirstSetting limits the brand event to the first selection of this fragment instance.
        if (!isFirstSetting) {
            isFirstSetting = true;
            FirebaseEvents.insertMobileBrand();
        }
        // Selections that arrive before the base class marks the fragment initialised stop here.
        if (!isInit) {
            return;
        }
        if (!isChangeAds) {
            isChangeAds = true;
        }
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_setting;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go to the auth manager after the base handling, and only when a flavor provided
        // one.
        if (mAuthMgr != null)
            mAuthMgr.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAuthMgr != null) {
            mAuthMgr.releaseLoginUi();
        }
    }
}
