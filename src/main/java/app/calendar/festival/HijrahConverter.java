/*
 * Converts a Gregorian date to its Hijri month and day through java.time HijrahDate and returns
 * them as {month, day}; before Android API 26 it returns null, so callers must check for null.
 */
package app.calendar.festival;

import android.os.Build;

import java.time.LocalDate;
import java.time.chrono.HijrahDate;
import java.time.temporal.ChronoField;

public class HijrahConverter {
    public static int[] toHijrah(int year, int month, int day) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            HijrahDate hijrahDate = HijrahDate.from(LocalDate.of(year, month, day));
            int hijrahMonth = hijrahDate.get(ChronoField.MONTH_OF_YEAR);
            int hijrahDay = hijrahDate.get(ChronoField.DAY_OF_MONTH);
            int[] hijrahDateCal = new int[]{hijrahMonth, hijrahDay};
            return hijrahDateCal;
        } else {
            return null;
        }
    }
}
