/*
 * Re-formats a date string from one SimpleDateFormat pattern to another, and returns an empty
 * string when parsing or formatting throws.
 */
package com.lu.feedback.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateTimeUtil {
    public final static String FORMAT_YYYY_MM_DD = "yyyy-MM-dd";
    public final static String FORMAT__MM__DD = "MM/dd";
    public final static String FORMAT_E = "E";

    public static String formatString(String inputPattern, String outputPattern, String dateString) {
        String string = "";
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(inputPattern);

            Date date = simpleDateFormat.parse(dateString);
            // A single formatter parses with the input pattern and then has its pattern switched
            // in place, so the same Date is written out in the output pattern.
            simpleDateFormat.applyPattern(outputPattern);
            string = simpleDateFormat.format(date);

        } catch (Exception e) {
        }
        return string;
    }
}
