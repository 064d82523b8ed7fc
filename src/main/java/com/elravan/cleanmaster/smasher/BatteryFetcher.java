package com.elravan.cleanmaster.smasher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.entity.BatteryInfo;
import com.z048.common.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens to ACTION_BATTERY_CHANGED while at least one callback is registered and hands each
 * reading, as a BatteryInfo, to every callback. The broadcast is sticky, so a new callback gets
 * the current state right away.
 */
public class BatteryFetcher extends BroadcastReceiver {

    private static final BatteryFetcher INSTANCE = new BatteryFetcher();
    private Context context;
    private final List<BatteryInfoCallback> callbacks = new ArrayList<>();
    private BatteryInfo last;

    public static BatteryFetcher get() {
        return INSTANCE;
    }

    public void init(BatteryInfoCallback callback) {
        if (callbacks.contains(callback)) return;
        callbacks.add(callback);
        if (callbacks.size() == 1) {
            context = Utils.getApplicationByReflection();
            Intent sticky = context.registerReceiver(this, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            if (sticky != null) last = read(sticky);
        }
        if (last != null) callback.callback(last);
    }

    /**
     * The receiver is unregistered once the last callback is gone.
     */
    public void release(BatteryInfoCallback callback) {
        if (callbacks.remove(callback) && callbacks.isEmpty()) {
            context.unregisterReceiver(this);
            last = null;
        }
    }

    @Override
    public void onReceive(Context ctx, Intent intent) {
        last = read(intent);
        for (BatteryInfoCallback callback : new ArrayList<>(callbacks)) {
            callback.callback(last);
        }
    }

    /**
     * Temperature comes in tenths of a degree (315 gives "31.5") and voltage in millivolts (4200
     * gives "4.2"). Health, plug and status codes index the battery_* string arrays.
     */
    BatteryInfo read(Intent intent) {
        BatteryInfo info = new BatteryInfo();
        info.temperature = String.valueOf(intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10f);
        info.voltage = String.valueOf(intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0) / 1000f);
        info.level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        info.scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        info.technology = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
        int health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_UNKNOWN);
        info.health = text(R.array.battery_health, health);
        info.isHealth = health == BatteryManager.BATTERY_HEALTH_GOOD;
        info.plugged = text(R.array.battery_plugged, intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0));
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
        info.status = text(R.array.battery_status, status);
        info.isCharing = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
        return info;
    }

    /**
     * A code the array does not cover reads as its first entry ("Unknown" / "Battery").
     */
    private String text(int arrayRes, int index) {
        String[] texts = context.getResources().getStringArray(arrayRes);
        return texts[index >= 0 && index < texts.length ? index : 0];
    }
}
