/*
 * Declares the flavor hooks the cleaner needs on top of IFlavors: day/night handling, auto-clean
 * and update switches, the activity class each feature should open, and scan interval timestamps.
 */
package com.elravan.cleanmaster;

import android.app.Activity;

import com.elravan.kit.platform.IFlavors;

public interface CleanFlavors extends IFlavors {

    /**
     * Shared fallback an implementation can delegate to; isSupportUpdate ignores its argument and
     * returns true.
     */
    final class Defaults{

        public static boolean isSupportUpdate(CleanFlavors cleanFlavors){
            return true;
        }
    }

    void setDayNightAction(int dayNightAction);
    void configDayNight();
    boolean isConfigAutoClean();
    /**
     * Implementations without their own rule can return Defaults.isSupportUpdate(this).
     */
    boolean isSupportUpdate();
    Class<? extends Activity> accelerateActivityClass();
    Class<? extends Activity> cpuCoolingActivityClass();
    Class<? extends Activity> safetyActivityClass();
    Class<? extends Activity> cleanGarbageActivityClass();
    long getScanFreeIntervalTimestamp();
    long getKeepExcellentIntervalTimestamp();
    boolean isNeedScanMemoryGarbageForGeneral();
}
