/*
 * Cleanup suggestion kinds with an integer code; getName ignores its argument and always returns
 * the "needs cleanup" string resource.
 */
package com.elravan.cleanmaster.entity.garbage;

import com.elravan.cleanmaster.R;
import com.elravan.kit.base.BaseApplication;

public enum SuggestType {

    clean(1);

    private int value;
    SuggestType(int type) {
        value = type;
    }

    public int getValue(){
        return value;
    }

    public static String getName(SuggestType type) {
        return BaseApplication.getInstance().getString(R.string.needs_cleanup);
    }

}
