package com.qq.e.comm.util;

/** Stand-in for the Tencent GDT ad SDK (com.qq.e), which no registry serves: the error a failed load reports. */
public class AdError {
    /** The SDK's code for "no ad to show". */
    public static final int NO_AD = 5004;

    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public static AdError noAd() {
        return new AdError(NO_AD, "no ad");
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
