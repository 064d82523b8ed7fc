package com.elravan.kit.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Server switches: which function and setting entries show, and whether the server is under
 * maintenance. Stored under "Remote_Config" by Config.
 */
public class RemoteConfig implements Serializable {
    private static final long serialVersionUID = 1L;

    private boolean maintain;
    /**
     * Keys of the available entries: the values of Config.FUNC_* and Config.SETTING_*.
     */
    private List<String> functions = new ArrayList<>();

    /**
     * Used when no config was ever received: every known entry is available and there is no
     * maintenance.
     */
    public static RemoteConfig newDefault() {
        RemoteConfig config = new RemoteConfig();
        config.functions.addAll(Arrays.asList("FREE_MEMORY", "APP_LOCK", "CLEAN_APP", "CLEAN_IMAGE",
                "CLEAN_LARGE_FILE", "REPEAT_FILE", "UNUSED_APP", "TOOL_SAFE_SCAN", "TOOL_APK_EXPORT",
                "PHOTO_OPTIMIZER", "TOOL_SENSITIVE_PERMISSIONS", "TOOL_SONIC", "CLEAN_GENERAL", "MANAGE_APP",
                "SETTING_DAY_NIGHT", "SETTING_SHARE", "SETTING_RATE", "SETTING_WHILE_APP", "SETTING_UPGRADE",
                "SETTING_FLOWER", "SETTING_FEED", "SETTING_VAULAT", "SETTING_TERMS_OF_SERVICE",
                "SETTING_PRIVACY_POLICY"));
        return config;
    }

    public boolean isAvailable(String key) {
        return functions != null && functions.contains(key);
    }

    public boolean isMaintain() {
        return maintain;
    }
}
