/*
 * Carries the result of a verification-code request, which is an exception code, its message and
 * an int result status, through plain accessors.
 */
package com.lu.ashionweather.bean;

/**
 * 验证码
 */
public class VerifyCodeBean {
    /** 异常情况*/
    private String exceptionCode;

    /** 异常描述*/
    private String exceptionMsg;

    /** 结果状态*/
    private int resultStatus;

    /**
     * Both string getters turn null into an empty string, so callers can use the text without a
     * null check. resultStatus stays 0 until it is set.
     */
    public String getExceptionCode() {
        return exceptionCode == null ? "" : exceptionCode;
    }

    public String getExceptionMsg() {
        return exceptionMsg == null ? "" : exceptionMsg;
    }

    public int getResultStatus() {
        return resultStatus;
    }

    public void setExceptionCode(String exceptionCode) {
        this.exceptionCode = exceptionCode;
    }

    public void setExceptionMsg(String exceptionMsg) {
        this.exceptionMsg = exceptionMsg;
    }

    public void setResultStatus(int resultStatus) {
        this.resultStatus = resultStatus;
    }
}
