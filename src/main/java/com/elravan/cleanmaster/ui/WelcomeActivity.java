/*
 * Splash screen that decides between a first-start consent panel and a timed hand-off to
 * MainActivity, based on a persisted boolean stored under key. On first start the progress bar is
 * hidden and the ViewStub is inflated with a privacy and terms panel whose "try" button clears the
 * flag and opens MainActivity at once. On later starts several delayed launches are queued on
 * mHandler, and launchMain opens MainActivity only for the first one that runs. onDestroy removes
 * every pending callback, so nothing queued runs after the activity is gone.
 */
package com.elravan.cleanmaster.ui;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.elravan.cleanmaster.MainActivity;
import com.elravan.cleanmaster.R;
import com.elravan.kit.base.BaseActivity;
import com.z048.common.utils.MmkvUtil;

public class WelcomeActivity extends BaseActivity {
    @BindView(R.id.debug)
    ImageView mTvDebug;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.viewstub)
    ViewStub viewStub;//需要延时显示的内容

    boolean debugMode;
    String key = "isFirstStart";

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the activity, so
     * every posted Runnable runs on that thread.
     */
    Handler mHandler = new Handler();


    @Override
    public void initData() {
        Log.e("ff", "");
    }

    @Override
    public boolean isStatusDark() {
        // Status bar icons are dark in day mode and light in night mode.
        return !isNightMode();
    }

    @Override
    public void initView() {
        // The default is true, so a fresh install takes this branch; it turns false only when
        // btnTry is pressed in onViewClick.
        if (MmkvUtil.getBoolean(key, true)) {
            progressBar.setVisibility(View.INVISIBLE);//隐藏加载进度
            // setPolicy must run before any click on iv, because it is what assigns button.
            setPolicy();
            logIfDebug(debugMode);
        } else {
            // Three launches are queued: one at 250 ms here, a fallback at 4000 ms, and one at 650
            // ms from jumpAfterDelay when debugMode is false. The earliest one opens MainActivity
            // and finishes, and launchMain's guard turns the later ones into no-ops.
            prepareToJump(250);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    jumpIfAlive();
                }
            }, 4000);
            jumpAfterDelay(debugMode);
        }
    }

    public void logIfDebug(boolean debugMode) {
        if (debugMode) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    logDebug();
                }
            });
        }
    }

    public void logDebug() {
        Log.e("ff", "");
    }

    /**
     * When the 4000 ms fallback fires, this queues yet another 250 ms launch, but only if the
     * activity is neither destroyed nor finishing.
     */
    public void jumpIfAlive() {
        if (!isDestroyed() && !isFinishing()) {
            prepareToJump(250);
        }
    }

    /**
     * When debugMode is true, no launch is queued here and only a log call is posted.
     */
    public void jumpAfterDelay(boolean debugMode) {
        if (debugMode) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    logDebugPost();
                }
            });
        } else {
            prepareToJump(650);
        }
    }

    public void logDebugPost() {
        Log.e("ff", "");
    }

    /**
     * The launch is scheduled first and the progress bar is hidden immediately, so the bar is gone
     * for the whole delay.
     */
    public void prepareToJump(long delay) {
        startMain(delay);
        progressBar.setVisibility(View.INVISIBLE);//隐藏加载进度
    }

    @Override
    public int getStatusColor() {
        return R.color.colorPrimaryDark;
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_welcome;
    }

    /**
     * A ViewStub can be inflated only once, so this may run a single time per activity instance;
     * initView calls it only on the first-start path.
     */
    private void setPolicy() { //设置协议内容
        viewStub.setLayoutResource(R.layout.view_splash_start);
        View view = viewStub.inflate();
        button = view.findViewById(R.id.btnTry);
        TextView tvPrivacy = view.findViewById(R.id.privacyPolicyView);
        tvPrivacy.setOnClickListener(onClickListener);
        TextView tvService = view.findViewById(R.id.termsOfServiceView);
        tvService.setOnClickListener(onClickListener);
        ImageView iv = view.findViewById(R.id.iv);
        iv.setOnClickListener(onClickListener);
        button.setOnClickListener(onClickListener);
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onViewClick(v);
        }
    };
    Button button;

    /**
     * All four clickable views in the inflated panel share this dispatcher, which switches on the
     * view id.
     */
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btnTry:
                // The flag is written before launching, so the next cold start skips the panel and
                // goes straight to the timed launch.
                MmkvUtil.put(key, false); //点击try now看下首页，第二次直接进首页
                startMain(0);
                break;
            case R.id.iv:
                // iv acts as a toggle that blocks the button while selected. The first tap selects
                // it and disables the button; a second tap deselects it and enables the button
                // again.
                view.setSelected(!view.isSelected());
                button.setEnabled(!view.isSelected());
                break;
            case R.id.privacyPolicyView:
                // Index 0 is passed for the privacy view and 1 for the terms view; the button
                // stays on this screen underneath.
                StaticPageActivity.startStaticPage(this, 0);
                break;
            case R.id.termsOfServiceView:
                StaticPageActivity.startStaticPage(this, 1);
                break;
        }
    }

    /**
     * Every finish, including those from startMain and launchMain, plays the custom enter and exit
     * animations.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.enter_anim, R.anim.exit_anim);
    }

    /**
     * A positive delay goes through launchMain and its guard. A delay of 0 starts MainActivity at
     * once with no guard; the button path uses this.
     */
    private void startMain(long delay) {
        if (delay > 0) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    launchMain();
                }
            }, delay);
        } else {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    public void launchMain() {
        if (isFinishing() || isDestroyed()) return; // an earlier posted launch already went
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * Clearing with a null token drops every Runnable still queued, including the 4000 ms fallback
     * and any later launches.
     */
    @Override
    protected void onDestroy() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
}
