/*
 * Holds total and used RAM in bytes with formatted size strings and a used percentage. Each size
 * setter also refreshes its formatted string, so a string stays null until the matching setter has
 * run.
 */
package com.elravan.cleanmaster.ui.home.accelerate;

import com.z048.common.utils.StringUtil;

public class AccelerateTotal {

    private long ramTotalSize;
    private long ramUsedSize;

    private String ramTotalFormatSize;
    private String ramUsedFormatSize;

    private double persent;


    public long getRamTotalSize() {
        return ramTotalSize;
    }

    public void setRamTotalSize(long ramTotalSize) {
        this.ramTotalSize = ramTotalSize;
        ramTotalFormatSize = StringUtil.formatFileSize(ramTotalSize);
    }

    public long getRamUsedSize() {
        return ramUsedSize;
    }

    public void setRamUsedSize(long ramUsedSize) {
        this.ramUsedSize = ramUsedSize;
        ramUsedFormatSize = StringUtil.formatFileSize(ramUsedSize);
    }

    public String getRamTotalFormatSize() {
        return ramTotalFormatSize;
    }

    public String getRamUsedFormatSize() {
        return ramUsedFormatSize;
    }

    /**
     * Returns the primitive boxed as Double; the value is 0.0 until setPersent is called.
     */
    public Double getPersent() {
        return persent;
    }

    public void setPersent(double persent) {
        this.persent = persent;
    }
}
