/*
 * Named group of AppLockInfo entries; getData returns the live list, which setList replaces by
 * reference.
 */
package com.elravan.cleanmaster.app_lock.entity;

import java.util.ArrayList;
import java.util.List;

public class LockAppCategory {
    private List<AppLockInfo> list = new ArrayList<>();

    private String title;

    public LockAppCategory(String title) {
        this.title = title;
    }

    public List<AppLockInfo> getData() {
        return list;
    }

    public void setList(List<AppLockInfo> list) {
        this.list = list;
    }

    public String getTitle() {
        return title;
    }
}
