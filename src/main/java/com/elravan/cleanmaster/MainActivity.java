/*
 * Hosts the app's four-tab main screen and sends each kind of incoming event to the right place.
 * initData reads the low-RAM flag once into lowRam, builds the tab data to match it and registers
 * this activity as the tab layout's callback. The layout then asks bindFragment for each tab's
 * fragment and createHolder for each tab view, so both must agree with that flag. Startup and each
 * new intent go through getNewIntents, which opens permission or usage-access flows. Activity
 * results and permission results are passed on to whichever tab fragment is current.
 */
package com.elravan.cleanmaster;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elravan.cleanmaster.entity.TabInfo;
import com.elravan.cleanmaster.firebase.FirebaseEvents;
import com.elravan.cleanmaster.holder.LottieTabHolder;
import com.elravan.cleanmaster.holder.TabHolder;
import com.elravan.cleanmaster.home.HomeNewFragment;
import com.elravan.cleanmaster.notification.ForegroundService;
import com.elravan.cleanmaster.ui.AppUsageActivity;
import com.elravan.cleanmaster.ui.DataMonitoringActivity;
import com.elravan.cleanmaster.ui.FreeMemoryActivity;
import com.elravan.cleanmaster.ui.ManagerSoftwareActivity;
import com.elravan.cleanmaster.ui.OurGarbageCleanActivity;
import com.elravan.cleanmaster.ui.UsageDataAccessActivity;
import com.elravan.cleanmaster.ui.dialog.ExitAppDialog;
import com.elravan.cleanmaster.ui.dialog.ServerMaintainDialog;
import com.elravan.cleanmaster.ui.dialog.UpdateDialog;
import com.elravan.cleanmaster.ui.fragment.FileMgrFragment;
import com.elravan.cleanmaster.ui.fragment.SettingFragment;
import com.elravan.cleanmaster.ui.fragment.ToolboxFragment;
import com.elravan.cleanmaster.widget.ITabHolder;
import com.elravan.cleanmaster.widget.ITabLayout;
import com.elravan.kit.base.BaseActivity;
import com.elravan.kit.base.BaseApplication;
import com.elravan.kit.base.BaseFragment;
import com.elravan.kit.bean.Account;
import com.elravan.kit.bean.item.UpdateInfo;
import com.elravan.kit.permission.PermissionChecker;
import com.z048.common.utils.Logger;
import com.z048.common.utils.MmkvUtil;
import com.z048.common.utils.PermissionsUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements ITabLayout.OnBindFragmentCallBack, LifecycleObserver {


    @BindView(R.id.tablayout)
    ITabLayout mTabLayout;

    /**
     * Created on the first back press and reused after that; onPause dismisses it if it is still
     * showing.
     */
    ExitAppDialog mExitAppDialog;
    // Read once: Config.init sets the flag on an io thread, and the tab data and holders must agree.
    private boolean lowRam;

    @Override
    public void initView() {
        ForegroundService.start(false);
    }

    @Override
    public void initData() {
        List<TabInfo> tabInfos = new ArrayList<>();

        lowRam = Config.get().isIsLowRamDevice();
        // Low-RAM devices get static icon tabs only; other devices also get a Lottie animation
        // file for each tab, which createHolder pairs with LottieTabHolder.
        if (lowRam) {
            tabInfos.add(new TabInfo(R.mipmap.ic_boost1));
            tabInfos.add(new TabInfo(R.mipmap.ic_file1));
            tabInfos.add(new TabInfo(R.mipmap.ic_more1));
            tabInfos.add(new TabInfo(R.mipmap.ic_setting1));
        } else {
            tabInfos.add(new TabInfo(R.mipmap.ic_boost, "rocket1.json"));
            tabInfos.add(new TabInfo(R.mipmap.ic_file, "file2.json"));
            tabInfos.add(new TabInfo(R.mipmap.ic_more, "more3.json"));
            tabInfos.add(new TabInfo(R.mipmap.ic_setting, "ic_tab_setting_s.json"));
        }
        // The callback is registered before setData, so it is already in place when the layout
        // receives its tab data.
        mTabLayout.setOnBindFragmentCallBack(this);
        mTabLayout.setData(tabInfos, 0);

        FirebaseEvents.insertMobileInfo(this);

        // The update check runs only for build flavors that support it.
        if (CustomApplication.getInstance().getFlavors().isSupportUpdate()) {
            requestAppUpdate();
        }

        Account account = CustomApplication.getInstance().getAccountConfig().getAccount();
        // Each link of the account chain is null-checked, so the maintenance dialog appears only
        // when the full configuration exists and its maintain flag is true.
        if (account != null && account.getInitInfo() != null
                && account.getInitInfo().getConfiguration() != null
                && account.getInitInfo().getConfiguration().isMaintain()) {
            ServerMaintainDialog serverMaintainDialog = new ServerMaintainDialog(this);
            serverMaintainDialog.show();
        }
        // Extras from the launching intent are handled here; intents that arrive later come
        // through onNewIntent.
        getNewIntents(getIntent());

    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_our;
    }

    public int getTabContentHeight() {
        // The bottom edge of the tab layout's frame layout, in pixels, taken from its last layout
        // pass.
        return mTabLayout.mFrameLayout.getBottom();
    }

    public ITabLayout getTabLayout() {
        return mTabLayout;
    }

    @Override
    public Fragment bindFragment(int position) {
        // The position order matches the tabInfos order in initData. Any position other than 0, 1
        // or 2, including 3, gets SettingFragment.
        if (position == 0) {
            return new HomeNewFragment();
        }
        if (position == 1) {
            return new FileMgrFragment();
        }
        if (position == 2) {
            return new ToolboxFragment();
        }
        return new SettingFragment();
    }

    @Override
    public ITabHolder<TabInfo> createHolder(ViewGroup parent, int viewType) {
        // This must follow the same lowRam value that chose the tab data. Plain icon entries use
        // TabHolder, and entries with Lottie file names use LottieTabHolder.
        if (lowRam) {
            return new TabHolder(parent);
        }

        return new LottieTabHolder(parent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the fragment of the visible tab gets the result; fragments on other tabs never see
        // it.
        if (mTabLayout.getCurrentFragment() != null)
            mTabLayout.getCurrentFragment().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (mTabLayout.getCurrentFragment() != null)
            mTabLayout.getCurrentFragment().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onBackPressed() {
        if (mExitAppDialog == null)
            mExitAppDialog = new ExitAppDialog(this);
        // Only even tab positions (0 and 2) get onWait before the exit dialog appears; positions 1
        // and 3 skip it.
        if (mTabLayout.getCurrentItem() % 2 == 0) {
            BaseFragment baseFragment = (BaseFragment) mTabLayout.getCurrentFragment();
            if (baseFragment != null)
                baseFragment.onWait();
        }
        // super.onBackPressed is never called, so back does not finish the activity here. Leaving
        // is left to the exit dialog.
        if (mExitAppDialog != null)
            mExitAppDialog.showAd();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mExitAppDialog != null && mExitAppDialog.isShowing()) {
            mExitAppDialog.dismiss();
        }
    }

    /**
     * The same-day check runs on an io thread, and its result is handled on the main thread, where
     * dialogs can be shown. The app's update request is made only when that check emits false.
     */
    private void requestAppUpdate() {
        // Emits true when an update check was already done today
        Observable.just(System.currentTimeMillis()).map(aLong -> (Boolean) SameDayChecker.INSTANCE.apply(aLong))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(requested -> {
                    if (!requested) {
                        BaseApplication.getInstance().requestAppUpdate(MainActivity.this,new Observer<UpdateInfo>() {

                            @Override
                            public void onChanged(UpdateInfo updateInfo) {
                                // The timestamp is saved before the null check, so a check that
                                // finds no update still counts as done.
                                MmkvUtil.put("update_lasttime", System.currentTimeMillis());
                                if (updateInfo != null) {
                                    UpdateDialog updateDialog = new UpdateDialog(MainActivity.this);
                                    updateDialog.setData(updateInfo);
                                    updateDialog.show();
                                }
                            }
                        });
                    } else {
                        Logger.d("today requested..");
                    }
                });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        getNewIntents(intent);
    }

    private void getNewIntents(Intent intent) {
        // An intent without extras is ignored, which covers a normal launch.
        if(intent==null||intent.getExtras()==null)
            return;
        // "noPermission" picks the flow. 0 asks for storage permission and then opens garbage
        // cleaning; 1 to 4 open usage-access for a target screen. A missing value (-1) or any
        // other value is ignored.
        int type = intent.getIntExtra("noPermission", -1);
        if (type == 0) {
            // The storage-permission flow starts only once the tab layout holds at least one
            // fragment; without one, a type 0 request is dropped.
            if (mTabLayout.getFragmentList().size() > 0)
                new PermissionChecker(this,PermissionsUtils.STORAGE_PERMISSIONS,new Intent(MainActivity.this, OurGarbageCleanActivity.class)).request();
        } else if (type == 1) {
            UsageDataAccessActivity.start(this, FreeMemoryActivity.class.getName());
        } else if (type == 2) {
            UsageDataAccessActivity.start(this, ManagerSoftwareActivity.class.getName());
        } else if (type == 3) {
            UsageDataAccessActivity.start(this, DataMonitoringActivity.class.getName());
        } else if (type == 4) {
            UsageDataAccessActivity.start(this, AppUsageActivity.class.getName());
        }

    }

}
