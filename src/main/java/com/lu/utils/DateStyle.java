/*
 * Each constant holds a SimpleDateFormat pattern string and an isShowOnly flag. The one-argument
 * constructor sets the flag to false, so EEEE_MMM_DD_YYYY_EN is the only show-only style.
 */
package com.lu.utils;

/**
 * 日期格式；isShowOnly 的格式只用于显示，不参与解析时的格式识别。
 */
public enum DateStyle {

    MM_DD("MM-dd"),
    YYYY_MM("yyyy-MM"),
    YYYY_MM_DD("yyyy-MM-dd"),
    MM_DD_HH_MM_SS("MM-dd HH:mm:ss"),
    YYYY_MM_DD_HH_MM("yyyy-MM-dd HH:mm"),
    YYYY_MM_DD_HH_MM_SS("yyyy-MM-dd HH:mm:ss"),
    YYYY_MM_DD_DOT("yyyy.MM.dd"),
    MM_DD_CN("MM月dd日"),
    YYYY_MM_DD_CN("yyyy年MM月dd日"),
    YYYY_MM_DD_HH_MM_SS_CN("yyyy年MM月dd日 HH:mm:ss"),
    /**
     * Here mm means minutes and ss seconds, unlike MM_DD, where MM is the month.
     */
    MM_SS("mm:ss"),
    HH_MM_SS("HH:mm:ss"),
    EEEE_MMM_DD_YYYY_EN("EEEE, MMM dd, yyyy", true);

    private final String value;
    private final boolean isShowOnly;

    DateStyle(String value) {
        this(value, false);
    }

    DateStyle(String value, boolean isShowOnly) {
        this.value = value;
        this.isShowOnly = isShowOnly;
    }

    public String getValue() {
        return value;
    }

    public boolean isShowOnly() {
        return isShowOnly;
    }
}
