/*
 * Extends LocalAppBean with two lists of permission names, one sensitive and one normal, which the
 * code building the entries fills through the setters. The counts used by the row views are taken
 * from these lists.
 */
package com.elravan.cleanmaster.ui.home.sensitive_permissions;

import com.z048.common.bean.LocalAppBean;

import java.util.List;

public class SensitivePerAppInfo extends LocalAppBean {
    List<String> sensitivePermissionList;
    List<String> normalPermissionList;

    public List<String> getSensitivePermissionList() {
        return sensitivePermissionList;
    }

    public void setSensitivePermissionList(List<String> sensitivePermissionList) {
        this.sensitivePermissionList = sensitivePermissionList;
    }

    public List<String> getNormalPermissionList() {
        return normalPermissionList;
    }

    public void setNormalPermissionList(List<String> normalPermissionList) {
        this.normalPermissionList = normalPermissionList;
    }

    public int getSensitiveSize(){
        // A list that was never set counts as 0, so callers such as the row subtitle need no null
        // check.
        return sensitivePermissionList != null ? sensitivePermissionList.size() : 0;
    }

    public int getNormalSize(){
        return normalPermissionList != null ? normalPermissionList.size() : 0;
    }
}
