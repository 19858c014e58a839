/*
 * Converts a Gregorian date to its Hijrah month and day through java.time.
 */
package com.valletix.calendar.util;

import android.os.Build;

import java.time.LocalDate;
import java.time.chrono.HijrahDate;
import java.time.temporal.ChronoField;

public class HijrahDateUtil {

    public static int[] solarToHijrah(int year, int month, int day) {
        // HijrahDate needs API 26, so older devices get null; otherwise the array holds the month,
        // then the day.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            HijrahDate hijrahDate = HijrahDate.from(LocalDate.of(year, month, day));
            int[] ar = new int[]{hijrahDate.get(ChronoField.MONTH_OF_YEAR), hijrahDate.get(ChronoField.DAY_OF_MONTH)};
            return ar;
        } else
            return null;
    }
}
