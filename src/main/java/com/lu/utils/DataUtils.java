package com.lu.utils;

/**
 * Number parsing that never throws: text that is not a number gives 0, and a decimal such as
 * "23.6" gives its whole part.
 */
public class DataUtils {

    public static int parseInt(String value) {
        if (value == null) {
            return 0;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            try {
                return (int) Double.parseDouble(value.trim());
            } catch (NumberFormatException e2) {
                return 0;
            }
        }
    }
}
