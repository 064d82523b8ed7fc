// Stand-in for com.z048.common.utils.CodeUtil (outside code that cannot be had).
package com.z048.common.utils;

import java.util.Collection;

public class CodeUtil {

    /** True for null or empty. */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
