package com.elravan.cleanmaster.entity;

import java.io.Serializable;

/**
 * An app whose background processes were freed, kept in the "freeMemory_app_list" map under its
 * package name. lastFreed is the epoch-millisecond time of the last release.
 */
public class FreeMemoryApp implements Serializable {
    private final String packageName;
    private String name;
    private long lastFreed;

    public FreeMemoryApp(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getLastFreed() {
        return lastFreed;
    }

    public void setLastFreed(long lastFreed) {
        this.lastFreed = lastFreed;
    }
}
