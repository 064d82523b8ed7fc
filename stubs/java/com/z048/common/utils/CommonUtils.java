// Stand-in for com.z048.common.utils.CommonUtils (outside code that cannot be had).
package com.z048.common.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class CommonUtils {

    public static DisplayMetrics getDm(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
