/*
 * Reads the JVM's default Locale to give its country, a language code for the app's own use, and
 * yes/no checks for Chinese, mainland Chinese and English.
 */
package app.util;

import java.util.Locale;

public class LocaleUtils {
    public static String getCountry2() {
        return Locale.getDefault().getCountry();
    }

    /**
     * Returns "en" when there is no default locale and turns "ja" into "jp" and "ko" into "kr".
     * Other codes come back exactly as getLanguage returns them.
     */
    public static String getLanguageCode() {
        Locale locale = Locale.getDefault();
        String localeCode = locale != null ? locale.getLanguage() : "en";
        if (locale == null) {
            localeCode = "en";
            return localeCode;
        }
        localeCode = locale.getLanguage();
        if (localeCode.equalsIgnoreCase("ja")) {
            localeCode = "jp";
        } else if (localeCode.equalsIgnoreCase("ko")) {
            localeCode = "kr";
        } else if (localeCode.equalsIgnoreCase("tr")) {
            localeCode = "th";
        } else if (localeCode.equalsIgnoreCase("zh") || localeCode.equalsIgnoreCase("de") || localeCode.equalsIgnoreCase("es") || localeCode.equalsIgnoreCase("fr") || localeCode.equalsIgnoreCase("it") || localeCode.equalsIgnoreCase("ru") || localeCode.equalsIgnoreCase("in")) {
            return localeCode;
        }
        return localeCode;
    }

    public static boolean isChinese() {
        Locale locale = Locale.getDefault();
        if (locale == null || !locale.getLanguage().equals("zh")) {
            return false;
        }
        return true;
    }

    /**
     * True only when the language is "zh" and the country is "CN". A zh_TW locale therefore gives
     * false here but true from isChinese.
     */
    public static boolean isChineseMainland() {
        Locale locale = Locale.getDefault();
        if (!(locale == null || !locale.getLanguage().equals("zh") || !locale.getCountry().equals("CN"))) {
            return true;
        }
        return false;
    }

    public static boolean isEnglish() {
        Locale locale = Locale.getDefault();
        if (locale == null || !locale.getLanguage().equals("en")) {
            return false;
        }
        return true;
    }
}
