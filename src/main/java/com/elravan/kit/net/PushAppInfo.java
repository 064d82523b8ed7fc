package com.elravan.kit.net;

import java.io.Serializable;

/**
 * One recommended app of the push list (HttpMethods.getPushApps), shown by RecommendAppView.
 */
public class PushAppInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;
    private String packageName;
    private String appDesc;
    /**
     * Address of the promotion picture.
     */
    private String recPic;

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppDesc() {
        return appDesc;
    }

    public String getRecPic() {
        return recPic;
    }
}
