/*
 * Holds a section number and its data, with a sectionCheckNotify that only logs.
 * SectionCheckedViewHolder subclasses it anonymously to add real behaviour.
 */
package com.elravan.cleanmaster.ui.home.view;

import android.util.Log;

public class SectionNotifyer<D> implements SectionCheckedNotifyer<D>{
    int section;
    D data;

    @Override
    public void sectionCheckNotify() {
        Log.e("ff", "");
    }

    public void setSection(int section) {
        this.section = section;
    }

    public void setData(D data) {
        this.data = data;
    }

    public int getSection() {
        return section;
    }

    public D getData() {
        return data;
    }
}
