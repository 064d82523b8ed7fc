/*
 * Holds one battery reading in public fields that other code fills in, and renders it as text:
 * getPrint builds a newline-separated "name>value" listing that print sends to the debug log,
 * while toString gives a one-line form.
 */
package com.elravan.cleanmaster.entity;

import com.z048.common.utils.Logger;

public class BatteryInfo {

    /**
     * Neither text form includes isHealth; only toString includes isCharing.
     */
    public boolean isHealth;
    public boolean isCharing;

    //温度
    public String temperature;
    //电压
    public String voltage;
    //当前电量
    public int level;
    //频率
    public int trace;
    //最大电量
    public int scale;
    //健康状况
    public String health;
    //电池类型
    public String technology;
    //插入状态
    public String plugged;
    // 电池状态
    public String status;

    /**
     * Fields are joined in a fixed order with no trailing newline; unset strings print as "null"
     * and unset ints as 0.
     */
    public String getPrint() {
        return "temperature>" + temperature + "\n" +
                "voltage>" + voltage + "\n" +
                "level>" + level + "\n" +
                "trace>" + trace + "\n" +
                "scale>" + scale + "\n" +
                "health>" + health + "\n" +
                "technology>" + technology + "\n" +
                "status>" + status + "\n" +
                "plugged>" + plugged;
    }

    public void print() {
        Logger.d("BatteryInfo print: " + getPrint());
    }

    /**
     * Unlike getPrint, this puts status first, quotes the string fields and adds isCharing.
     */
    @Override
    public String toString() {
        return "BatteryInfo{" +
                "status='" + status + '\'' +
                ", temperature='" + temperature + '\'' +
                ", voltage='" + voltage + '\'' +
                ", level=" + level +
                ", trace=" + trace +
                ", scale=" + scale +
                ", health='" + health + '\'' +
                ", technology='" + technology + '\'' +
                ", plugged='" + plugged + '\'' +
                ", isCharing=" + isCharing +
                '}';
    }
}
