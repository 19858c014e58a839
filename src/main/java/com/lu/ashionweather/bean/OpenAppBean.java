package com.lu.ashionweather.bean;

/**
 * Launch count of the app on the day of timer (the last launch time, ms).
 */
public class OpenAppBean {
    private int num;
    private long timer;

    public int getNum() {
        return num;
    }

    public long getTimer() {
        return timer;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setTimer(long timer) {
        this.timer = timer;
    }
}
