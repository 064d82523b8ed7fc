/*
 * Serializable holder with display fields (type, icon, title, subtitle), a set of int fields named
 * for brightness mode, light, sleep, bluetooth, sound, touch vibration and touch beep, and a
 * selection flag. Every field has a plain getter and setter with no checks, so any int is accepted
 * and stored unchanged. The two constructors differ only in which display fields they set.
 */
package com.elravan.cleanmaster.entity;

import java.io.Serializable;

public class SaveModel implements Serializable {
    private int type;
    private int icon;
    private String title;
    private String subTitle;
    private int brightnessMode;
    private int light;
    private int sleep;
    private int bluetoothEnable;
    private int soundEnable;
    private int vibrateOnTouchEnable;
    private int beepOnTouchEnable;
    private boolean isSelected;

    /**
     * Leaves every field at its default: ints 0, strings null and not selected.
     */
    public SaveModel() {

    }

    /**
     * Sets only icon, title and subTitle; type and every setting field stay 0, and the model
     * starts unselected.
     */
    public SaveModel(int icon, String title, String subTitle) {
        this.icon = icon;
        this.title = title;
        this.subTitle = subTitle;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public int getBrightnessMode() {
        return brightnessMode;
    }

    public void setBrightnessMode(int brightnessMode) {
        this.brightnessMode = brightnessMode;
    }

    public int getLight() {
        return light;
    }

    public void setLight(int light) {
        this.light = light;
    }

    public int getSleep() {
        return sleep;
    }

    public void setSleep(int sleep) {
        this.sleep = sleep;
    }

    public int getBluetoothEnable() {
        return bluetoothEnable;
    }

    public void setBluetoothEnable(int bluetoothEnable) {
        this.bluetoothEnable = bluetoothEnable;
    }

    public int getSoundEnable() {
        return soundEnable;
    }

    public void setSoundEnable(int soundEnable) {
        this.soundEnable = soundEnable;
    }

    public int getVibrateOnTouchEnable() {
        return vibrateOnTouchEnable;
    }

    public void setVibrateOnTouchEnable(int vibrateOnTouchEnable) {
        this.vibrateOnTouchEnable = vibrateOnTouchEnable;
    }

    public int getBeepOnTouchEnable() {
        return beepOnTouchEnable;
    }

    public void setBeepOnTouchEnable(int beepOnTouchEnable) {
        this.beepOnTouchEnable = beepOnTouchEnable;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * The parameter is named selected, but it writes the isSelected field that isSelected()
     * returns.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
