/*
 * Reads and writes the notification preferences behind the settings screen. The install and
 * uninstall switches write straight to MMKV keys and default to on. The interception switch, the
 * keyword tags and the per-app switches all edit one shared NotificationSetting object, and each
 * edit then runs save(). initView registers the observer for the view model's "ScanResult" list,
 * and initData later asks the view model to build that list from the setting, so the app list
 * arrives through showApps.
 */
package com.elravan.cleanmaster.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.elravan.cleanmaster.Config;
import com.elravan.cleanmaster.Constant;
import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.entity.notificaion.NotificationAppCarrier;
import com.elravan.cleanmaster.entity.notificaion.NotificationSetting;
import com.elravan.cleanmaster.holder.AppSwitchViewHolder;
import com.elravan.cleanmaster.holder.NotificationSectionViewHolder;
import com.elravan.cleanmaster.holder.SectionListAdapter;
import com.elravan.cleanmaster.ui.appmgr.AppInfo;
import com.elravan.cleanmaster.viewmodel.NotificationViewModel;
import com.elravan.kit.base.BaseActivity;
import com.elravan.kit.widget.VRecyclerView;
import com.z048.common.utils.MmkvUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Notification settings: install and uninstall notifications on or off, interception on or off,
 * blocked keywords, and per app whether its notifications are intercepted. Every change is saved
 * at once.
 */
public class NotificationSettingsActivity extends BaseActivity<NotificationViewModel> {

    @BindView(R.id.switchView)
    CompoundButton mSwitchInstall;
    @BindView(R.id.switch_compat)
    CompoundButton mSwitchUninstall;
    @BindView(R.id.turnon)
    CompoundButton mSwitchIntercept;
    @BindView(R.id.et)
    EditText mEtKeyword;
    @BindView(R.id.add)
    View mAddKeyword;
    @BindView(R.id.flow)
    LinearLayout mKeywordsLayout;
    @BindView(R.id.recyclerView)
    VRecyclerView mRecyclerView;

    /**
     * Loaded in initData. Every edit changes this one object in place and then calls save(), so
     * Config and MMKV always receive the whole setting.
     */
    NotificationSetting mSetting;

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
        return R.layout.activity_notification_settings;
    }

    @Override
    public void initView() {
        mViewModel.withMutable("ScanResult", List.class).observe(this, this::showApps);
        // The value is restored before the listener is attached, so setting the saved state does
        // not write it back.
        mSwitchInstall.setChecked(MmkvUtil.getBoolean(Constant.KEY_NOTIFICATION_STATE_INSTALL, true));
        mSwitchInstall.setOnCheckedChangeListener((b, on) -> MmkvUtil.put(Constant.KEY_NOTIFICATION_STATE_INSTALL, on));
        mSwitchUninstall.setChecked(MmkvUtil.getBoolean(Constant.KEY_NOTIFICATION_STATE_UNINSTALL, true));
        mSwitchUninstall.setOnCheckedChangeListener((b, on) -> MmkvUtil.put(Constant.KEY_NOTIFICATION_STATE_UNINSTALL, on));
        mAddKeyword.setOnClickListener(this::onAddKeywordClicked);
    }

    @Override
    public void initData() {
        mSetting = Config.get().getNotificationSetting();
        // When Config holds no setting yet, a fresh one is built and saved at once so that later
        // reads find it.
        if (mSetting == null) {
            mSetting = NotificationSetting.getInstance(getApplicationContext());
            save();
        }
        mSwitchIntercept.setChecked(mSetting.isAvailable());
        mSwitchIntercept.setOnCheckedChangeListener((b, on) -> {
            mSetting.setAvailable(on);
            save();
        });
        showKeywords();
        // The app list comes back later through the "ScanResult" observer registered in initView,
        // not as a return value.
        mViewModel.getInstallList(getApplicationContext(), mSetting);
    }

    /**
     * Writes to both the in-memory Config and MMKV, so this process and later launches see the
     * same setting.
     */
    void save() {
        Config.get().setNotificationSetting(mSetting);
        MmkvUtil.put(Constant.KEY_NOTIFICATION_SETTING, mSetting);
    }

    public void onAddKeywordClicked(View v) {
        // Trimmed first, so " ads " and "ads" count as the same keyword, and blank input adds
        // nothing.
        String keyword = mEtKeyword.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) return;
        if (mSetting.getInterceptKeywords().contains(keyword)) {
            Toast.makeText(this, R.string.notification_keywords_exist, Toast.LENGTH_SHORT).show();
            return;
        }
        mSetting.getInterceptKeywords().add(keyword);
        save();
        mEtKeyword.setText("");
        showKeywords();
    }

    /**
     * One tag per keyword; tapping a tag removes that keyword.
     */
    void showKeywords() {
        // The tags are rebuilt from the list on each change; clearing the old ones first keeps
        // them from appearing twice.
        mKeywordsLayout.removeAllViews();
        for (String keyword : mSetting.getInterceptKeywords()) {
            TextView tag = (TextView) LayoutInflater.from(this).inflate(R.layout.view_keyword_tag, mKeywordsLayout, false);
            tag.setText(keyword);
            tag.setOnClickListener(v -> {
                // Removes the first entry equal to this tag's text; duplicates cannot exist
                // because onAddKeywordClicked rejects them.
                mSetting.getInterceptKeywords().remove(keyword);
                save();
                showKeywords();
            });
            mKeywordsLayout.addView(tag);
        }
    }

    /**
     * Allowed apps first, then blocked ones; each section is followed by its apps.
     */
    void showApps(List list) {
        List<NotificationAppCarrier> carriers = list;
        // Rows interleave each carrier with its apps. For example, carrier A with apps a1 and a2
        // and carrier B with b1 give A, a1, a2, B, b1. The carrier class is passed to the adapter
        // together with a layout and holder for each kind of row.
        List<Object> rows = new ArrayList<>();
        for (NotificationAppCarrier carrier : carriers) {
            rows.add(carrier);
            rows.addAll(carrier.getAppInfos());
        }
        mRecyclerView.setAdapter(new SectionListAdapter(rows, NotificationAppCarrier.class,
                R.layout.adapter_section_notification_app, NotificationSectionViewHolder::new,
                R.layout.adapter_notification_app_item, view -> new AppSwitchViewHolder(view, this::onAppSwitched)));
    }

    /**
     * A switched-on app is intercepted; a switched-off one goes on the never-intercept list.
     */
    void onAppSwitched(AppInfo appInfo, boolean intercept) {
        // Every copy of the package is removed first, so the list never holds it twice; switching
        // interception on then just leaves it out.
        mSetting.getUnInterceptPackages().removeAll(Collections.singletonList(appInfo.getPackageName()));
        if (!intercept) mSetting.getUnInterceptPackages().add(appInfo.getPackageName());
        save();
    }
}
