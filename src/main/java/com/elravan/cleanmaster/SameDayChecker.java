/*
 * An RxJava function reporting whether a Long timestamp falls on the same day as the time stored
 * under KEY_REQEUST_UPDATE_LASTTIME.
 */
package com.elravan.cleanmaster;

import com.z048.common.utils.DateTimeUtil;
import com.z048.common.utils.MmkvUtil;

import io.reactivex.rxjava3.functions.Function;

public final class SameDayChecker implements Function {
    public static final SameDayChecker INSTANCE = new SameDayChecker();

    private SameDayChecker() {
    }

    /**
     * A non-Long input throws ClassCastException.
     */
    public final Object apply(Object obj) {
        return DateTimeUtil.isSameDay(MmkvUtil.getLong(Constant.KEY_REQEUST_UPDATE_LASTTIME, 0), (Long) obj);
    }
}
