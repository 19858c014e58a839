/*
 * Plain holder for the outcome of a call: a status code and message, plus an exception code and
 * message, with no logic beyond getters and setters.
 */
package com.lu.push;

/**
 * Unset fields keep Java defaults, 0 for both codes and null for both messages. A reader therefore
 * cannot tell an unset status from a status of 0.
 */
public class AuthResult {
    /**
     * 调用返回码
     */
    private int resultStatus;
    /**
     * 调用描述消息
     */
    private String resultMsg;
    /**
     * 调用异常码
     */
    private int exceptionCode;
    /**
     * 调用异常消息
     */
    private String exceptionMsg;

    public int getExceptionCode() {
        return exceptionCode;
    }

    public String getExceptionMsg() {
        return exceptionMsg;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public int getResultStatus() {
        return resultStatus;
    }

    public void setExceptionCode(int exceptionCode) {
        this.exceptionCode = exceptionCode;
    }

    public void setExceptionMsg(String exceptionMsg) {
        this.exceptionMsg = exceptionMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public void setResultStatus(int status) {
        this.resultStatus = status;
    }
}
