package com.elravan.cleanmaster.smasher;

import com.elravan.cleanmaster.entity.BatteryInfo;

/**
 * Receives every battery reading BatteryFetcher takes, on the main thread.
 */
public interface BatteryInfoCallback {
    void callback(BatteryInfo info);
}
