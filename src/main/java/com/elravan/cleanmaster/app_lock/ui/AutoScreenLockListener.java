/*
 * Shared checkbox listener that saves the switch state under "lock_auto_screen" in MMKV storage;
 * the private constructor leaves INSTANCE as the only instance.
 */
package com.elravan.cleanmaster.app_lock.ui;

import android.util.Log;
import android.widget.CompoundButton;

import com.z048.common.utils.MmkvUtil;

public final class AutoScreenLockListener
        implements CompoundButton.OnCheckedChangeListener {
    public static final AutoScreenLockListener INSTANCE=new AutoScreenLockListener();

    private AutoScreenLockListener() {
        Log.e("fff","");
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean enable) {
        MmkvUtil.put("lock_auto_screen", enable);
    }
}
