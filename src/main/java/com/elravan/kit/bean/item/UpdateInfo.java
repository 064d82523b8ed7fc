package com.elravan.kit.bean.item;

import java.io.Serializable;

/**
 * Newest published version (HttpMethods.requestApkInfo). forceFlag 1 means the update may not be
 * skipped.
 */
public class UpdateInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private int forceFlag;
    private String versionName;
    private String updateContent;

    public int getForceFlag() {
        return forceFlag;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getUpdateContent() {
        return updateContent;
    }
}
