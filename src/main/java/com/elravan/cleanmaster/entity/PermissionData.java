/*
 * Describes one permission entry as int ids for two icons and a name, tied to a Permission
 * constant. The constructor sets every field; afterwards only the permission can be changed.
 * PermissionGroupData holds arrays of these entries.
 */
package com.elravan.cleanmaster.entity;

public class PermissionData {

    public enum Permission {
        AUTO_LAUNCH,
        ACCESSIBILITY,
        STORAGE,
        USAGE_DATA_ACCESS,
        NOTIFICATION_ACCESS,
        ACCESS_DEVICE_STATUS,
        LOCATION_SERVICE,
        LOCATION_PERMISSIONS,
    }

    private int icon;
    private int iconEnabled;
    private int name;
    private Permission permission;

    public int getIcon() {
        return icon;
    }

    public int getName() {
        return name;
    }

    public PermissionData(int icon, int iconEnabled, int name, Permission permission) {
        this.icon = icon;
        this.iconEnabled = iconEnabled;
        this.name = name;
        this.permission = permission;
    }

    public int getIconEnabled() {
        return iconEnabled;
    }

    public Permission getPermission() {
        return permission;
    }

    public void setPermission(Permission permission) {
        this.permission = permission;
    }
}
