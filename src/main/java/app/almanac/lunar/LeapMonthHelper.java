/*
 * Turns a lunar month and leap flag into an index into a per-year list of month names. That list
 * gets a 13th, 闰-prefixed entry when LunarCalendar.getLeapMonth returns 1 to 12, so an index from
 * getMonthIndex pairs with getMonthNames for the same year.
 */
package app.almanac.lunar;

/**
 * 闰月处理相关工具
 */
public class LeapMonthHelper {

    /**
     * 将带闰月标志的月份转换为月份名称数组索引。
     * 闰月时 MonthName 有 13 个元素，非闰月有 12 个元素。
     */
    public static int getMonthIndex(int lunarYear, int month, int isLeapMonth) {
        int leapMonth = 0;
        try {
            // Any exception leaves leapMonth at 0, so the year is treated as having no leap month.
            leapMonth = LunarCalendar.getLeapMonth(lunarYear);
        } catch (Exception e) {
            // ignore
        }
        if (leapMonth > 0 && leapMonth <= 12) {
            // Example with leap month 4: month 4 gives 4 if flagged leap, else 3, and month 6
            // gives 6.
            if (month == leapMonth) {
                // 闰月：根据 isLeapMonth 标志决定用闰月名还是普通月名
                return isLeapMonth == 1 ? month : month - 1;
            }
            // 闰月之后的月份，索引需后移一位以跳过 MonthName 中的闰月条目
            return month <= leapMonth ? month - 1 : month;
        }
        return month - 1;
    }

    /**
     * 获取月份名称数组（包含闰月时返回 13 个名称）。
     */
    public static String[] getMonthNames(int lunarYear) {
        int leapMonth = 0;
        try {
            leapMonth = LunarCalendar.getLeapMonth(lunarYear);
        } catch (Exception e) {
            // ignore
        }
        if (leapMonth > 0 && leapMonth <= 12) {
            String[] names = new String[13];
            for (int i = 0; i < 13; i++) {
                if (i == leapMonth) {
                    names[i] = "闰" + LunarCalendar.monthNames[i - 1];
                } else if (i < leapMonth) {
                    names[i] = LunarCalendar.monthNames[i];
                } else {
                    names[i] = LunarCalendar.monthNames[i - 1];
                }
            }
            return names;
        }
        return LunarCalendar.monthNames;
    }
}
