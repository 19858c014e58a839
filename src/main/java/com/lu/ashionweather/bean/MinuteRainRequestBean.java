/*
 * Pairs a timestamp with a request count for minute-level rain requests. The class itself does no
 * counting, comparing or resetting.
 */
package com.lu.ashionweather.bean;

/**
 * 分钟级降水
 */

public class MinuteRainRequestBean {

    /**
     * 记录当前的时间。
     */
    private long currentTime;

    /**
     * 记录当前时间中的请求次数
     */
    private int requestTimes;

    /**
     * Both values are stored as given; the unit of currentTime is not fixed here.
     */
    public MinuteRainRequestBean(long currentTime, int requestTimes) {
        this.currentTime = currentTime;
        this.requestTimes = requestTimes;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public int getRequestTimes() {
        return requestTimes;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public void setRequestTimes(int requestTimes) {
        this.requestTimes = requestTimes;
    }
}
