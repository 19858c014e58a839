/*
 * Fills a home-screen calendar widget's RemoteViews with one month and sends it through
 * AppWidgetManager. Each cell shows a solar day number, a lunar or festival name, a work or rest
 * mark, and a tinted background behind today. updateWidget drives the work: buildMonthDays pads
 * the month with the last days of the previous month and the first days of the next, buildDays
 * creates each day's CalendarDate, and getWorkTypes lines stored holiday strings up with the
 * cells. The four 42-entry cell id arrays are parallel, so list index i addresses the same cell in
 * all of them. Taps send broadcasts that change the shown month, or launch an activity.
 */
package app.weather.ui;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.lu.ashionweather.R;
import com.valletix.calendar.bean.FestivalDataBean;
import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.activity.StartActivity;
import com.lu.ashionweather.bean.CalendarDate;
import com.lu.ashionweather.receiver.WidgetCalendarReceiver;
import com.lu.base.BaseApplication;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.almanac.CalendarUtils;
import app.almanac.FestivalImageResolver;
import app.almanac.WeekStartSettings;
import app.calendar.festival.CalendarDateUtils;
import app.calendar.festival.FestivalHelper;
import app.stat.PrefsUtil;
import app.util.DateUtils;
import app.util.DeviceUtils;
import app.util.IntParser;
import app.util.LocaleUtils;

import org.json.JSONObject;

public class CalendarWidget {
    /**
     * Year and 1-based month last drawn by updateWidget; they are public static, so they keep
     * their values between calls and any caller can read which month is on screen.
     */
    public static int displayYear, displayMonth;

    /**
     * Today-background ids for the 42 cells, in the same order as the cells built by
     * buildMonthDays; updateWidget shows only the one whose date is today.
     */
    public static int[] getCurrentDayViewIds() {
        return new int[]{
                R.id.iv_bg_00,
                R.id.iv_bg_01,
                R.id.iv_bg_02,
                R.id.iv_bg_03,
                R.id.iv_bg_04,
                R.id.iv_bg_05,
                R.id.iv_bg_06,
                R.id.iv_bg_10,
                R.id.iv_bg_11,
                R.id.iv_bg_12,
                R.id.iv_bg_13,
                R.id.iv_bg_14,
                R.id.iv_bg_15,
                R.id.iv_bg_16,
                R.id.iv_bg_20,
                R.id.iv_bg_21,
                R.id.iv_bg_22,
                R.id.iv_bg_23,
                R.id.iv_bg_24,
                R.id.iv_bg_25,
                R.id.iv_bg_26,
                R.id.iv_bg_30,
                R.id.iv_bg_31,
                R.id.iv_bg_32,
                R.id.iv_bg_33,
                R.id.iv_bg_34,
                R.id.iv_bg_35,
                R.id.iv_bg_36,
                R.id.iv_bg_40,
                R.id.iv_bg_41,
                R.id.iv_bg_42,
                R.id.iv_bg_43,
                R.id.iv_bg_44,
                R.id.iv_bg_45,
                R.id.iv_bg_46,
                R.id.iv_bg_50,
                R.id.iv_bg_51,
                R.id.iv_bg_52,
                R.id.iv_bg_53,
                R.id.iv_bg_54,
                R.id.iv_bg_55,
                R.id.iv_bg_56
        };
    }

    /**
     * Lunar-label ids in the same 42-cell order as the other id arrays; updateWidget writes to
     * them only when the locale is Chinese.
     */
    public static int[] getLunarTextIds() {
        return new int[]{
                R.id.tv_000,
                R.id.tv_011,
                R.id.tv_022,
                R.id.tv_033,
                R.id.tv_044,
                R.id.tv_055,
                R.id.tv_066,
                R.id.tv_100,
                R.id.tv_111,
                R.id.tv_122,
                R.id.tv_133,
                R.id.tv_144,
                R.id.tv_155,
                R.id.tv_166,
                R.id.tv_200,
                R.id.tv_211,
                R.id.tv_222,
                R.id.tv_233,
                R.id.tv_244,
                R.id.tv_255,
                R.id.tv_266,
                R.id.tv_300,
                R.id.tv_311,
                R.id.tv_322,
                R.id.tv_333,
                R.id.tv_344,
                R.id.tv_355,
                R.id.tv_366,
                R.id.tv_400,
                R.id.tv_411,
                R.id.tv_422,
                R.id.tv_433,
                R.id.tv_444,
                R.id.tv_455,
                R.id.tv_466,
                R.id.tv_500,
                R.id.tv_511,
                R.id.tv_522,
                R.id.tv_533,
                R.id.tv_544,
                R.id.tv_555,
                R.id.tv_566
        };
    }

    /**
     * Solar day-number ids; every built date writes its day text and color to the entry at its own
     * index.
     */
    public static int[] getSolarTextIds() {
        return new int[]{
                R.id.tv_00,
                R.id.tv_01,
                R.id.tv_02,
                R.id.tv_03,
                R.id.tv_04,
                R.id.tv_05,
                R.id.tv_06,
                R.id.tv_10,
                R.id.tv_11,
                R.id.tv_12,
                R.id.tv_13,
                R.id.tv_14,
                R.id.tv_15,
                R.id.tv_16,
                R.id.tv_20,
                R.id.tv_21,
                R.id.tv_22,
                R.id.tv_23,
                R.id.tv_24,
                R.id.tv_25,
                R.id.tv_26,
                R.id.tv_30,
                R.id.tv_31,
                R.id.tv_32,
                R.id.tv_33,
                R.id.tv_34,
                R.id.tv_35,
                R.id.tv_36,
                R.id.tv_40,
                R.id.tv_41,
                R.id.tv_42,
                R.id.tv_43,
                R.id.tv_44,
                R.id.tv_45,
                R.id.tv_46,
                R.id.tv_50,
                R.id.tv_51,
                R.id.tv_52,
                R.id.tv_53,
                R.id.tv_54,
                R.id.tv_55,
                R.id.tv_56
        };
    }

    /**
     * Work or rest mark ids, filled with workTypeLabel output, again only in Chinese locales.
     */
    public static int[] getWorkTextIds() {
        return new int[]{
                R.id.tv_w_00,
                R.id.tv_w_01,
                R.id.tv_w_02,
                R.id.tv_w_03,
                R.id.tv_w_04,
                R.id.tv_w_05,
                R.id.tv_w_06,
                R.id.tv_w_10,
                R.id.tv_w_11,
                R.id.tv_w_12,
                R.id.tv_w_13,
                R.id.tv_w_14,
                R.id.tv_w_15,
                R.id.tv_w_16,
                R.id.tv_w_20,
                R.id.tv_w_21,
                R.id.tv_w_22,
                R.id.tv_w_23,
                R.id.tv_w_24,
                R.id.tv_w_25,
                R.id.tv_w_26,
                R.id.tv_w_30,
                R.id.tv_w_31,
                R.id.tv_w_32,
                R.id.tv_w_33,
                R.id.tv_w_34,
                R.id.tv_w_35,
                R.id.tv_w_36,
                R.id.tv_w_40,
                R.id.tv_w_41,
                R.id.tv_w_42,
                R.id.tv_w_43,
                R.id.tv_w_44,
                R.id.tv_w_45,
                R.id.tv_w_46,
                R.id.tv_w_50,
                R.id.tv_w_51,
                R.id.tv_w_52,
                R.id.tv_w_53,
                R.id.tv_w_54,
                R.id.tv_w_55,
                R.id.tv_w_56
        };
    }

    /**
     * Returns 28, 35 or 42 dates, always whole weeks: leading days from the previous month, every
     * day of the month, then trailing days from the next. For March 2024 with Monday first, March
     * 1 is a Friday, so 4 cells (Feb 26 to 29) lead and 31 days follow. April 1 falls on Monday,
     * so nothing trails and 35 cells result.
     */
    public static List<CalendarDate> buildMonthDays(int year, int month) {
        List<CalendarDate> dates = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        // Calendar months are 0-based while month here is 1-based; pinning day 1 makes DAY_OF_WEEK
        // below the weekday of the month's first day.
        calendar.set(year, month - 1, 1);
        // Column of the first day in a Sunday-first grid: Sunday is 0 and Saturday is 6.
        int firstDayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        int tempValue = CalendarUtils.getFirstDayOfWeek();
        // With Monday first (value 2), every column moves left by one and Sunday wraps round to 6.
        if (tempValue == 2) {
            firstDayOfWeek = (firstDayOfWeek == 0) ? 6 : (firstDayOfWeek - 1);
        }
        // Leading cells are filled with the last days of the previous month
        if (firstDayOfWeek > 0) {
            // The calendar now sits on the first of the previous month, which the month step
            // further down relies on.
            calendar.add(Calendar.MONTH, -1);
            List<CalendarDate> prevMonthDays = buildDays(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, false);
            for (int i = 0; i < firstDayOfWeek; i++) {
                // Takes the last firstDayOfWeek days of the previous month in order; for example,
                // 4 leading cells from a 29-day month are indices 25 to 28.
                dates.add(prevMonthDays.get(prevMonthDays.size() - firstDayOfWeek + i));
            }
        }

        dates.addAll(buildDays(year, month, true));

        // Trailing cells are filled with the first days of the next month
        calendar.add(Calendar.MONTH, (firstDayOfWeek > 0 ? 2 : 1));
        // The calendar was moved back a month only when leading cells were added, so the step of 2
        // or 1 always lands on the first of the following month. That day's column equals the
        // number of cells of the final week the month already filled.
        int lastDayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (CalendarUtils.getFirstDayOfWeek() == 2) {
            lastDayOfWeek = (lastDayOfWeek == 0) ? 6 : (lastDayOfWeek - 1);
        }
        // A column of 0 means the month ends on a full week and nothing trails; otherwise 7 minus
        // that column completes the row.
        if (lastDayOfWeek > 0) {
            List<CalendarDate> nextMonthDays = buildDays(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, false);
            for (int i = 0; i < 7 - lastDayOfWeek; i++) {
                dates.add(nextMonthDays.get(i));
            }
        }

        // Work types are applied by cell index, leading cells included, so the array must follow
        // the same grid alignment. Entries beyond either length are ignored, and null leaves every
        // date's work type unset.
        String[] workTypes = getWorkTypes(year, month);
        if (workTypes != null) {
            for (int i = 0; i < workTypes.length && i < dates.size(); i++) {
                CalendarDate date = dates.get(i);
                date.setWorkType(workTypes[i]);
            }
        }

        return dates;
    }

    /**
     * Reads the first three '-'-separated parts of today's formatted date as year, month and day,
     * which buildDays compares with each cell. Fewer than three parts throws inside the try, and
     * null is returned.
     */
    public static int[] getTodayParts() {
        String dateStr = DateUtils.formatAsDate(new Date());
        String[] parts = dateStr.split("-");
        try {
            return new int[]{
                IntParser.parseIntOrZero(parts[0]),
                IntParser.parseIntOrZero(parts[1]),
                IntParser.parseIntOrZero(parts[2])
            };
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Looks up the comma-separated list stored for one month in the JSON held under the HOLIDAY_S
     * preference; missing data or any parse failure yields null.
     */
    public static String[] getHolidayStrings(int year, int month) {
        try {
            String holidayJson = PrefsUtil.getString(MyApplication.getAppContext2(), "HOLIDAY_S", "");
            if (!TextUtils.isEmpty(holidayJson)) {
                // Keys are the year followed by a two-digit month: 2024 and 3 give 202403, and
                // 2024 and 11 give 202411.
                String key = year + "" + month;
                if (month / 10 == 0)
                    key = year + "0" + month;

                // A plain substring test avoids parsing the JSON when the key cannot be present.
                // If the text matches somewhere other than a key, getString throws and the catch
                // returns null.
                if (holidayJson.contains(key)) {
                    JSONObject obj = new JSONObject(holidayJson);
                    String holidayStr = obj.getString(key);
                    return holidayStr.split(",");
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Picks the per-cell work types by the week-start setting: Sunday first (1) uses the stored
     * list as it is, and Monday first (2) re-aligns it. Any other value returns the array of 42
     * nulls created above.
     */
    public static String[] getWorkTypes(int year, int month) {
        String[] workTypes = new String[42];
        int firstDay = WeekStartSettings.getInstance().getFirstDayOfWeek(BaseApplication.getAppContext());
        switch (firstDay) {
            case 1:
                workTypes = getHolidayStrings(year, month);
                break;
            case 2:
                workTypes = getWorkTypesPadded(year, month);
                break;
        }
        return workTypes;
    }

    /**
     * Re-aligns a stored 42-slot list for a Monday-first grid. It shifts by one slot, or by six
     * when getFirstWeekdayOfMonth returns 1. Slots past the end of a shorter current month's list
     * stay null; the next month's list must hold at least 8 entries and the previous month's at
     * least 13.
     */
    public static String[] getWorkTypesPadded(int year, int month) {
        int prevYear, prevMonth, nextYear, nextMonth;
        // Neighbouring months, wrapping the year at January and December: 1/2024 gives 12/2023 and
        // 2/2024, and 12/2024 gives 11/2024 and 1/2025.
        if (month == 1) {
            prevYear = year - 1;
            prevMonth = 12;
            nextYear = year;
            nextMonth = month + 1;
        } else {
            if (month == 12) {
                prevYear = year;
                prevMonth = month - 1;
                nextYear = year + 1;
                nextMonth = 1;
            } else {
                prevYear = year;
                prevMonth = month - 1;
                nextYear = year;
                nextMonth = month + 1;
            }
        }
        String[] currentYearAndMonth = getHolidayStrings(year, month);
        int offset = CalendarUtils.getFirstWeekdayOfMonth(year, month - 1);
        String[] workTypes = new String[42];
        // Without a list for this month, every slot stays null.
        if (currentYearAndMonth == null) return workTypes;
        // In the six-slot case, the six entries that end eight before the end of the previous
        // month's list go in front; with a 42-entry list those are indices 29 to 34.
        if (offset - 1 == 0) {
            String[] prevHolidays = getHolidayStrings(prevYear, prevMonth);
            if (prevHolidays != null && prevHolidays.length > 0) {
                offset = prevHolidays.length - 7;
                offset -= 6;
                for (int i = 0; i < 6; i++) {
                    workTypes[i] = prevHolidays[offset + i];
                }
            }
            // The current month's list then starts at slot 6 and is cut off at slot 41.
            for (int i = 0; i < 42 - 6 && i < currentYearAndMonth.length; i++) {
                workTypes[6 + i] = currentYearAndMonth[i];
            }
        } else {
            // Slot i takes entry i + 1, so entry 0 of the current list is dropped.
            for (int i = 0; i < 42 - 1 && i + 1 < currentYearAndMonth.length; i++) {
                workTypes[i] = currentYearAndMonth[i + 1];
            }

            String[] nextHolidays = getHolidayStrings(nextYear, nextMonth);
            if (nextHolidays != null && nextHolidays.length > 0) {
                workTypes[41] = nextHolidays[7];
            }
        }

        return workTypes;
    }

    /**
     * Builds one CalendarDate per day of the given 1-based month, with solar and lunar fields and
     * a short lunar label. The label is chosen in this order: festival text, else the lunar month
     * name on a lunar first day, else the lunar day name. Only cells built with isCurrentMonth
     * true can be flagged as today.
     */
    public static List<CalendarDate> buildDays(int year, int month, boolean isCurrentMonth) {
        int dayOfMonth = CalendarUtils.getDaysInMonth(year, month);
        // Computed once for the whole month rather than once per day.
        int[] nowInfos = getTodayParts();
        List<CalendarDate> dates = new ArrayList<>();
        for (int i = 1; i <= dayOfMonth; i++) {
            CalendarDate date = new CalendarDate();
            date.setYear_solar(String.valueOf(year));
            date.setMonth_solar(String.valueOf(month));
            date.setDay_solar(String.valueOf(i));
            ShareTextBuilder.LunarDate lunar = ShareTextBuilder.solarToLunar(new ShareTextBuilder.SolarDate(year, month, i));
            date.setYear_lunar(String.valueOf(lunar.year));
            // monthIndex is 0-based, so it is stored plus one.
            date.setMonth_lunar(String.valueOf(lunar.monthIndex + 1));
            String lunarDayName = FestivalHelper.getFestivalText(year, month, i);
            if (!TextUtils.isEmpty(lunarDayName)) {
                FestivalDataBean.FestivalType type = FestivalImageResolver.getInstance().getFestivalType(lunarDayName);
                // Important festivals and solar terms set the flag to 1; any other festival type
                // sets it to 0.
                if (type == FestivalDataBean.FestivalType.Important || type == FestivalDataBean.FestivalType.SolarTerm) {
                    date.setIsImportantFestival(1);
                } else {
                    date.setIsImportantFestival(0);
                }
                // Names containing the 第一天 marker only lose the marker; all other names go through
                // simplifyName instead.
                if (lunarDayName.contains("第一天")) {
                    lunarDayName = lunarDayName.replace("第一天", "");
                } else {
                    lunarDayName = CalendarDateUtils.simplifyName(lunarDayName);
                }

                // The label is cut to at most four characters so it fits in a cell.
                if (lunarDayName.length() > 4) {
                    lunarDayName = lunarDayName.substring(0, 4);
                }
            }
            // The first day of a lunar month shows the month name instead
            if (TextUtils.isEmpty(lunarDayName)) {
                if (lunar.day == 1) {
                    if (lunar.leap) {
                        // Leap months get the "闰" prefix.
                        lunarDayName = "闰" + ShareTextBuilder.lunarMonthNames[lunar.monthIndex] + "月";
                    } else {
                        lunarDayName = ShareTextBuilder.lunarMonthNames[lunar.monthIndex] + "月";
                    }
                    // Lunar month-name labels count as important as well.
                    date.setIsImportantFestival(1);
                }
            }
            if (TextUtils.isEmpty(lunarDayName)) {
                lunarDayName = ShareTextBuilder.getLunarDayName(lunar.day);
            }
            date.setDay_lunar(lunarDayName);
            date.setCurrentMonth(isCurrentMonth);

            if (isCurrentMonth && nowInfos[0] == year && nowInfos[1] == month && nowInfos[2] == i) {
                date.setCurrentDay(true);
            }

            dates.add(date);
        }
        return dates;
    }

    /**
     * Builds the header as year plus zero-padded month: 2024 and 3 give 2024年03月 in Chinese
     * locales and 2024.03 otherwise. Months 10 to 12 are not padded.
     */
    public static String formatYearMonth(int year, int month) {
        boolean isZh = LocaleUtils.isChinese();
        if (isZh) {
            boolean is10 = month / 10 == 1;
            return is10 ? (year + "年" + month + "月") : (year + "年0" + month + "月");
        }
        boolean is10 = month / 10 == 1;
        return is10 ? (year + "." + month) : (year + ".0" + month);
    }


    /**
     * Holds the same ids as getWeekLabelIds; updateWidget uses this array to color the weekday
     * headers.
     */
    public static int[] getWeekTextIds() {
        return new int[]{
                R.id.tv_week_0,
                R.id.tv_week_1,
                R.id.tv_week_2,
                R.id.tv_week_3,
                R.id.tv_week_4,
                R.id.tv_week_5,
                R.id.tv_week_6
        };
    }

    /**
     * Header ids that applyWeekLabels writes the weekday names into.
     */
    public static int[] getWeekLabelIds() {
        return new int[]{
                R.id.tv_week_0,
                R.id.tv_week_1,
                R.id.tv_week_2,
                R.id.tv_week_3,
                R.id.tv_week_4,
                R.id.tv_week_5,
                R.id.tv_week_6
        };
    }

    /**
     * Maps a stored work type to its cell mark: "2" to 班 (work day) and "1" to 假 (day off).
     * Anything else, null included, gives an empty string.
     */
    public static String workTypeLabel(String workType) {
        if ("2".equals(workType)) return "班";
        if ("1".equals(workType)) return "假";
        return "";
    }

    public static void setWeekLabelsMondayFirst(RemoteViews views, int[] weekLabelIds) {
        views.setTextViewText(weekLabelIds[0], "一");
        views.setTextViewText(weekLabelIds[1], "二");
        views.setTextViewText(weekLabelIds[2], "三");
        views.setTextViewText(weekLabelIds[3], "四");
        views.setTextViewText(weekLabelIds[4], "五");
        views.setTextViewText(weekLabelIds[5], "六");
        views.setTextViewText(weekLabelIds[6], "日");
    }

    public static void setWeekLabelsSundayFirst(RemoteViews views, int[] weekLabelIds) {
        views.setTextViewText(weekLabelIds[0], "日");
        views.setTextViewText(weekLabelIds[1], "一");
        views.setTextViewText(weekLabelIds[2], "二");
        views.setTextViewText(weekLabelIds[3], "三");
        views.setTextViewText(weekLabelIds[4], "四");
        views.setTextViewText(weekLabelIds[5], "五");
        views.setTextViewText(weekLabelIds[6], "六");
    }

    /**
     * Writes the weekday headers by the first-day setting, 1 for Sunday first and 2 for Monday
     * first. Any other value leaves the headers as they were.
     */
    public static void applyWeekLabels(RemoteViews views) {
        int[] weekLabelIds = getWeekLabelIds();
        int value = CalendarUtils.getFirstDayOfWeek();
        if (value == 1) {
            setWeekLabelsSundayFirst(views, weekLabelIds);
        } else if (value == 2) {
            setWeekLabelsMondayFirst(views, weekLabelIds);
        }
    }

    /**
     * Renders one month into remoteViews and pushes it to every widget instance of componentName.
     * A year or month of 0 selects the current month. Every view, color and click target must be
     * set on remoteViews before the final updateAppWidget call, which sends them all at once.
     */
    public static void updateWidget(RemoteViews remoteViews, ComponentName componentName, AppWidgetManager appWidgetManager, int curYear, int curMonth) {
        int[] int_solar = getSolarTextIds();
        int[] int_lunar = getLunarTextIds();
        int[] int_work = getWorkTextIds();
        int[] int_day = getCurrentDayViewIds();
        int[] intes_week = getWeekTextIds();

        if (curYear == 0 || curMonth == 0) {
            Calendar cal = Calendar.getInstance();
            curYear = cal.get(Calendar.YEAR);
            curMonth = cal.get(Calendar.MONTH) + 1;
        }
        displayYear = curYear;
        displayMonth = curMonth;
        String yearMonth = formatYearMonth(curYear, curMonth);
        remoteViews.setTextViewText(R.id.tv_year_month, "" + yearMonth);
        applyWeekLabels(remoteViews);
        List<CalendarDate> listDate = buildMonthDays(curYear, curMonth);
        // Cell i of listDate writes to index i of each id array, so the list must never exceed 42
        // entries. Cells past its size keep their old content, and the row visibility below hides
        // them.
        for (int i = 0; i < listDate.size(); i++) {
            CalendarDate cd = listDate.get(i);
            remoteViews.setTextViewText(int_solar[i], cd.getDay_solar());
            remoteViews.setTextColor(int_solar[i], cd.getDay_solar_textcolor());
            // Lunar names and work marks are written only for Chinese locales.
            if (LocaleUtils.isChinese()) {
                remoteViews.setTextViewText(int_lunar[i], cd.getDay_lunar());
                remoteViews.setTextColor(int_lunar[i], cd.getDay_lunar_textcolor());
                remoteViews.setTextViewText(int_work[i], workTypeLabel(cd.getWorkType()));
                remoteViews.setTextColor(int_work[i], cd.getWork_textcolor());
            }
            // Only today's background is visible; every other cell's is hidden.
            remoteViews.setViewVisibility(int_day[i], cd.isCurrentDay() ? View.VISIBLE : View.GONE);
            if (cd.isCurrentDay()) {
                Bitmap source = BitmapFactory.decodeResource(MyApplication.getAppContext2().getResources(), R.drawable.iv_widget_calendar_select_bg);
                // The default tint comes from one color resource. When the text color configured
                // for this widget differs from a second color resource, that configured color is
                // used instead.
                int color = MyApplication.getAppContext2().getResources().getColor(2131099761);

                if (MyApplication.getAppContext2().getResources().getColor(2131099943) != WidgetUpdater.getTxtColor(MyApplication.getAppContext2(), "KEY_45_CALENDAR")) {
                    color = WidgetUpdater.getTxtColor(MyApplication.getAppContext2(), "KEY_45_CALENDAR");
                }

                Bitmap toned = BitmapTinter.tintBitmap(source, color, DeviceUtils.dpToPx(6));
                remoteViews.setImageViewBitmap(int_day[i], toned);
            }
        }

        // Background color, text color and the arrow icon all come from the settings stored under
        // KEY_45_CALENDAR; both arrows get the same icon.
        int bgColor = WidgetUpdater.getBgColor(MyApplication.getAppContext2(), "KEY_45_CALENDAR");
        int textColor = WidgetUpdater.getTxtColor(MyApplication.getAppContext2(), "KEY_45_CALENDAR");
        int iconRes = WidgetUpdater.getSkinRefreshIconRes(MyApplication.getAppContext2(), "KEY_45_CALENDAR");
        remoteViews.setImageViewResource(R.id.tv_up, iconRes);
        remoteViews.setImageViewResource(R.id.tv_down, iconRes);
        for (int i = 0; i < intes_week.length; i++) {
            remoteViews.setTextColor(intes_week[i], textColor);
        }
        remoteViews.setTextColor(R.id.tv_year_month, textColor);
        remoteViews.setInt(R.id.ll_root, "setBackgroundColor", bgColor);

        // Grid rows 4 and 5 are shown only when the list reaches them: 28 cells hide both, 35
        // cells hide only row 5, and 42 show both.
        if (listDate.size() < 29) {
            remoteViews.setViewVisibility(R.id.ll_week_5, View.GONE);
            remoteViews.setViewVisibility(R.id.ll_week_4, View.GONE);
        } else if (listDate.size() < 36) {
            remoteViews.setViewVisibility(R.id.ll_week_4, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.ll_week_5, View.GONE);
        } else {
            remoteViews.setViewVisibility(R.id.ll_week_5, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.ll_week_4, View.VISIBLE);
        }

        // Three broadcasts to WidgetCalendarReceiver share one action and differ only in the
        // CALENDAR_MONTH extra. PendingIntent matching ignores extras, so the distinct request
        // codes 504, 503 and 502 stop them from replacing one another under FLAG_UPDATE_CURRENT.
        Intent nextIntent = new Intent();
        nextIntent.setComponent(new ComponentName(MyApplication.getAppContext2(), WidgetCalendarReceiver.class));
        nextIntent.setAction("com.lu.weather.widget.calendar_action");
        nextIntent.putExtra("CALENDAR_MONTH", "CALENDAR_DOWN_MONTH");
        nextIntent.setPackage(MyApplication.getAppContext2().getPackageName());
        int requestCode = 504;
        int nextFlag = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
        // Android 12 (S) and later require an explicit mutability flag on a PendingIntent, so
        // FLAG_IMMUTABLE is added only there.
        PendingIntent nextPendingIntent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.getBroadcast(MyApplication.getAppContext2(), requestCode, nextIntent, nextFlag) :
                PendingIntent.getBroadcast(MyApplication.getAppContext2(), requestCode, nextIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // tv_down sends the next-month request, tv_up the previous-month one, and the year-month
        // header the current-month one.
        remoteViews.setOnClickPendingIntent(R.id.tv_down, nextPendingIntent);

        Intent preIntent = new Intent();
        preIntent.setComponent(new ComponentName(MyApplication.getAppContext2(), WidgetCalendarReceiver.class));
        preIntent.setAction("com.lu.weather.widget.calendar_action");
        preIntent.putExtra("CALENDAR_MONTH", "CALENDAR_UP_MONTH");
        preIntent.setPackage(MyApplication.getAppContext2().getPackageName());
        requestCode = 503;
        int preFlag = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
        PendingIntent prePendingIntent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.getBroadcast(MyApplication.getAppContext2(), requestCode, preIntent, preFlag) :
                PendingIntent.getBroadcast(MyApplication.getAppContext2(), requestCode, preIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.tv_up, prePendingIntent);

        Intent currentMonth = new Intent();
        currentMonth.setComponent(new ComponentName(MyApplication.getAppContext2(), WidgetCalendarReceiver.class));
        currentMonth.setAction("com.lu.weather.widget.calendar_action");
        currentMonth.putExtra("CALENDAR_MONTH", "CALENDAR_CURRENT_MONTH");
        currentMonth.setPackage(MyApplication.getAppContext2().getPackageName());
        requestCode = 502;
        int currentFlag = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
        PendingIntent currentPendingIntent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.getBroadcast(MyApplication.getAppContext2(), requestCode, currentMonth, currentFlag) :
                PendingIntent.getBroadcast(MyApplication.getAppContext2(), requestCode, currentMonth, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.tv_year_month, currentPendingIntent);


        // A tap anywhere else on the root opens StartActivity, with extras asking it to show the
        // calendar tab.
        Intent mIntent = new Intent(Intent.ACTION_MAIN);
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        mIntent.setClass(MyApplication.getAppContext2(), StartActivity.class);
        mIntent.putExtra("click_widget_start", true);
        mIntent.putExtra("click_widget_start_TYPE", "日历");
        mIntent.putExtra("start_type", "SHOW_CALENDAR_TAB");
        requestCode = 100;
        int flag = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
        PendingIntent pendingIntent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.getActivity(MyApplication.getAppContext2(), requestCode, mIntent, flag)
                : PendingIntent.getActivity(MyApplication.getAppContext2(), requestCode, mIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.ll_root, pendingIntent);


        // Nothing reaches the home screen until this call.
        appWidgetManager.updateAppWidget(componentName, remoteViews);
    }
}
