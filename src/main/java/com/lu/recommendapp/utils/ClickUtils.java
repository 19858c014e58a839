/*
 * Debounces clicks with one static timestamp: a call within 400 ms of the previous one is fast,
 * and every call resets it.
 */
package com.lu.recommendapp.utils;

public class ClickUtils {
    private static long lastClickTimer;
    private static final int FAST_CLICK_SPACE_TIME = 400;

    /**
     * 防止快速点击
     */
    public static boolean isFastClick() {
        long nowTimer = System.currentTimeMillis();
        boolean isFast = nowTimer - lastClickTimer <= FAST_CLICK_SPACE_TIME;
        lastClickTimer = nowTimer;
        return isFast;
    }
}
