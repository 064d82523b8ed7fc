/*
 * Shared-preference key names, implicitly public static final interface constants.
 */
package com.elravan.cleanmaster.utils;

public interface SpUtils {
    String SP_SPEEDED_UP_LIST = "speeded_up_list";
}
