/*
 * Shared banner settings; auto play, looping and item count are mutable statics, so a change
 * affects every reader.
 */
package com.lu.ashionweather.view.viewpagerbanner;

public class BannerConfig {
    /**
     * 自动轮播
     */
    public static boolean IS_AUTO_PLAY = true;

    public static final int PAGE_MARGIN = 0;

    /** 无限循环 */
    public static boolean IS_LOOP = true;

    /** 轮播的条目数量 */
    public static int NUM = 500;

    public static final int TIME = 400;

    public static final int DURATION = 400;
}
