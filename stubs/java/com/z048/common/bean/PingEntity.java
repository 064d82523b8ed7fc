// Stand-in for com.z048.common.bean.PingEntity (outside code that cannot be had): a ping request
// and its result, filled in by PingUtils.
package com.z048.common.bean;

public class PingEntity {
    private final String host;
    private final int pingCount;
    private final int pingWtime;
    private final StringBuffer resultBuffer;
    private boolean success;

    /**
     * @param pingCount   number of echo requests
     * @param pingWtime   deadline for the whole ping in seconds
     * @param resultBuffer receives the ping output
     */
    public PingEntity(String host, int pingCount, int pingWtime, StringBuffer resultBuffer) {
        this.host = host;
        this.pingCount = pingCount;
        this.pingWtime = pingWtime;
        this.resultBuffer = resultBuffer;
    }

    public String getHost() {
        return host;
    }

    public int getPingCount() {
        return pingCount;
    }

    public int getPingWtime() {
        return pingWtime;
    }

    public StringBuffer getResultBuffer() {
        return resultBuffer;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
