/*
 * Pads numbers to two digits and counts whole days between two calendar dates.
 */
package app.almanac.lunar;

import android.text.format.DateUtils;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class DateFormatUtil {

    public static String padTwoDigits(int number) {
        // Zero-pads to a width of 2: 7 becomes "07", while 123 stays "123".
        return String.format(Locale.getDefault(), "%02d", number);
    }

    /**
     * Whole days from the first date to the second, or -1 when the second is earlier.
     * Months are 1-12.
     */
    public static int daysBetween(int prevYear, int prevMonth, int prevDay, int currentYear, int currentMonth, int currentDay) {
        Calendar calPrev = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        Calendar calNow = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // clear() zeroes the time fields, and UTC has no daylight shifts, so the difference is an
        // exact multiple of a day; for example, 2024-02-28 to 2024-03-01 gives 2.
        calPrev.clear();
        calPrev.set(prevYear, prevMonth - 1, prevDay);
        calNow.clear();
        calNow.set(currentYear, currentMonth - 1, currentDay);
        long diff = (calNow.getTimeInMillis() - calPrev.getTimeInMillis());
        if (diff < 0) {
            return -1;
        }
        return (int) (diff / DateUtils.DAY_IN_MILLIS);
    }
}
