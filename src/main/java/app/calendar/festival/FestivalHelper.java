/*
 * Builds festival labels for a calendar day from several sources: lunar month/day tables, fixed
 * and weekday-based Gregorian dates, Hijri dates, CalendarDateUtils lookups and HolidayTable.
 * getFestivalText walks these sources in a fixed priority order and returns the first non-empty
 * name, while getFestivalList gathers every label already carried on a CalendarBean into one
 * ordered list through addSplitText. The static festivalNames array, loaded from a string-array
 * resource, is shared state that decides which names count as important; containsFestival loads it
 * lazily, but findFestivalName reads it directly and expects it to be loaded already.
 */
package app.calendar.festival;

import android.content.Context;
import android.text.TextUtils;

import app.almanac.lunar.LunarCalendar;

import com.valletix.baseframe.R;
import com.valletix.calendar.bean.CalendarDateBean;
import com.valletix.calendar.bean.SelectDateEntity;
import com.valletix.calendar.view.CalendarBean;
import com.lu.base.BaseApplication;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 节日信息工具
 */
public class FestivalHelper {

    /**
     * Cache of important festival names from R.array.import_festival; stays null until
     * initFestivalNames or containsFestival fills it, and once set neither of them reloads it.
     */
    public static String[] festivalNames;

    /**
     * 添加分割文本到列表
     */
    public static void addSplitText(List<String> result, String text) {
        // Null or empty text adds nothing, so callers can pass absent bean fields straight in.
        if (TextUtils.isEmpty(text)) {
            return;
        }

        // Trimming first keeps outer spaces from producing empty tokens at the ends, e.g. " A B "
        // adds "A" and "B"; consecutive inner spaces still produce an empty entry, e.g. "A  B"
        // adds "A", "" and "B".
        text = text.trim();
        String[] array;
        if (text.indexOf(" ") != -1) {
            array = text.split(" ");
            for (String item : array) {
                result.add(item.toString().trim());
            }
        } else {
            result.add(text.trim());
        }
    }

    /**
     * 格式化月日
     */
    public static String formatMonthDay(int month, int day) {
        // Concatenates with no padding or separator, e.g. month 3 and day 8 give "38" and month 12
        // and day 25 give "1225".
        return month + "" + day + "";
    }

    /**
     * A null bean yields an empty string instead of a key.
     */
    public static String formatBeanMonthDay(CalendarDateBean dateBean) {
        if (dateBean == null) {
            return "";
        }

        return formatMonthDay(dateBean.getMonth(), dateBean.getDay());
    }

    /**
     * 解析 20170102 为 月日格式
     */
    public static String parseMonthDay(String twoDayDate) {
        // Input is read as yyyyMMdd: characters 4-5 are the month and 6-7 the day, so "20170102"
        // gives month 1, day 2 and the key "12"; null or shorter strings return empty.
        if (twoDayDate == null || twoDayDate.length() < 8) {
            return "";
        }

        // Non-numeric month or day characters fall through to the empty result instead of
        // throwing.
        try {

            int month = Integer.parseInt(twoDayDate.substring(4, 6));
            int day = Integer.parseInt(twoDayDate.substring(6, 8));

            return formatMonthDay(month, day);
        } catch (NumberFormatException e) {
        }

        return "";
    }

    /**
     * 获取文化事件
     */
    public static List<String> getFestivalList(CalendarBean bean) {

        // The order of the addSplitText calls below is the display order: traditional festival,
        // then an important Gregorian name, solar term, date event, the rest of the Gregorian
        // text, minority, Hijri and Zang festivals.
        List<String> result = new ArrayList<String>();

        String event = bean.getTraditionFestival();
        String hnolidays = bean.getMinorityTraditionFestival();
        String musphan = bean.getHijrahFestival();
        String zangholiday = bean.getZangFestival();
        String holiday = bean.getGregorianFestival();
        String tinyDat = bean.getSolarTerm();

        // The date event is looked up by the bean's Gregorian year, month and day and split like
        // the other fields.
        String twoDayDate = CalendarDateUtils.getDateEvent(bean.getYear(), bean.getMonth(), bean.getDay());
        boolean importFest = bean.isImportantFestival();

        if (!TextUtils.isEmpty(holiday)) {
            if (holiday.contains("")) {
                result.add("");
                holiday = holiday.replace("", "").trim();
            }
        }

        addSplitText(result, event);

        // For beans flagged important, the first festivalNames entry found in the Gregorian text
        // is moved ahead of the solar term and removed from that text, so it is not added a second
        // time later.
        if (importFest && !TextUtils.isEmpty(holiday)) {

            String importName = findFestivalName(holiday);

            addSplitText(result, importName);
            holiday = holiday.replace(importName, "").trim();
        }

        // The extra trim check skips solar terms that consist only of whitespace.
        if (!TextUtils.isEmpty(tinyDat) && !tinyDat.trim().equals("")) {
            addSplitText(result, tinyDat);
        }

        addSplitText(result, twoDayDate);

        addSplitText(result, holiday);
        addSplitText(result, hnolidays);
        addSplitText(result, musphan);
        addSplitText(result, zangholiday);

        return result;
    }

    /**
     * Returns the first festivalNames entry contained anywhere in text, in array order, so when
     * several match the earlier array entry wins; empty text returns empty without touching the
     * array.
     */
    public static String findFestivalName(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }

        for (String temp : festivalNames) {
            if (text.contains(temp)) {
                return temp;
            }
        }

        return "";
    }

    /**
     * 获取节日
     */
    public static String getFestivalText(int year, int month, int day) {

        // From 1949 on, Gregorian October 1 returns at once, before any lunar lookup.
        if (year >= 1949 && month == 10 && day == 1) {
            return "";
        }

        // lunarDate holds the first three entries of getLunarInfo, passed on as lunar year, month
        // and day, plus entry 6, which is used as a flag below.
        long[] lunarInfo = new LunarCalendar().getLunarInfo(year, month, day);
        int[] lunarDate = {(int) lunarInfo[0], (int) lunarInfo[1], (int) lunarInfo[2], (int) lunarInfo[6]};
        //首先匹配农历节日
        String holiday = getLunarFestival(lunarDate[0], lunarDate[1], lunarDate[2]);

        // When the flag equals 1, a lunar festival match is discarded and the search continues
        // with the Gregorian sources.
        if (lunarDate[3] == 1 && !"".equals(holiday)) {
            holiday = "";
        }

        // A lunar festival found here is returned immediately, giving lunar festivals top
        // priority; otherwise lunar month 10 before day 13 with flag 0 gets an extra check that
        // can end the search early.
        if (TextUtils.isEmpty(holiday)) {
            if (lunarDate[1] == 10 && lunarDate[2] < 13 && lunarDate[3] == 0) {
                SelectDateEntity date = new SelectDateEntity();
                // The month is passed minus one, while year and day are passed as given.
                date.resetCurrentSelectDate(year, month - 1, day);
                if (date.getLunar().getLunarDay().contains("")) {
                    return "";
                }
            }
        } else {
            return holiday;
        }

        //公历固定日期节日
        String fixedHoliday = getFixedFestival(year, month, day);

        // A multi-name fixed entry is scanned left to right and the first token containsFestival
        // recognises wins; if none is important, the first token is kept as a fallback, e.g. "A B"
        // with only B important returns B, with neither important keeps A.
        if (!TextUtils.isEmpty(fixedHoliday)) {
            fixedHoliday = fixedHoliday.trim();

            if (fixedHoliday.indexOf(" ") != -1) {
                String[] array = fixedHoliday.split(" ");
                int length = array.length;

                for (int i = 0; i < length; i++) {
                    if (containsFestival(array[i].toString().trim())) {
                        return array[i].toString().trim();
                    }
                }

                //获取最先的节日
                fixedHoliday = array[0].toString().trim();
            } else {
                if (containsFestival(fixedHoliday)) {
                    return fixedHoliday;
                }
            }
        }

        // CalendarDateUtils is initialised with the application context before each solar festival
        // lookup on this path.
        Context context = BaseApplication.getAppContext();
        CalendarDateUtils.init(context);

        holiday = CalendarDateUtils.getSolarFestival(year, month, day);

        if (!TextUtils.isEmpty(holiday)) {
            if (holiday.trim().equals("")) {
                return "";
            }

            return holiday;
        }

        // Date events outrank the fixed-date fallback kept above.
        holiday = CalendarDateUtils.getDateEvent(year, month, day);

        if (!TextUtils.isEmpty(holiday)) {
            return holiday;
        }

        // The unimportant fixed name is only used once the solar festival and date event lookups
        // are both empty.
        if (!TextUtils.isEmpty(fixedHoliday)) {
            return fixedHoliday;
        }

        // Further lunar month/day festivals come after all Gregorian sources.
        holiday = getDateFestival(lunarDate[0], lunarDate[1], lunarDate[2]);

        if (!TextUtils.isEmpty(holiday)) {
            return holiday;
        }

        //回历
        int[] hijrahDate = HijrahConverter.toHijrah(year, month, day);
        // toHijrah returns null before API 26, so Hijri festivals are skipped there; otherwise
        // index 0 is the Hijri month and index 1 the day.
        if (hijrahDate != null && hijrahDate.length > 1) {
            holiday = getMonthDayFestival(hijrahDate[0], hijrahDate[1]);
            if (!TextUtils.isEmpty(holiday)) {
                return holiday;
            }
        }

        // HolidayTable is the last source consulted by exact Gregorian date.
        holiday = HolidayTable.getHolidayName(year, month, day);

        if (!TextUtils.isEmpty(holiday)) {
            return holiday;
        }

        // For April 3 to 5 the solar festival of the following day is consulted, e.g. April 4
        // checks April 5.
        if(month == 4 && day > 2 && day < 6){
            holiday = CalendarDateUtils.getSolarFestival(year,month,day + 1).trim();
            if(holiday.equals("")){
                return "";
            }
        }

        return "";
    }

    /**
     * 节日分割
     */
    public static List<String> splitToList(String holiday) {

        // Null or empty input yields an empty list, never null.
        List<String> holidays = new ArrayList<>();
        addSplitText(holidays, holiday);

        return holidays;
    }

    /**
     * 获取农历节日
     */
    public static String getLunarFestival(int year, int month, int day) {

        // Checks fixed lunar month/day pairs in order and returns on the first match.
        if (month == 1 && day == 1) {
            return "";
        }

        if (month == 1 && day == 7) {
            return "";
        }

        if (month == 1 && day == 15) {
            return "";
        }

        if (month == 2 && day == 2) {
            return "";
        }

        if (month == 5 && day == 5) {
            return "";
        }


        if (month == 7 && day == 7) {
            return "";
        }

        if (month == 7 && day == 15) {
            return "";
        }

        if (month == 8 && day == 15) {
            return "";
        }

        if (month == 9 && day == 9) {
            return "";
        }

        if (month == 10 && day == 1) {
            return "";
        }

        if (month == 10 && day == 15) {
            return "";
        }

        if (month == 12 && day == 8) {
            return "";
        }

        if (month == 12 && day == 23) {
            return "";
        }

        if (month == 12 && day == 24) {
            return "";
        }

        // Comparing day with the length of lunar month 12 from LunarCalendar.getMonthDays matches
        // the last day of the year whether that month has 29 or 30 days, which is why the year is
        // needed; days 23 and 24 are checked earlier and win.
        if (month == 12 && LunarCalendar.getMonthDays(year, month) == day) {
            return "";
        }//除夕

        return "";
    }

    /**
     * 按农历月日匹配的其他节日
     */
    public static String getDateFestival(int year, int month, int day) {
        // Every check runs and the last matching assignment wins, but the month/day pairs are all
        // distinct, so at most one applies.
        String holiday = "";
        if (month == 1 && day == 2) {
            holiday = "";
        }

        if (month == 1 && day == 15) {
            holiday = "";
        }

        if (month == 2 && day == 8) {
            holiday = "";
        }

        if (month == 3 && day == 3) {
            holiday = "";
        }

        if (month == 3 && day == 15) {
            holiday = "";
        }

        if (month == 5 && day == 29) {
            holiday = "";
        }

        if (month == 6 && day == 4) {
            holiday = "";
        }

        if (month == 6 && day == 24) {
            holiday = "";
        }

        if (month == 10 && day == 16) {
            holiday = "";
        }
        return holiday;
    }


    /**
     * 回历节日
     */
    public static String getMonthDayFestival(int month, int day) {
        // Takes the Hijri month and day as returned by HijrahConverter; the three pairs are
        // distinct, so at most one matches.
        String holiday = "";

        if (month == 3 && day == 12) {
            holiday = "";
        }

        if (month == 10 && day == 1) {
            holiday = "";
        }

        if (month == 12 && day == 10) {
            holiday = "";
        }

        return holiday;
    }

    /**
     * 公历固定日期节日
     */
    public static String getFixedFestival(int year, int month, int day) {
        // An else-if chain, so only the first matching branch sets the name; year lower bounds
        // keep a name from appearing before that year, e.g. March 8 only from 1917.
        String festival = "";

        if (month == 1 && day == 1) {
            festival = "";
        } else if (year >= 1997 && month == 2 && day == 2) {
            festival = "";
        } else if (month == 2 && day == 14) {
            festival = "";
        } else if (year >= 2000 && month == 3 && day == 3) {
            festival = "";
        } else if (year >= 1963 && month == 3 && day == 5) {
            festival = "";
        } else if (year >= 1917 && month == 3 && day == 8) {
            festival = "";
        } else if (year >= 2008 && month == 3 && day == 9) {
            festival = "";
        } else if (year >= 1979 && month == 3 && day == 12) {
            festival = "";
        } else if (year >= 2004 && month == 3 && day == 14) {
            festival = "";
        } else if (year >= 1983 && month == 3 && day == 15) {
            festival = "";
        } else if (year >= 1977 && month == 3 && day == 21) {
            festival = "";
        } else if (year >= 1993 && month == 3 && day == 22) {
            festival = "";
        } else if (year >= 1960 && month == 3 && day == 23) {
            festival = "";
        } else if (year >= 1995 && month == 3 && day == 24) {
            festival = "";
        } else if (year >= 1961 && month == 3 && day == 27) {
            festival = "";
        } else if (month == 4 && day == 1) {
            festival = "";
        } else if (year >= 1948 && month == 4 && day == 7) {
            festival = "";
        } else if (year >= 1970 && month == 4 && day == 22) {
            festival = "";
        } else if (month == 4 && day == 13) {
            festival = "";
        } else if (year >= 1995 && month == 4 && day == 23) {
            festival = "";
        } else if (year >= 2001 && month == 4 && day == 26) {
            festival = "";
        } else if (year >= 2001 && month == 4 && day == 28) {
            festival = "";
        } else if (month == 5 && day == 1) {
            festival = "";
        } else if (year >= 1949 && month == 5 && day == 4) {
            festival = "";
        } else if (year >= 1912 && month == 5 && day == 12) {
            //第2个周日
            Calendar calendar = Calendar.getInstance();
            // Calendar months are zero-based, hence month - 1; the first of the month gives the
            // weekday the whole month is measured from.
            calendar.set(year, month - 1, 1);
            int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);//星期日等于1
            // Converts Calendar's Sunday=1 numbering to Monday=1 through Sunday=7, so the second
            // Sunday is 15 - dayOfWeek; May 2024 starts on Wednesday (3), giving May 12.
            if (dayOfWeek != 1) {
                dayOfWeek = dayOfWeek - 1;
            } else {
                dayOfWeek = 7;
            }
            if (day == 15 - dayOfWeek) {
                festival = "";
            } else {
                festival = "";
            }
        } else if (month == 5 && (day >= 8 && day <= 14)) {
            //第二个周日
            Calendar calendar = Calendar.getInstance();
            calendar.set(year, month - 1, 1);
            int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
            if (dayOfWeek != 1) {
                dayOfWeek = dayOfWeek - 1;
            } else {
                dayOfWeek = 7;
            }
            if (day == 15 - dayOfWeek) {
                festival = "";
            }
        } else if (year >= 1987 && month == 5 && day == 31) {
            festival = "";
        } else if (year >= 1949 && month == 6 && day == 1) {
            festival = "";
        } else if (year >= 1972 && month == 6 && day == 5) {
            festival = "";
        } else if (year >= 1996 && month == 6 && day == 6) {
            festival = "";
        } else if (month == 6 && (day >= 15 && day <= 21)) {
            //第三周星期日
            Calendar calendar = Calendar.getInstance();
            calendar.set(year, month - 1, 1);
            int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
            if (dayOfWeek != 1) {
                dayOfWeek = dayOfWeek - 1;
            } else {
                dayOfWeek = 7;
            }
            // The third Sunday is 22 - dayOfWeek on the Monday=1 scale; June 2024 starts on
            // Saturday (6), giving June 16, and days 15 to 21 cover every possible case.
            if (day == 22 - dayOfWeek) {
                festival = "";
            }
        } else if (year >= 1938 && month == 7 && day == 1) {
            // July 1 gets one name from 1997 on and another from 1938 through 1996.
            if (year >= 1997) {
                festival = "";
            } else {
                festival = "";
            }
        } else if (year >= 1945 && month == 7 && day == 7) {
            festival = "";
        } else if (year >= 1949 && month == 8 && day == 1) {
            festival = "";
        } else if (year >= 1945 && month == 9 && day == 3) {
            festival = "";
        } else if (year >= 1985 && month == 9 && day == 10) {
            festival = "";
        } else if (year >= 1931 && month == 9 && day == 18) {
            festival = "";
        } else if (year >= 1989 && month == 9 && day == 20) {
            festival = "";
        } else if (month == 9 && day == 28) {
            festival = "";
        } else if (year >= 2014 && month == 9 && day == 30) {
            festival = "";
        } else if (year >= 1949 && month == 10 && day == 1) {
            festival = "";
        } else if (year >= 1997 && month == 10 && day == 4) {
            festival = "";
        } else if (year >= 1912 && month == 10 && day == 10) {
            festival = "";
        } else if (year >= 1947 && month == 10 && day == 24) {
            // From 2010 on October 24 returns two space-separated names, which getFestivalText
            // splits and checks one by one.
            if (year >= 2010) {
                festival = "1024\u7a0b\u5e8f\u5458\u8282 \u8054\u5408\u56fd\u65e5";
            } else {
                festival = "";
            }
        } else if (year >= 1924 && month == 10 && day == 31) {
            festival = "";
        } else if (year >= 1970 && month == 11 && day == 11) {
            festival = "";
        } else if (month == 11 && (day >= 21 && day <= 28)) {
            //第四个星期四
            Calendar calendar = Calendar.getInstance();
            calendar.set(year, month - 1, 1);
            int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
            if (dayOfWeek == 1) {
                dayOfWeek = 7;
            } else {
                dayOfWeek = dayOfWeek - 1;
            }

            // On the Monday=1 scale the first Thursday is 5 - dayOfWeek when the month starts
            // Monday to Thursday and 12 - dayOfWeek otherwise, so the fourth is 21 days later;
            // November 2024 starts on Friday (5), giving 33 - 5 = 28.
            if (dayOfWeek > 4) {
                if (day == 33 - dayOfWeek) {
                    festival = "";
                }
            } else {
                if (day == 26 - dayOfWeek) {
                    festival = "";
                }
            }
        } else if (year >= 1935 && month == 12 && day == 9) {
            festival = "";
        } else if (year >= 1948 && month == 12 && day == 10) {
            festival = "";
        } else if (year >= 2014 && month == 12 && day == 13) {
            festival = "";
        } else if (year >= 1999 && month == 12 && day == 20) {
            festival = "";
        } else if (month == 12 && day == 24) {
            festival = "";
        } else if (month == 12 && day == 25) {
            festival = "";
        }

        return festival;
    }

    /**
     * 初始化节日
     */
    public static void initFestivalNames(Context context) {

        // Loads only once; later calls do nothing whatever context they pass.
        if (festivalNames != null) {
            return;
        }

        festivalNames = context.getResources().getStringArray(R.array.import_festival);
    }

    /**
     * 检查是否节日
     */
    public static Boolean containsFestival(String begin) {

        // Matching is by substring, so a longer label containing any listed name counts as
        // important; the array is loaded from the application context if still null, and the
        // result is never null.
        Boolean flag = false;

        if (TextUtils.isEmpty(begin)) {
            return flag;
        }

        String[] lableNames;
        if (festivalNames == null) {
            Context context = BaseApplication.getAppContext();
            festivalNames = context.getResources().getStringArray(R.array.import_festival);
        }

        lableNames = festivalNames;

        for (String temp : lableNames) {
            if (begin.contains(temp)) {
                return true;
            }
        }

        return flag;
    }

    public static String joinText(String first, String second) {

        // A null first part becomes empty, but a null second part is appended by StringBuilder as
        // the text "null".
        if (first == null) {
            first = "";
        }

        String result = new StringBuilder().append(first).append("")
                .append(second).toString();

        return result;
    }

    public static String[] splitAtSeparator(String result) {
        // Every branch returns two elements: null input gives two empties, text without the
        // separator goes whole into the second element, otherwise text before the separator index
        // goes first and text after the one character at that index goes second.
        if (result == null) {
            return new String[]{"", ""};
        }
        //find text splitTag
        int index = result.indexOf("");
        if (index < 0) {
            return new String[]{"", result};
        } else {
            return new String[]{result.substring(0, index), result.substring(index + 1)};
        }
    }
}
