/*
 * Answers questions about the device's default locale: the Chinese and English checks go through
 * LocaleUtils, while the Taiwan and US checks read the default locale's country code directly.
 */
package com.lu.utils;

import java.util.Locale;

import app.util.LocaleUtils;

public class LanguageUtils {

    /**
     * 系统语言为中文（含台湾等各地区）
     */
    public static boolean isChinaContainsTWUser() {
        return LocaleUtils.isChinese();
    }

    /**
     * 中国大陆用户（zh_CN）
     */
    public static boolean isChinaMainlandUser() {
        return LocaleUtils.isChineseMainland();
    }

    /**
     * 台湾用户（zh_TW）
     */
    public static boolean isChinaTWUser() {
        // A Chinese language alone is not enough here; the country code must also be exactly "TW".
        return LocaleUtils.isChinese() && "TW".equals(Locale.getDefault().getCountry());
    }

    public static boolean isEnglishUser() {
        return LocaleUtils.isEnglish();
    }

    public static boolean isUSAUser() {
        return "US".equals(Locale.getDefault().getCountry());
    }

    public static String getCountryName() {
        return Locale.getDefault().getDisplayCountry();
    }
}
