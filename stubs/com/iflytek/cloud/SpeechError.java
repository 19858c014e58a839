package com.iflytek.cloud;

/** Stand-in for the iFlytek speech SDK, which no registry serves: why speech failed. */
public class SpeechError extends Exception {
    /** The SDK's code for "the speech engine is not installed". */
    public static final int ENGINE_NOT_INSTALLED = 21001;

    private final int errorCode;

    public SpeechError(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getPlainDescription(boolean withCode) {
        return withCode ? getMessage() + " (" + errorCode + ")" : getMessage();
    }
}
