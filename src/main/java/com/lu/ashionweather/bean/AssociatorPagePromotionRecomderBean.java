/*
 * Holds bookkeeping for a promotion dialog: when it popped up, how many clicks were counted, when
 * the last click happened and whether to show it. No method reads or updates one field from
 * another, so callers keep them consistent.
 */
package com.lu.ashionweather.bean;

public class AssociatorPagePromotionRecomderBean {

    /**
     * 弹出对话框的时间
     */
    private long timer;
    /**
     * 点击次数
     */
    private int click;
    /**
     * 最后一次点击的时间
     */
    private long lastTimer;
    /**
     * 是否弹框
     */
    private boolean showDialog;

    public int getClick() {
        return click;
    }

    public long getLastTimer() {
        return lastTimer;
    }

    public long getTimer() {
        return timer;
    }

    public boolean isShowDialog() {
        return showDialog;
    }

    /**
     * Stores the count as given; nothing here increments it or bounds it.
     */
    public void setClick(int click) {
        this.click = click;
    }

    public void setLastTimer(long lastTimer) {
        this.lastTimer = lastTimer;
    }

    public void setShowDialog(boolean showDialog) {
        this.showDialog = showDialog;
    }

    public void setTimer(long timer) {
        this.timer = timer;
    }
}
