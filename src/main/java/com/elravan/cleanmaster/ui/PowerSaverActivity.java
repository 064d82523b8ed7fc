/*
 * Battery dashboard. It registers with BatteryFetcher in initView and redraws temperature,
 * voltage, level, scale, health and charging state each time callback delivers a BatteryInfo. A
 * Lottie animation plays while the screen is visible, and its speed sign follows the charging
 * state. onDestroy releases the views and unregisters from BatteryFetcher. The three buttons go
 * through Ad_class.showInterstitial, and its click callback opens a screen via ItemData with an
 * interceptor that first sends the user to a permission screen when a grant is missing.
 */
package com.elravan.cleanmaster.ui;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.elravan.cleanmaster.Ad_class;
import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.entity.BatteryInfo;
import com.elravan.cleanmaster.smasher.BatteryFetcher;
import com.elravan.cleanmaster.smasher.BatteryInfoCallback;
import com.elravan.cleanmaster.widget.CharingGradientView;
import com.elravan.cleanmaster.widget.CustomLottieView;
import com.elravan.kit.base.BaseActivity;
import com.elravan.kit.base.BaseApplication;
import com.elravan.kit.bean.item.ItemData;
import com.elravan.kit.bean.item.action.StartActivity;
import com.z048.common.utils.PermissionsUtils;

public class PowerSaverActivity extends BaseActivity implements BatteryInfoCallback, View.OnClickListener {


    @BindView(R.id.lottie)
    CustomLottieView lottieView;
    @BindView(R.id.temperature)
    TextView temperature;
    @BindView(R.id.voltage)
    TextView voltage;
    @BindView(R.id.level)
    TextView lvl;
    @BindView(R.id.rongliang)
    TextView rongliang;
    @BindView(R.id.health)
    TextView health;
    @BindView(R.id.logo)
    View logo;
    @BindView(R.id.charing_progerss)
    CharingGradientView charingGradientView;
    @BindView(R.id.charingstats)
    TextView charingstats;


    @BindView(R.id.bt_saving)
    View btSvaing;
    @BindView(R.id.bt_freeup)
    View btFreeUp;
    @BindView(R.id.bt_go)
    View btReport;

    @Override
    public boolean isStatusDark() {
        return !isNightMode();
    }


    @Override
    public int getLayoutResID() {
        return R.layout.activity_power_saver;
    }

    @Override
    public int getStatusColor() {
        return R.color.colorPrimaryDark;
    }


    @Override
    public void initView() {

        // Registers for battery updates; the matching release is in onDestroy.
        BatteryFetcher.get().init(this);

        Ad_class.refreshAd((FrameLayout) findViewById(R.id.native_frame),this);

    }


    @Override
    public void initData() {
        // Starts at -0.5, the speed callback uses while charging, so the first callback changes it
        // only when not charging.
        lottieView.setSpeed(-0.5f);
        lottieView.setRepeatCount(-1);
        btSvaing.setOnClickListener(this);
        btFreeUp.setOnClickListener(this);
        btReport.setOnClickListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != lottieView && lottieView.isAnimating()) {
            lottieView.pauseAnimation();
        }
        Ad_class.loadAd(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (null != lottieView && !lottieView.isAnimating()) {
            lottieView.playAnimation();
        }

    }

    @Override
    public void callback(BatteryInfo info) {
        // Updates can arrive while the activity is closing, so a null info, a finishing activity
        // or a destroyed activity is ignored.
        if (info != null && !isFinishing() && !isDestroyed()) {

            temperature.setText(info.temperature + "°C");
            voltage.setText(info.voltage + "v");
            lvl.setText(info.level + "");
            rongliang.setText(info.scale + "");
            health.setText(info.health);
            health.setSelected(info.isHealth);
            charingstats.setText(getString(info.isCharing ? R.string.power_charing : R.string.power_discharing));

            // Speed changes only when its sign disagrees with the state: negative while charging,
            // 0.5 otherwise. Repeated callbacks in the same state leave it untouched.
            if (info.isCharing && lottieView.getSpeed() >= 0f) {
                lottieView.setSpeed(-0.5f);
            } else if (!info.isCharing && lottieView.getSpeed() < 0f) {
                lottieView.setSpeed(0.5f);
            }

            // The logo's selected state mirrors isCharing and is written only when it differs.
            if (info.isCharing && !logo.isSelected()) {
                logo.setSelected(true);
            } else if (!info.isCharing && logo.isSelected()) {
                logo.setSelected(false);
            }
            charingGradientView.setProgress(info.level, this::onProgressClicked);
        }

    }

    /**
     * Reached only through the handler passed to charingGradientView.setProgress.
     */
    public void onProgressClicked(View v) {
        lottieView.setAnimation("lv10.json");
        lottieView.startAnimation();
    }


    @Override
    protected void onDestroy() {
        // Views are released and BatteryFetcher is unregistered before super.onDestroy runs.
        if (null != charingGradientView) {
            charingGradientView.release();
        }
        if (null != lottieView) {
            lottieView.release();
        }
        BatteryFetcher.get().release(this);
        super.onDestroy();
    }

    @Override
    public void onClick(final View view) {
        // Navigation happens only inside the click callback handed to Ad_class, so no screen opens
        // unless that callback runs.
        Ad_class.showInterstitial(this, new Ad_class.onLisoner() {
            @Override
            public void click() {

                if (view.getId() == R.id.bt_saving) {//省电模式
                    ItemData spec = new ItemData(0, null, PowerSavingModeActivity.class);
                    // The interceptor sends the user to the write-settings grant screen and
                    // returns true when that permission is missing.
                    spec.getAction().setInterceptor(PowerSaverActivity::redirectIfNoWritePermission);
                    ItemData.click(PowerSaverActivity.this, spec);
                } else if (view.getId() == R.id.bt_freeup || view.getId() == R.id.bt_go) {//释放内存

                    Class cls = FreeMemoryActivity.class;
                    // bt_freeup keeps FreeMemoryActivity and bt_go switches to AppUsageActivity;
                    // both need usage access.
                    if (view.getId() == R.id.bt_go) {//电量报告
                        cls = AppUsageActivity.class;
                    }
                    ItemData spec = new ItemData(0, null, cls);
                    // Copied into a final local because cls is reassigned, and the lambda can
                    // capture only an effectively final variable.
                    final Class target = cls;
                    spec.getAction().setInterceptor((la, btd, ex) -> redirectIfNoUsagePermission(target));
                    ItemData.click(PowerSaverActivity.this, spec);
                }
            }
        });
    }

    /**
     * Checks against the activity the application's lifecycle callbacks report as current. When
     * there is none it returns false and redirects nowhere. The grant screen is always given
     * PowerSavingModeActivity as its follow-up.
     */
    static boolean redirectIfNoWritePermission(StartActivity la, ItemData btd, Runnable ex) {
        Activity current = BaseApplication.getInstance().getLifecycleCallbacks().current();
        if (current != null && !PermissionsUtils.isSettingsSystemCanWrite(current)) {
            SettingSystemWriteActivity.start(current, PowerSavingModeActivity.class.getName());
            return true;
        }
        return false;
    }

    /**
     * Same as above for usage access. The grant screen is given the chosen screen's name as its
     * follow-up target.
     */
    static boolean redirectIfNoUsagePermission(Class target) {
        Activity current = BaseApplication.getInstance().getLifecycleCallbacks().current();
        if (current != null && !PermissionsUtils.checkUsagePermission(current)) {
            UsageDataAccessActivity.start(current, target.getName());
            return true;
        }
        return false;
    }
}
