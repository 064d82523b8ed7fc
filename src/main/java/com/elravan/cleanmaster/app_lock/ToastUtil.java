package com.elravan.cleanmaster.app_lock;

import android.widget.Toast;

import com.elravan.kit.base.BaseApplication;

/**
 * Short toasts shown on the application context, so they outlive the screen that asked.
 */
public class ToastUtil {

    public static void showToast(String text) {
        Toast.makeText(BaseApplication.getInstance(), text, Toast.LENGTH_SHORT).show();
    }
}
