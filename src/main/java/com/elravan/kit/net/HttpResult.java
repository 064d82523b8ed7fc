/*
 * Response envelope carrying a payload plus two separate codes and two message fields.
 */
package com.elravan.kit.net;

public class HttpResult<T> {

    private T data;
    private int errorCode;
    private String errorMsg;
    private int code;
    private long timestamp;
    private String message;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public int getErrorCode() {
        return errorCode;
    }


    public long getTimestamp() {
        return timestamp;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public boolean isSuccess() {
        // Both codes must be zero; for example, errorCode 0 with code 5 counts as failure.
        return errorCode == 0 && code == 0;
    }

    public String getMessage() {
        // Null parts become empty strings, so a null errorMsg with message "ok" gives "ok".
        return (errorMsg == null ? "" : errorMsg) + (message == null ? "" : message);
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        // Codes are written as quoted strings; data uses its own toString, and timestamp and
        // message are omitted.
        return "{\"errorCode\":\"" + errorCode + "\", " +
                "\"code\":\"" + code + "\", " +
                "\"errorMsg\":\"" + errorMsg + "\", " +
                "\"data\":" + data +
                '}';
    }
}
