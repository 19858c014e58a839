/*
 * Static debounce for taps: a call made less than 500 ms after the last accepted call is reported
 * as a repeat, and only accepted calls move the shared timestamp forward.
 */
package com.lu.ashionweather.utils;

/**
 * Description:防抖控制
 */
public class FastClickUtil {
    public static long lastClickTime;

    /**
     * 连续点击防抖
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

}
