/*
 * Lists the CPU details in display order, each pairing a /proc/cpuinfo key with a string resource
 * for its label.
 */
package com.elravan.cleanmaster.utils;

import com.elravan.cleanmaster.R;

public enum CPUSort {
    PROCESSOR("processor", R.string.cpu_processor),
    HAREWARE("hardware",R.string.cpu_hardware),
    /**
     * Entries with an empty key are filled by CPUMgr from other sources instead of the cpuinfo
     * lookup.
     */
    SUPPORTED_ABIS("",R.string.cpu_supported_abis),
    TEMPERATURE("",R.string.cpu_temperature),
    CORES("",R.string.cpu_cores),
    MAX_FREQ("",R.string.cpu_max_freq),
    MIN_FREQ("",R.string.cpu_min_freq),
    RUNNING_CORES("",R.string.cpu_running_cores),
    BOGOMIPS("bogomips",R.string.cpu_bogomips),
    FEATURES("features",R.string.cpu_features),
    GOVERNOR("",R.string.cpu_current_governor),
    AVAILABLE_GOVERNORS("",R.string.cpu_available_governors);
    String key;
    int name;

    private CPUSort(String key, int nameId) {
        this.key = key;
        this.name =nameId;
    }

    public int getName() {
        return name;
    }

    public String getKey() {
        return key;
    }
}
