/*
 * Carries one request failure (code, message, URL, a network-or-data flag and an extra object) to
 * a listener. The constructor is private, so instances come only from the two factories below. The
 * URL and the extra are filled in later through setters.
 */
package com.uc.application.infoflow.model.network.bean;

//代表一个错误，有错误码和错误信息，错误的获取都需要通过listener.onErrorResponse(reason)进行获取
public class ErrorReason {
    //错误码－1001：数据异常
    public static final int ILLEGAL_DATA = -1001;

    //错误码－1002：被禁止的请求
    public static final int REQUEST_RESTRICTED = -1002;

    //错误码－1003：OOM
    public static final int OUT_OF_MEMORY = -1003;

    //错误码
    private int errorCode;

    //错误信息
    private String message;

    //请求的URL
    private String url;

    //是不是网络错误
    private boolean netError;

    //一些额外信息
    private Object extra;

    private ErrorReason() {
    }

    /**
     * Used for failures found in the response, such as a non-zero server status or an unreadable
     * body; netError stays false.
     */
    public static ErrorReason dataError(int errorCode, String message) {
        ErrorReason reason = new ErrorReason();
        reason.errorCode = errorCode;
        reason.message = message;
        reason.netError = false;
        return reason;
    }

    /**
     * Used for transport failures: the code and message are the HTTP layer's error id and text,
     * and netError is true.
     */
    public static ErrorReason netError(int errorCode, String message) {
        ErrorReason reason = new ErrorReason();
        reason.errorCode = errorCode;
        reason.message = message;
        reason.netError = true;
        return reason;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public Object getExtra() {
        return extra;
    }

    public String getMessage() {
        return message;
    }

    public String getUrl() {
        return url;
    }

    public boolean isNetError() {
        return netError;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNetError(boolean netError) {
        this.netError = netError;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // For example, code -1001 with message "x" prints as "code : -1001 msg : x".
        return "code : " + this.errorCode + " msg : " + this.message;
    }
}
