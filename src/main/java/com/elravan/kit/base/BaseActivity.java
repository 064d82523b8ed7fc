package com.elravan.kit.base;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.ColorRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.lifecycle.ViewModelProvider;

import butterknife.ButterKnife;

import com.elravan.cleanmaster.R;
import com.elravan.kit.permission.PermissionChecker;
import com.elravan.kit.platform.IFlavors;

/**
 * Screen base: sets the layout, binds the ButterKnife fields, colours the status bar, then calls
 * initView and initData. mViewModel is made from the VM type argument (none for a raw subclass).
 */
public abstract class BaseActivity<VM extends BaseViewModel> extends AppCompatActivity {
    protected VM mViewModel;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (BaseApplication.getInstance().isScreenForcePortrait()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // A tap on an install notification carries its id, so the notification goes once opened.
        int notifyId = getIntent().getIntExtra(IFlavors.NOTIFY_ID, 0);
        if (notifyId != 0) NotificationManagerCompat.from(this).cancel(notifyId);
        Class<? extends BaseViewModel> vmClass = BaseApplication.typeArgument(getClass(), BaseViewModel.class);
        if (vmClass != null) mViewModel = (VM) new ViewModelProvider(this).get(vmClass);
        setContentView(getLayoutResID());
        ButterKnife.bind(this);
        setStatusBar(this, getStatusColor(), isStatusDark());
        initView();
        initData();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionChecker.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @LayoutRes
    public abstract int getLayoutResID();

    public abstract void initView();

    public abstract void initData();

    public VM getViewModel() {
        return mViewModel;
    }

    /** True when dark status-bar icons are wanted (a light status bar). */
    public boolean isStatusDark() {
        return false;
    }

    @ColorRes
    public int getStatusColor() {
        return R.color.colorPrimary;
    }

    public boolean isNightMode() {
        return (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
    }

    /** Lets the layout root fit (or not) under the system bars and colours the status bar. */
    public void setFitSystemForTheme(boolean fitSystem, @ColorRes int colorId) {
        View root = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        if (root != null) {
            root.setFitsSystemWindows(fitSystem);
            root.requestApplyInsets();
        }
        setStatusBar(this, colorId, isStatusDark());
    }

    /**
     * A screen opened from a notification with "go_home" returns to the main screen when it is
     * the last one of its task.
     */
    @Override
    public void finish() {
        if (getIntent().getBooleanExtra(IFlavors.GO_HOME, false) && isTaskRoot()) {
            startActivity(new Intent(this, BaseApplication.getInstance().getFlavors().mainActivityClass()));
        }
        super.finish();
    }

    static void setStatusBar(Activity activity, @ColorRes int colorId, boolean darkIcons) {
        Window window = activity.getWindow();
        window.setStatusBarColor(ContextCompat.getColor(activity, colorId));
        new WindowInsetsControllerCompat(window, window.getDecorView()).setAppearanceLightStatusBars(darkIcons);
    }
}
