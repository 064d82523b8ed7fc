package com.elravan.cleanmaster.event;

/**
 * Payload of the LiveEventBus keys the scans post (e.g. "home_care_garbage_scan_change" with the
 * GarbageType, "phone_accelerate_scan_change" with the AccelerateTotal): a code (0 = changed) and
 * the data.
 */
public class MGEvent {
    private final int code;
    private final Object data;

    public MGEvent(int code, Object data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }
}
