// Stand-in for com.z048.common.utils.ResourceUtil (outside code that cannot be had): resource ids
// looked up by name.
package com.z048.common.utils;

import android.content.Context;

public class ResourceUtil {

    public static int getDrableId(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    public static int getId(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }
}
