/*
 * Parses a trimmed decimal string to int, giving 0 for null, empty, non-numeric or out-of-range
 * text.
 */
package app.util;

import android.text.TextUtils;

public class IntParser {
    public static int parseIntOrZero(String value) {
        try {
            if (TextUtils.isEmpty(value)) {
                return 0;
            }
            return Integer.parseInt(value.trim());
        } catch (Exception ignored) {
            return 0;
        }
    }
}
