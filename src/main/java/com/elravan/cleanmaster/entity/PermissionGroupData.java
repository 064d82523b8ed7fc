/*
 * Groups a title, its color resource and optional subtitle colors with an array of PermissionData
 * entries. The two-argument constructor leaves the subtitle colors null. The entry array also
 * stays null until setPermissionDataList is called, so readers must allow for both arrays being
 * null.
 */
package com.elravan.cleanmaster.entity;

import androidx.annotation.ColorRes;

import com.z048.common.utils.TextColor;

public class PermissionGroupData {

    /**
     * 标题
     */
    private String allTitleText;
    /**
     * A color resource id, as the constructors' annotation marks it; the setter has no such
     * annotation, so it accepts any int.
     */
    private int allTitleTextColor;

    /**
     * 副标题文字颜色
     */
    private TextColor[] subTitleTextColors;

    private PermissionData[] permissionDataList;

    public PermissionGroupData(String allTitleText, @ColorRes int allTitleTextColor, TextColor[] subTitleTextColors) {
        this.allTitleText = allTitleText;
        this.allTitleTextColor = allTitleTextColor;
        this.subTitleTextColors = subTitleTextColors;
    }

    public PermissionGroupData(String allTitleText, @ColorRes int allTitleTextColor) {
        this.allTitleText = allTitleText;
        this.allTitleTextColor = allTitleTextColor;
    }

    public String getAllTitleText() {
        return allTitleText;
    }

    public int getAllTitleTextColor() {
        return allTitleTextColor;
    }

    public void setAllTitleTextColor(int allTitleTextColor) {
        this.allTitleTextColor = allTitleTextColor;
    }

    public TextColor[] getSubTitleTextColors() {
        return subTitleTextColors;
    }

    public void setSubTitleTextColors(TextColor[] subTitleTextColors) {
        this.subTitleTextColors = subTitleTextColors;
    }

    public PermissionData[] getPermissionDataList() {
        return permissionDataList;
    }

    /**
     * Varargs, so entries can be passed one by one or as an array. A passed array is stored as
     * given, so later changes to it show through. A call with no arguments stores an empty array,
     * not null.
     */
    public void setPermissionDataList(PermissionData... permissionDataList) {
        this.permissionDataList = permissionDataList;
    }
}
