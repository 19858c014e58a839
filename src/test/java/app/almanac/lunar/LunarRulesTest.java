/*
 * Checks the calendar engine against fixed dates: lunar conversion both ways, the sixty-day cycle,
 * solar terms, the 伏 and 九 periods, festivals, hour luck, god directions and almanac lookups. One
 * LunarCalendar instance serves the helpers: lunarDate narrows getLunarInfo's array to year,
 * month, day and leap flag, and festival hands that lunar date to FestivalUtil. The last test
 * walks every day of 2026 and uses getLunarInfo's index 4 and index 5 as keys into
 * CalendarDatabase. That database needs copyDatabaseFromAssets before it is queried.
 */
package app.almanac.lunar;

import com.valletix.calendar.util.FestivalUtil;

import app.almanac.data.CalendarDatabase;
import app.calendar.festival.HolidayTable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The calendar rules the almanac and calendar screens show, checked against published dates. */
@RunWith(RobolectricTestRunner.class)
public class LunarRulesTest {

    /**
     * getLunarInfo, convert, getZodiac and getShiChenJiXiong go through this instance, while
     * getGanZhi, getSolarTerm and getSolarHotAndCold are static.
     */
    private final LunarCalendar lunar = new LunarCalendar();

    /** {lunar year, month, day, leap} of a Gregorian date. */
    private long[] lunarDate(int year, int month, int day) {
        long[] info = lunar.getLunarInfo(year, month, day);
        // Index 4 (the month value) and index 5 (the day's cycle number), which the later tests
        // read directly, are left out here.
        return new long[]{info[0], info[1], info[2], info[6]};
    }

    private String festival(int year, int month, int day) {
        long[] date = lunarDate(year, month, day);
        // The leap flag is not passed, so a leap month's days are looked up as the ordinary
        // month's.
        return FestivalUtil.getTraditionFestivalFormLunar((int) date[0], (int) date[1], (int) date[2]);
    }

    @Test
    public void lunarDatesAndDayCycle() {
        assertArrayEquals(new long[]{2024, 1, 1, 0}, lunarDate(2024, 2, 10));
        assertArrayEquals(new long[]{2023, 2, 1, 1}, lunarDate(2023, 3, 22));   // 闰二月初一
        assertArrayEquals(new long[]{2023, 3, 1, 0}, lunarDate(2023, 4, 20));
        // The 2024 lunar year ends on day 29 of its twelfth month, so a month can end before day
        // 30.
        assertArrayEquals(new long[]{2024, 12, 29, 0}, lunarDate(2025, 1, 28));
        assertArrayEquals(new long[]{2026, 11, 6, 0}, lunarDate(2026, 12, 14));
        // convert goes the other way, from lunar year, month, day and leap flag to the Gregorian
        // date, so the leap second month's first day maps back to 2023-03-22.
        assertArrayEquals(new long[]{2023, 3, 22}, lunar.convert(2023, 2, 1, true));
        assertArrayEquals(new long[]{2024, 9, 17}, lunar.convert(2024, 8, 15, false));
        // Index 5 is the day's place in the sixty-day cycle, which getGanZhi names.
        assertEquals("戊午", LunarCalendar.getGanZhi((int) lunar.getLunarInfo(2000, 1, 1)[5]));
        assertEquals("壬戌", LunarCalendar.getGanZhi((int) lunar.getLunarInfo(2026, 12, 14)[5]));
        assertEquals("马", lunar.getZodiac(2026));
    }

    @Test
    public void solarTermsAndTheDogDaysAndNines() {
        assertEquals("立春", LunarCalendar.getSolarTerm(2024, 2, 4));
        assertEquals("立春", LunarCalendar.getSolarTerm(2025, 2, 3));
        assertEquals("清明", LunarCalendar.getSolarTerm(2026, 4, 5));
        assertEquals("冬至", LunarCalendar.getSolarTerm(2026, 12, 22));
        // A day that starts no solar term gives an empty string; 12-21 is the day before 冬至.
        assertEquals("", LunarCalendar.getSolarTerm(2026, 12, 21));
        // Only the first day of each period is named: 中伏 starts 10 days after 初伏, 末伏 20 days after
        // 中伏, and 二九 9 days after 一九, so 12-22, one day into 一九, is empty.
        assertEquals("初伏", LunarCalendar.getSolarHotAndCold(2024, 7, 15));
        assertEquals("中伏", LunarCalendar.getSolarHotAndCold(2024, 7, 25));
        assertEquals("末伏", LunarCalendar.getSolarHotAndCold(2024, 8, 14));
        assertEquals("一九", LunarCalendar.getSolarHotAndCold(2024, 12, 21));
        assertEquals("二九", LunarCalendar.getSolarHotAndCold(2024, 12, 30));
        assertEquals("", LunarCalendar.getSolarHotAndCold(2024, 12, 22));
    }

    @Test
    public void festivals() {
        assertEquals("春节", festival(2025, 1, 29));
        assertEquals("除夕", festival(2025, 1, 28));                              // 腊月 of 2024 has 29 days
        assertEquals("中秋节", festival(2024, 9, 17));
        assertEquals("端午节", festival(2023, 6, 22));
        // Two festivals on one date come back joined by a space: 2024-05-12 is the second Sunday
        // of May, while 2025-05-12 is a Monday.
        assertEquals("护士节 母亲节", FestivalUtil.getFestivalFromSolar(2024, 5, 12));
        assertEquals("护士节", FestivalUtil.getFestivalFromSolar(2025, 5, 12));
        assertEquals("元旦", FestivalUtil.getFestivalFromSolar(2026, 1, 1));
        assertEquals("酥油花灯节", HolidayTable.getHolidayName(2023, 3, 7));          // 藏历正月十五, 14 days after 藏历年 (2-21)
        // A day with no holiday gives an empty name.
        assertEquals("", HolidayTable.getHolidayName(2023, 3, 15));
    }

    /** 2026-12-16 is a 甲子 day: hours run 甲子, 乙丑 ...; lucky (黄道) hours of a 子 day are 子丑卯午申酉. */
    @Test
    public void hourLuckAndGodDirections() {
        ArrayList<int[]> hours = lunar.getShiChenJiXiong(2026, 12, 16);
        int[] lucky = new int[12];
        for (int h = 0; h < 12; h++) {
            // Index 0 is the hour's place in the sixty cycle, which equals h only because a 甲子
            // day's hours start at cycle 0; index 1 is 1 for a lucky hour.
            assertEquals(h, hours.get(h)[0]);
            lucky[h] = hours.get(h)[1];
        }
        assertArrayEquals(new int[]{1, 1, 0, 1, 0, 0, 1, 0, 1, 1, 0, 0}, lucky);
        // On a 壬 day the same index 0 for the first hour names 庚子.
        assertEquals("庚子", LunarCalendar.getGanZhi(lunar.getShiChenJiXiong(2026, 12, 14).get(0)[0]));   // 壬 day

        int renXu = (int) lunar.getLunarInfo(2026, 12, 14)[5];
        // The result joins god-direction pairs with "&", keyed by the day's cycle number.
        assertEquals("喜神-正南&财神-正南&福神-西北&阳贵-正东&阴贵-东南", DirectionTable.getInstance().getZhuShen(renXu));
    }

    /**
     * The almanac database's keys agree with the day the screens compute, for every day of 2026: each
     * 建除 day's 宜/忌 row holds that day's own activities, a day whose branch clashes with the month's lists
     * 月破 among its 凶神, and the hour that clashes with the day is good for nothing.
     */
    @Test
    public void almanacDatabaseRowsFollowTheDay() {
        CalendarDatabase db = CalendarDatabase.getInstance(RuntimeEnvironment.getApplication());
        // The database must be copied out of its assets before getYiJi, getJiXiong and
        // getShiChenInfo are queried below.
        db.copyDatabaseFromAssets();
        // Each officer maps to two sample activities: the first is looked for in index 1 of the
        // row and the second in index 0. The officers 建, 执, 成 and 开 are not in the map and go
        // unchecked.
        Map<String, String[]> officers = Map.of("破日", new String[]{"破屋", "安葬"}, "除日", new String[]{"沐浴", "移徙"},
                "危日", new String[]{"斋醮", "乘船"}, "收日", new String[]{"入学", "放债"}, "平日", new String[]{"涂泥", "入宅"},
                "闭日", new String[]{"补垣", "求医"}, "满日", new String[]{"出货财", "破土"}, "定日", new String[]{"结婚姻", "开仓"});
        for (LocalDate day = LocalDate.of(2026, 1, 1); day.getYear() == 2026; day = day.plusDays(1)) {
            long[] info = lunar.getLunarInfo(day.getYear(), day.getMonthValue(), day.getDayOfMonth());
            int month = (int) info[4];
            int cyclical = (int) info[5];
            String[] jiYi = db.getYiJi(month, cyclical);
            // getGanZhiDay turns the month value and day cycle into the officer's name, such as
            // 破日; a name missing from the map gives null and skips the check.
            String[] words = officers.get(LunarFormatter.getGanZhiDay(month, cyclical));
            if (words != null) {
                assertTrue(day + " " + jiYi[1], jiYi[1].contains(words[0]));
                assertTrue(day + " " + jiYi[0], jiYi[0].contains(words[1]));
            }
            // The day's branch is cycle % 12, and it clashes with the month when it lies six
            // branches from month % 12. For example, cycle 58 gives branch 10, which clashes with
            // month 4 because (4 + 6) % 12 = 10.
            boolean broken = cyclical % 12 == (month % 12 + 6) % 12;
            assertEquals(day.toString(), broken, db.getJiXiong(month, cyclical)[1].contains("月破"));
            // The clashing hour is six branches from the day's: cycle 0 gives hour 6.
            int clash = (cyclical % 12 + 6) % 12;
            for (int hour = 0; hour < 12; hour++) {
                String[] yiJi = db.getShiChenInfo(cyclical, hour);
                // The clashing hour, and only that hour, must have an empty first field and 诸事不宜
                // in the second.
                assertEquals(day + " " + hour, hour == clash, yiJi[0].isEmpty() && "诸事不宜".equals(yiJi[1]));
            }
        }
    }
}
