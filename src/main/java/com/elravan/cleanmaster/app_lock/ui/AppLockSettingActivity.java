/*
 * Settings screen for the app lock: it shows stored preferences in switches and rows and writes
 * each change back through MmkvUtil. initData fills the views from storage before initAction
 * attaches the listeners for the main switches, so restoring state does not trigger a write or a
 * service change. Choosing an unlock method with no saved secret first goes to
 * AppLockCreatePasswordActivity, whose result comes back through onActivityResult. A private
 * receiver handles lock-time picks; it is registered in initData and removed in onDestroy.
 */
package com.elravan.cleanmaster.app_lock.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import com.elravan.cleanmaster.Ad_class;
import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.app_lock.LockPatternUtils;
import com.elravan.cleanmaster.app_lock.ToastUtil;
import com.elravan.cleanmaster.app_lock.entity.LockAutoTime;
import com.elravan.cleanmaster.app_lock.entity.LockTime;
import com.elravan.cleanmaster.app_lock.ui.lock.LockTypeController;
import com.elravan.cleanmaster.app_lock.widget.SelectLockTimeDialog;
import com.elravan.cleanmaster.notification.ForegroundService;
import com.elravan.cleanmaster.widget.BackTitleView;
import com.elravan.kit.base.BaseActivity;
import com.z048.common.utils.FingerprintHelper;
import com.z048.common.utils.Logger;
import com.z048.common.utils.MmkvUtil;

/**
 * 应用锁设置界面
 */

public class AppLockSettingActivity extends BaseActivity implements View.OnClickListener, DialogInterface.OnDismissListener {
    /**
     * These fields are filled by AppLockSettingActivity_ViewBinding; they are null before binding
     * and after unbind.
     */
    @BindView(R.id.switch_compat)
    Switch mLockSwitch;
    @BindView(R.id.lock_time)
    TextView mLockTimeView;
    @BindView(R.id.lock_when)
    View mLockWhen;
    @BindView(R.id.lock_screen)
    View mLockScreen;
    @BindView(R.id.backView)
    BackTitleView backView;
    @BindView(R.id.lock_screen_switch)
    Switch mLockScreenSwitchView;
    @BindView(R.id.switch_path_compat)
    Switch switchPath;
    @BindView(R.id.update_unlock_password)
    View updateUnlockPassword;
    @BindView(R.id.update_password_question)
    View updatePasswordQuestion;
    @BindView(R.id.frame)
    View applockClose;
    @BindView(R.id.bottom)
    View bottom;
    @BindView(R.id.unlock_method_fingerprint)
    View fingerprintMethod;
    @BindView(R.id.unlock_method_fingerprint_switch)
    Switch fingerprintMethodSwitch;
    @BindView(R.id.unlock_method_pattern)
    View patternMethod;
    @BindView(R.id.unlock_method_number)
    View numberMethod;
    @BindView(R.id.lock_tip)
    TextView mLockTipView;

    /**
     * Action the receiver below listens for; its intent carries a LockAutoTime under "info" and an
     * "isLast" flag.
     */
    public static final String ON_ITEM_CLICK_ACTION = "on_item_click_action";
    /**
     * Request codes passed to AppLockCreatePasswordActivity; onActivityResult uses them to tell a
     * password change from a first-time creation.
     */
    public static final int REQUEST_CHANGE_PWD = 3;
    public static final int REQUEST_CREATE_PWD = 4;

    private LockSettingReceiver mLockSettingReceiver;
    private SelectLockTimeDialog dialog;
    private LockPatternUtils mLockPatternUtils;
    /**
     * Currently selected method row and its type code; updateCurrentLockMethod keeps the two in
     * step.
     */
    private View lastLockTypeView;
    private int lastLockType;
    private boolean supportFingerprint;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_app_lock_setting;
    }

    @Override
    public int getStatusColor() {
        return R.color.colorPrimaryDark;
    }

    @Override
    public boolean isStatusDark() {
        return !isNightMode();
    }

    @Override
    public void initView() {
        backView.setText(getString(R.string.setting));
    }

    @Override
    public void initData() {
        // Any extras at all hide the close frame and the bottom area; their contents are not read.
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                applockClose.setVisibility(View.GONE);
                bottom.setVisibility(View.GONE);
            }
        }
        // Fingerprint support is only checked from API 23; below that the flag stays false and the
        // row is hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            supportFingerprint = FingerprintHelper.isSupportFingerprint(getApplicationContext());
        }
        if (!supportFingerprint) {
            fingerprintMethod.setVisibility(View.GONE);
        } else {
            // The listener is attached before setChecked, so restoring the stored value (default
            // true) also writes it back when it differs from the switch's current state.
            fingerprintMethodSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
                MmkvUtil.put("LockSetupFingerprint", isChecked);
            });
            fingerprintMethodSwitch.setChecked(MmkvUtil.getBoolean("LockSetupFingerprint", true));
        }
        mLockSettingReceiver = new LockSettingReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ON_ITEM_CLICK_ACTION);
        // From API 33 the receiver is registered as not exported; earlier it is guarded by a
        // package-specific permission string.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mLockSettingReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mLockSettingReceiver, intentFilter, getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
        // One dialog is reused for every lock-time pick; the receiver dismisses it after storing
        // the choice.
        dialog = new SelectLockTimeDialog(this, "");
        dialog.setOnDismissListener(this);
        // Stored states are applied before initAction adds listeners, so these setChecked calls
        // neither write storage nor start or stop the service.
        mLockSwitch.setChecked(MmkvUtil.getBoolean("app_lock_state"));
        mLockTipView.setText(mLockSwitch.isChecked() ? R.string.app_lock_turn_on : R.string.app_lock_turn_off);
        mLockScreenSwitchView.setChecked(MmkvUtil.getBoolean("lock_auto_screen", false));
        mLockTimeView.setText(LockTime.getShowName(MmkvUtil.getString("lock_apart_title", "")));
        initAction();
        // The stored flag means "hide", so the switch shows its inverse and the listener stores
        // the inverse back.
        switchPath.setChecked(!MmkvUtil.getBoolean("lock_is_hide_line", false));
        switchPath.setOnCheckedChangeListener((buttonView, isChecked) -> {
            MmkvUtil.put("lock_is_hide_line", !isChecked);
            if (isChecked) {
                ToastUtil.showToast(getString(R.string.pattern_path_showed));
            } else {
                ToastUtil.showToast(getString(R.string.pattern_path_hidden));
            }

        });
        mLockPatternUtils = new LockPatternUtils(getApplicationContext());
        // Must run before any method row is clicked: updateCurrentLockMethod(int) dereferences
        // lastLockTypeView, which this first call sets.
        updateCurrentLockMethod();

        // lock types: 1 fingerprint, 2 pattern, 3 number
        patternMethod.setOnClickListener(v -> {
            // A method with a saved secret is switched to directly and the storage callback
            // updates the selection; otherwise the user creates one first under
            // REQUEST_CREATE_PWD.
            if (mLockPatternUtils.savedPatternExists()) {
                MmkvUtil.put("LOCK_TYPE_SORTKEY",
                        2, i -> updateCurrentLockMethod(2));
            } else {
                AppLockCreatePasswordActivity.start(this,
                        2, REQUEST_CREATE_PWD);
            }
        });
        numberMethod.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(MmkvUtil.getString("lock_number_pwd"))) {
                MmkvUtil.put("LOCK_TYPE_SORTKEY",
                        3, i -> updateCurrentLockMethod(3));
            } else {
                AppLockCreatePasswordActivity.start(this,
                        3, REQUEST_CREATE_PWD);
            }
        });

        // Changes the secret of whichever method is currently selected.
        updateUnlockPassword.setOnClickListener(v -> AppLockCreatePasswordActivity.start(this, lastLockType, REQUEST_CHANGE_PWD));
        updatePasswordQuestion.setOnClickListener(v -> PasswordQuestionActivity.start(this, 0));
    }

    protected void initAction() {
        mLockWhen.setOnClickListener(this);
        mLockScreen.setOnClickListener(this);
        mLockSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The put callback's Boolean, when non-null, decides whether the app-lock service
            // starts or stops; the tip text below updates at once either way.
            MmkvUtil.put("app_lock_state", isChecked, b -> {
                if (b != null) {
                    Logger.e("lockState=" + MmkvUtil.getBoolean("app_lock_state") + ",b=" + b);
                    if (b) {
                        ForegroundService.startAppLockService();
                    } else {
                        ForegroundService.stopAppLockService();
                    }
                }
            });
            if (isChecked) {
                mLockTipView.setText(R.string.app_lock_turn_on);
            } else {
                mLockTipView.setText(R.string.app_lock_turn_off);
            }
        });
        mLockScreenSwitchView.setOnCheckedChangeListener((buttonView, isChecked) -> MmkvUtil.put("lock_auto_screen", isChecked));
    }

    @Override
    public void onClick(final View view) {
        // The row's action runs in the interstitial's click callback; only lock_when opens the
        // dialog, titled with the stored interval's display name, so a lock_screen click leads to
        // nothing more here.
        Ad_class.showInterstitial(this, new Ad_class.onLisoner() {
            @Override
            public void click() {
                if (view.getId() == R.id.lock_when) {
                    dialog.setTitle(getString(LockTime.getShowName(MmkvUtil.getString("lock_apart_title", ""))));
                    dialog.show();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results do nothing. For a new password the created type comes back as
        // "lockType"; -1 means none was sent and leaves the selection unchanged.
        if (resultCode != RESULT_OK) return;
        if (requestCode == REQUEST_CHANGE_PWD) {
            ToastUtil.showToast(getString(R.string.password_reset_success));
        } else if (requestCode == REQUEST_CREATE_PWD) {
            int lockType = data.getIntExtra("lockType", -1);
            if (lockType != -1) {
                MmkvUtil.put("LOCK_TYPE_SORTKEY",
                        lockType, this::updateCurrentLockMethod);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData.
        unregisterReceiver(mLockSettingReceiver);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }

    private class LockSettingReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // isLast, true when the extra is absent, picks the stored mode: true stores an
            // interval of 0 with "lock_auto_screen_time" false, otherwise the item's own time with
            // true. Both branches show the title, store it by its enum name and close the dialog.
            if (intent.getAction().equals(ON_ITEM_CLICK_ACTION)) {
                final LockAutoTime info = intent.getParcelableExtra("info");
                final boolean isLast = intent.getBooleanExtra("isLast", true);
                if (isLast) {
                    mLockTimeView.setText(info.getTitle());
                    MmkvUtil.put("lock_apart_title",
                            LockTime.getEnumName(info.getTitle()));
                    MmkvUtil.put("lock_apart_milliseconds", 0L);
                    MmkvUtil.put("lock_auto_screen_time", false);
                } else {
                    mLockTimeView.setText(info.getTitle());
                    MmkvUtil.put("lock_apart_title",
                            LockTime.getEnumName(info.getTitle()));
                    MmkvUtil.put("lock_apart_milliseconds", info.getTime());
                    MmkvUtil.put("lock_auto_screen_time", true);
                }
                dialog.dismiss();
            }
        }
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, AppLockSettingActivity.class));
    }

    /**
     * Reads the saved lock type instead of taking one from the caller.
     */
    protected void updateCurrentLockMethod() {
        updateCurrentLockMethod(-1);
    }

    /**
     * With a type, the old row is deselected and the new one selected; for example, moving from
     * pattern to 3 deselects patternMethod and selects numberMethod. With -1,
     * LockTypeController.getLastValidLockType() chooses the row. Either way the change-password
     * row is disabled only while fingerprint is selected.
     */
    protected void updateCurrentLockMethod(int lastType) {
        View currentLockTypeView = null;
        if (lastType != -1) {
            lastLockType = lastType;
            if (lastType == 2) {
                currentLockTypeView = patternMethod;
            } else if (lastType == 3) {
                currentLockTypeView = numberMethod;
            } else if (lastType == 1) {
                currentLockTypeView = fingerprintMethod;
            }
            if (lastLockTypeView != currentLockTypeView) {
                lastLockTypeView.setSelected(false);
                lastLockTypeView = currentLockTypeView;
                lastLockTypeView.setSelected(true);
            }
        } else {
            lastType = LockTypeController.getLastValidLockType();
            lastLockType = lastType;
            if (lastType == 2) {
                lastLockTypeView = patternMethod;
            } else if (lastType == 3) {
                lastLockTypeView = numberMethod;
            } else if (lastType == 1) {
                lastLockTypeView = fingerprintMethod;
            }
            lastLockTypeView.setSelected(true);
        }
        updateUnlockPassword.setEnabled(lastLockTypeView != fingerprintMethod);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Loads the next interstitial each time the screen pauses.
        Ad_class.loadAd(this);
    }
}
