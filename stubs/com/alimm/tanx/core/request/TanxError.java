package com.alimm.tanx.core.request;

/** Stand-in for the Tanx ad SDK, which no registry serves: why a request failed. */
public class TanxError {
    /** The SDK's code for "no ad to show". */
    public static final int NO_AD = 20001;

    private final int code;
    private final String message;

    public TanxError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
