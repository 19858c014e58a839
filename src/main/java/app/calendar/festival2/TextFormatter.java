/*
 * Rewrites number notation into words for one festival: formatSpecialText runs a fixed chain of
 * regex and literal replacements, ending with convertSuperscriptPower.
 */
package app.calendar.festival2;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class TextFormatter {
    public static final Pattern SUPERSCRIPT_PATTERN = Pattern.compile("([0-9]+)([⁰¹²³⁴⁵⁶⁷⁸⁹]+)");
    public static final Pattern RANGE_DASH_PATTERN = Pattern.compile("(?<=[0-9])-(?=[0-9])");
    public static final Pattern K_BYTE_WORD_PATTERN = Pattern.compile("(?<![0-9])1024(?![=0-9A-Za-z])");
    public static final Pattern BYTE_UNIT_PATTERN = Pattern.compile("(?<=[0-9])B");
    private static final String SUPERSCRIPT_CHARS = "⁰¹²³⁴⁵⁶⁷⁸⁹";
    private static final String ASCII_DIGITS = "0123456789";

    /**
     * Maps each superscript digit to the ASCII digit at the same index; the pattern admits only
     * those ten, so indexOf never yields -1. 2¹⁰ becomes 2的10次方. text must not be null.
     */
    public static String convertSuperscriptPower(String text) {
        Matcher matcher = SUPERSCRIPT_PATTERN.matcher(text);
        StringBuffer result = new StringBuffer();
        while (matcher.find()) {
            StringBuilder exponent = new StringBuilder();
            for (char ch : matcher.group(2).toCharArray()) {
                int index = SUPERSCRIPT_CHARS.indexOf(ch);
                exponent.append(ASCII_DIGITS.charAt(index));
            }
            matcher.appendReplacement(result, matcher.group(1) + "的" + exponent + "次方");
        }
        matcher.appendTail(result);
        return result.toString();
    }

    public static String formatSpecialText(String festivalName, String text) {
        // Returns text unchanged when it is null or empty, or for any other festival name.
        if (TextUtils.isEmpty(text) || !"1024程序员节".equals(festivalName)) {
            return text;
        }
        // Order matters: 1024 is tested before = is replaced, so 1024=2¹⁰ keeps its digits and
        // ends as 1024等于2的10次方.
        String formatted = K_BYTE_WORD_PATTERN.matcher(text).replaceAll("一零二四");
        formatted = BYTE_UNIT_PATTERN.matcher(formatted).replaceAll("毕");
        formatted = formatted.replace("=", "等于");
        formatted = RANGE_DASH_PATTERN.matcher(formatted).replaceAll("到");
        return convertSuperscriptPower(formatted);
    }
}
