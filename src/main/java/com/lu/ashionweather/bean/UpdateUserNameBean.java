/*
 * Response holder for a user-name update, carrying an exception code and a result status as ints;
 * both stay 0 until set.
 */
package com.lu.ashionweather.bean;

public class UpdateUserNameBean {
    private int exceptionCode;

    private int resultStatus;

    public int getExceptionCode() {
        return exceptionCode;
    }

    public int getResultStatus() {
        return resultStatus;
    }

    public void setExceptionCode(int exceptionCode) {
        this.exceptionCode = exceptionCode;
    }

    public void setResultStatus(int resultStatus) {
        this.resultStatus = resultStatus;
    }
}
