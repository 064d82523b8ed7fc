/*
 * Base for permission guide screens: it reads the description and name string ids and an optional
 * target class from the intent, and plays a looping tap animation. One second later, a callback
 * posted to the application turns the switch on. Subclasses decide how to reach the target in
 * startToTarget, and isDoFinish, set on back and on destroy, tells them to stop polling or
 * navigating.
 */
package com.elravan.cleanmaster.ui;

import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.widget.CustomLottieView;
import com.elravan.kit.base.BaseActivity;
import com.elravan.kit.base.BaseApplication;
import com.z048.common.utils.StringUtil;
import com.z048.common.utils.TextColor;

public abstract class PermissionGuideActivity extends BaseActivity {


    /**
     * Shared stop flag: it is set when the screen leaves or has already navigated, and subclasses
     * check it before acting again.
     */
    protected boolean isDoFinish;
    protected int descriptionId;
    protected int nameId;
    protected Class clasz;
    @BindView(R.id.tip)
    TextView tipView;
    @BindView(R.id.switchView)
    Switch switchView;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.lottieView)
    CustomLottieView lottieAnimationView;


    @Override
    public void initView() {
        // When the extras are absent, the usage-access strings are used. Subclasses may overwrite
        // both ids after this method returns.
        descriptionId = getIntent().getIntExtra("descriptionId", R.string.usage_access_alert);
        nameId = getIntent().getIntExtra("nameId", R.string.usage_access);
        String stringExtra = getIntent().getStringExtra("clasz");
        // A missing or empty extra, or a class name that cannot be found, leaves clasz null.
        if (!TextUtils.isEmpty(stringExtra)){
            try {
                clasz = Class.forName(stringExtra);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        lottieAnimationView.setAnimation("finger_tap.json");
        lottieAnimationView.setRepeatCount(ValueAnimator.INFINITE);
        lottieAnimationView.playAnimation();
        // The callback is posted through the application object rather than a view, so onDestroy
        // has to remove it explicitly.
        BaseApplication.getInstance().postDelay(checkRunnable, 1000);
    }


    private Runnable checkRunnable = new Runnable() {
        @Override
        public void run() {
            // The guard covers a callback that runs after the screen has started finishing.
            if (isFinishing() || isDestroyed()) return;
            switchView.setChecked(true);
        }
    };

    @Override
    public void initData() {
        // The description string holds a placeholder that is filled with the name string in
        // colorPrimary, while the rest of the text stays darker gray.
        textView.setText(StringUtil.createMultiColorCharSequencePlaceholder(getResources(), descriptionId, android.R.color.darker_gray, new TextColor(nameId, R.color.colorPrimary)));
    }

    public abstract void startToTarget();

    public abstract void notifyNotification();

    @Override
    protected void onDestroy() {
        // The pending switch callback is removed so it does not run after the activity is
        // destroyed, and any running permission poll stops on its next tick.
        isDoFinish = true;
        if (checkRunnable !=null) BaseApplication.getInstance().removeCallbacks(checkRunnable);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        isDoFinish = true;
        super.onBackPressed();
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_usage_data_access;
    }

    @Override
    public int getStatusColor() {
        return R.color.colorPrimaryDark;
    }


}
