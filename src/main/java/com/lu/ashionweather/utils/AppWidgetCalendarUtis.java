/*
 * Builds and pushes the month-view calendar home-screen widget. getCalendarMonthDays lays out
 * whole weeks of CalendarDate cells: neighbouring-month padding, day labels and festival flags
 * from getMonthDays, and work/rest types from getHolidayOfFirstDay. updateCalendarWidget writes
 * those cells into a RemoteViews by index through the fixed 42-entry view id arrays, applies the
 * stored widget colors, wires the tap intents and calls AppWidgetManager last. The grid list order
 * must match the row-major id arrays. The week start from CalendarUtils decides both the header
 * labels and the padding.
 */
package com.lu.ashionweather.utils;

import com.lu.utils.LanguageUtils;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import app.almanac.CalendarUtils;
import app.almanac.WeekStartSettings;
import app.almanac.lunar.LunarCalendar;
import app.weather.ui.ShareTextBuilder;
import com.valletix.calendar.utils.LunarCalendarUtils;
import com.valletix.calendar.util.FestivalUtil;
import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.StartActivity;
import com.lu.ashionweather.bean.CalendarDate;
import com.lu.ashionweather.receiver.WidgetCalendarReceiver;
import com.lu.autoupdate.utils.SharedPreferenceUtils;
import com.lu.base.BaseApplication;
import com.lu.utils.DataUtils;
import com.lu.utils.DeviceUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class AppWidgetCalendarUtis {

    /**
     * Year and 1-based month of the latest updateCalendarWidget call, after a zero input has been
     * replaced by the current month; they are the only state kept across calls.
     */
    public static int calendarWidgetYear;
    public static int calendarWidgetMonth;

    /**
     * Returns cells for whole weeks around the given 1-based month, so the size is a multiple of
     * seven from 28 to 42 (at most 6 leading plus 31 days, rounded up to full rows).
     */
    public static List<CalendarDate> getCalendarMonthDays(int currentYear, int currentMonth) {
        List<CalendarDate> calendarDateList = new ArrayList<>();

        Calendar mCalendar = Calendar.getInstance();
        mCalendar.set(currentYear, currentMonth - 1, 1);  //Java月份才0开始算
        // DAY_OF_WEEK minus one gives 0 for Sunday through 6 for Saturday, which equals the number
        // of previous-month cells a Sunday-start grid needs.
        int firstDayWeek = mCalendar.get(Calendar.DAY_OF_WEEK) - 1;      //计算桌面显示的日历，每月第一天是星期几

        int firstDayOfWeek = CalendarUtils.getFirstDayOfWeek();
        // For a Monday start the index rotates: Sunday 0 becomes 6 and every other day drops by
        // one, so a month beginning on Wednesday (3) needs 2 leading cells instead of 3.
        if (firstDayOfWeek == Calendar.MONDAY){
            if (firstDayWeek == 0){
                firstDayWeek = 6;
            } else {
                firstDayWeek--;
            }
        }

        if (firstDayWeek > 0) {
            //添加上一个月显示的数据
            mCalendar.add(Calendar.MONTH, -1);
            // The calendar still sits on day 1, so stepping back a month cannot clip the day, and
            // January rolls back to December of the previous year.
            List<CalendarDate> lastMonthDates = getMonthDays(mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH) + 1, false);
            for (int i = 0; i < firstDayWeek; i++) {
                // Takes the last firstDayWeek days of the previous month in order; with 3 padding
                // cells and a 30-day previous month this picks indices 27, 28 and 29, days 28 to
                // 30.
                calendarDateList.add(lastMonthDates.get(lastMonthDates.size() - firstDayWeek + i));
            }
        }
        //显示当前月数据
        calendarDateList.addAll(getMonthDays(currentYear, currentMonth, true));
        //显示下一个月数据
        mCalendar.add(Calendar.MONTH, firstDayWeek > 0 ? 2 : 1);
        // The calendar moved back one month only when leading cells were added, so stepping 2 or 1
        // months lands on day 1 of the month after the shown one; its rotated week index is the
        // column that month would start in.
        int lastFirstDayOfWeek = mCalendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (CalendarUtils.getFirstDayOfWeek() == Calendar.MONDAY){
            if (lastFirstDayOfWeek == 0){
                lastFirstDayOfWeek = 6;
            } else {
                lastFirstDayOfWeek--;
            }
        }
        // Zero means the shown month fills its last row and nothing is added; otherwise 7 minus
        // that index completes the row. Example: Sunday start, a 31-day month starting Wednesday
        // gives 3 + 31 = 34 cells, the next month starts Saturday (6), so 1 cell is added for 35.
        if (lastFirstDayOfWeek > 0) {
            List<CalendarDate> nextMonthDates = getMonthDays(mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH) + 1, false);
            for (int i = 0; i < 7 - lastFirstDayOfWeek; i++) {
                calendarDateList.add(nextMonthDates.get(i));
            }
        }

        //休假日
        String[] holidays = getHolidayOfFirstDay(currentYear, currentMonth);
        // Work types are matched to cells by position only, up to the shorter of the two lengths,
        // so the stored list must follow the same grid layout; with a null list no setWorkType
        // call is made.
        if (holidays != null) {
            for (int i = 0; i < holidays.length && i < calendarDateList.size(); i++) {
                CalendarDate date = calendarDateList.get(i);
                date.setWorkType(holidays[i]);
            }
        }


        return calendarDateList;
    }

    /**
     * Builds one CalendarDate per day of the given 1-based month. isThisMonth marks the cells as
     * belonging to the shown month and is the only case in which a cell can be flagged as today.
     */
    public static List<CalendarDate> getMonthDays(int year, int month, boolean isThisMonth) {
        int maxDays = CalendarUtils.getDaysInMonth(year, month);
        // Today as {year, month, day}; it is only read when isThisMonth is true, through the
        // short-circuit in the comparison below.
        int[] currentData = getCurrentData();
        List<CalendarDate> calendarDateList = new ArrayList<>();
        for (int i = 1; i <= maxDays; i++) {
            CalendarDate calendarDate = new CalendarDate();
            calendarDate.setYear_solar(String.valueOf(year));
            calendarDate.setMonth_solar(String.valueOf(month));
            calendarDate.setDay_solar(String.valueOf(i));
            LunarCalendarUtils.Lunar lunar = LunarCalendarUtils.solarToLunar(new LunarCalendarUtils.Solar(year, month, i));
            calendarDate.setYear_lunar(String.valueOf(lunar.lunarYear));
            calendarDate.setMonth_lunar(String.valueOf(lunar.lunarMonth));
            //农历或阳历节日
            String value = FestivalUtil.getTraditionFestivalFormLunar(lunar.lunarYear, lunar.lunarMonth, lunar.lunarDay);
            // Label priority is lunar traditional festival, then solar festival, then solar term,
            // then the lunar month name on lunar day 1, then the plain lunar day name. Lunar
            // festivals and solar terms are flagged important; a solar festival is important only
            // when isImportFestivalFromSolar accepts it.
            if (TextUtils.isEmpty(value)) {
                value = FestivalUtil.getFestivalFromSolar(year, month, i);
                if (TextUtils.isEmpty(value)) {
                    value = LunarCalendar.getSolarTerm(year, month, i);
                    if (!TextUtils.isEmpty(value)) {
                        calendarDate.setIsImportantFestival(1);
                    }
                } else {
                    if (FestivalUtil.isImportFestivalFromSolar(value)) {
                        calendarDate.setIsImportantFestival(1);
                    } else {
                        calendarDate.setIsImportantFestival(0);
                    }
                }

                // Reached when neither a solar festival nor a term was found. Lunar day 1 shows
                // the month name, prefixed with 闰 for a leap month; lunarMonth 1 reads entry 0 of
                // lunarMonthNames.
                if (TextUtils.isEmpty(value) && lunar.lunarDay == 1) {
                    value = lunar.isLeap ? "闰"+ ShareTextBuilder.lunarMonthNames[lunar.lunarMonth - 1]+"月" : ShareTextBuilder.lunarMonthNames[lunar.lunarMonth - 1]+"月";
                    calendarDate.setIsImportantFestival(1);
                }

                if (TextUtils.isEmpty(value)) {
                    value = ShareTextBuilder.getLunarDayName(lunar.lunarDay);
                }
            } else {
                calendarDate.setIsImportantFestival(1);
            }
            if (!TextUtils.isEmpty(value)) {
                // Labels are cut to at most four characters; a six-character label keeps its first
                // four, shorter ones pass unchanged.
                value = value.substring(0, value.length() > 4 ? 4 : value.length());
            }
            calendarDate.setDay_lunar(value);
            calendarDate.setCurrentMonth(isThisMonth);
            if (isThisMonth && currentData[0] == year && currentData[1] == month && currentData[2] == i) {
                calendarDate.setCurrentDay(true);
            }
            calendarDateList.add(calendarDate);
        }

        return calendarDateList;
    }

    /**
     * Renders the given month into view and pushes it for componentName; a 0 year or month shows
     * the current month. Title, headers, cells, colors, row visibility and click targets are all
     * set on view first, and updateAppWidget runs last so the single push carries every change.
     */
    public static void updateCalendarWidget(RemoteViews view, ComponentName componentName, AppWidgetManager appWidgetManager,
                                            int year, int month) {
        int[] calendarDaySolarIds = getCalendarDaySolarIds();
        int[] calendarDayLunarIds = getCalendarDayLunarIds();
        int[] calendarDayWorkIds = getCalendarDayWorkIds();
        int[] calendarDayBgIds = getCalendarDayBgIds();
        int[] weekIds = getWeekIds();

        // Either value being zero replaces both, so a month of 0 with a real year still switches
        // to the current year as well.
        if (year == 0 || month == 0) {
            Calendar instance = Calendar.getInstance();
            year = instance.get(Calendar.YEAR);
            month = instance.get(Calendar.MONTH) + 1;
        }
        calendarWidgetYear = year;
        calendarWidgetMonth = month;

        view.setTextViewText(R.id.tv_year_month, getMonthTitle(year, month));

        setWeekTop(view);

        List<CalendarDate> days = getCalendarMonthDays(year, month);
        // Cell i uses entry i of every 42-entry id array, so the list order from
        // getCalendarMonthDays must match the row-major order of those arrays.
        for (int i = 0; i < days.size(); i++) {
            CalendarDate calendarDate = days.get(i);
            //阳历
            view.setTextViewText(calendarDaySolarIds[i], calendarDate.getDay_solar());
            view.setTextColor(calendarDaySolarIds[i], calendarDate.getDay_solar_textcolor());

            //农历
            if (LanguageUtils.isChinaContainsTWUser()) {
                // Lunar labels and work marks are written only when isChinaContainsTWUser is true;
                // otherwise those views are not touched by this call.
                view.setTextViewText(calendarDayLunarIds[i], calendarDate.getDay_lunar());
                view.setTextColor(calendarDayLunarIds[i], calendarDate.getDay_lunar_textcolor());

                //班/休
                view.setTextViewText(calendarDayWorkIds[i], getWork(calendarDate.getWorkType()));
                view.setTextColor(calendarDayWorkIds[i], calendarDate.getWork_textcolor());
            }

            //是否是今天
            view.setViewVisibility(calendarDayBgIds[i], calendarDate.isCurrentDay() ? View.VISIBLE : View.GONE);

            // The today highlight is a tinted copy of iv_widget_calendar_select_bg: color_03a9f4
            // when the stored widget text color equals white, otherwise that text color, with
            // DeviceUtil.dip2px(6) passed as the third argument of makeTintBitmap.
            if (calendarDate.isCurrentDay()) {
                Bitmap bitmap = BitmapFactory.decodeResource(MyApplication.getContextObject().getResources(), R.drawable.iv_widget_calendar_select_bg);
                int currentColor = MyApplication.getContextObject().getResources().getColor(R.color.color_03a9f4);
                if (MyApplication.getContextObject().getResources().getColor(R.color.color_ffffff) !=
                        AppWidgetUtils.getWidgetTextColor(MyApplication.getContextObject(), "KEY_45_CALENDAR")) {
                    currentColor = AppWidgetUtils.getWidgetTextColor(MyApplication.getContextObject(), "KEY_45_CALENDAR");
                }
                Bitmap widgetCalendarBg = PhotoUtils.makeTintBitmap(bitmap, currentColor, DeviceUtil.dip2px(6));
                view.setImageViewBitmap(calendarDayBgIds[i], widgetCalendarBg);
            }
        }

        // Background color, text color and arrow icon all come from the settings stored under
        // KEY_45_CALENDAR; the icon value is a drawable resource used for both arrows.
        int color = AppWidgetUtils.getWidgetBgColor(MyApplication.getContextObject(), "KEY_45_CALENDAR");
        int textcolor = AppWidgetUtils.getWidgetTextColor(MyApplication.getContextObject(), "KEY_45_CALENDAR");
        int iconColor = AppWidgetUtils.getWidgetBackIcon(MyApplication.getContextObject(), "KEY_45_CALENDAR");

        view.setImageViewResource(R.id.tv_up, iconColor);
        view.setImageViewResource(R.id.tv_down, iconColor);
        for (int i = 0; i < weekIds.length; i++) {
            view.setTextColor(weekIds[i], textcolor);
        }
        view.setTextColor(R.id.tv_year_month, textcolor);

        view.setInt(R.id.ll_root, "setBackgroundColor", color);

        // The cell count picks the visible rows: 28 cells show four rows, 35 show five, 42 show
        // six. Because the size is a multiple of seven, the thresholds 29 and 36 separate exactly
        // these three cases.
        if (days.size() < 29) {
            view.setViewVisibility(R.id.ll_week_5, View.GONE);
            view.setViewVisibility(R.id.ll_week_4, View.GONE);
        } else if (days.size() < 36) {
            view.setViewVisibility(R.id.ll_week_4, View.VISIBLE);
            view.setViewVisibility(R.id.ll_week_5, View.GONE);
        } else {
            view.setViewVisibility(R.id.ll_week_5, View.VISIBLE);
            view.setViewVisibility(R.id.ll_week_4, View.VISIBLE);
        }

        // The three broadcasts to WidgetCalendarReceiver share one action and differ only in the
        // CALENDAR_MONTH extra. PendingIntent matching ignores extras, so each needs its own
        // request code (504 down, 503 up, 502 title); with one shared code FLAG_UPDATE_CURRENT
        // would make all three send the last extra set.
        Intent downIntent = new Intent();
        downIntent.setComponent(new ComponentName(MyApplication.getContextObject(), WidgetCalendarReceiver.class));
        downIntent.setAction("com.lu.weather.widget.calendar_action");
        downIntent.putExtra("CALENDAR_MONTH", "CALENDAR_DOWN_MONTH");
        downIntent.setPackage(MyApplication.getContextObject().getPackageName());
        PendingIntent downPendingIntent;
        if (android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.S) {
            //31起需声明可变性, 使用PendingIntent.FLAG_IMMUTABLE
            downPendingIntent = PendingIntent.getBroadcast(MyApplication.getContextObject(), 504, downIntent,PendingIntent.FLAG_UPDATE_CURRENT|PendingIntent.FLAG_IMMUTABLE);
        } else {
            downPendingIntent = PendingIntent.getBroadcast(MyApplication.getContextObject(), 504, downIntent,PendingIntent.FLAG_UPDATE_CURRENT);
        }
        view.setOnClickPendingIntent(R.id.tv_down, downPendingIntent);

        Intent upIntent = new Intent();
        upIntent.setComponent(new ComponentName(MyApplication.getContextObject(), WidgetCalendarReceiver.class));
        upIntent.setAction("com.lu.weather.widget.calendar_action");
        upIntent.putExtra("CALENDAR_MONTH", "CALENDAR_UP_MONTH");
        upIntent.setPackage(MyApplication.getContextObject().getPackageName());
        PendingIntent upPendingIntent;
        if (android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.S) {
            //31起需声明可变性, 使用PendingIntent.FLAG_IMMUTABLE
            upPendingIntent = PendingIntent.getBroadcast(MyApplication.getContextObject(), 503, upIntent,PendingIntent.FLAG_UPDATE_CURRENT|PendingIntent.FLAG_IMMUTABLE);
        } else {
            upPendingIntent = PendingIntent.getBroadcast(MyApplication.getContextObject(), 503, upIntent,PendingIntent.FLAG_UPDATE_CURRENT);
        }
        view.setOnClickPendingIntent(R.id.tv_up, upPendingIntent);


        // Tapping the title sends CALENDAR_CURRENT_MONTH.
        Intent currentMonth = new Intent();
        currentMonth.setComponent(new ComponentName(MyApplication.getContextObject(), WidgetCalendarReceiver.class));
        currentMonth.setAction("com.lu.weather.widget.calendar_action");
        currentMonth.putExtra("CALENDAR_MONTH", "CALENDAR_CURRENT_MONTH");
        currentMonth.setPackage(MyApplication.getContextObject().getPackageName());
        PendingIntent currentPendingIntent;
        if (android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.S) {
            //31起需声明可变性, 使用PendingIntent.FLAG_IMMUTABLE
            currentPendingIntent = PendingIntent.getBroadcast(MyApplication.getContextObject(), 502, currentMonth,PendingIntent.FLAG_UPDATE_CURRENT|PendingIntent.FLAG_IMMUTABLE);
        } else {
            currentPendingIntent = PendingIntent.getBroadcast(MyApplication.getContextObject(), 502, currentMonth,PendingIntent.FLAG_UPDATE_CURRENT);
        }
        view.setOnClickPendingIntent(R.id.tv_year_month, currentPendingIntent);


        // A tap on the root layout opens StartActivity with extras that mark a widget launch and
        // ask for the calendar tab.
        Intent bgIntent = new Intent(Intent.ACTION_MAIN);
        bgIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        bgIntent.setClass(MyApplication.getContextObject(), StartActivity.class);
        bgIntent.putExtra("click_widget_start", true);
        bgIntent.putExtra("click_widget_start_TYPE", "日历");
        bgIntent.putExtra("start_type", "SHOW_CALENDAR_TAB");
        PendingIntent bgPendingIntent;
        if (android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.S) {
            //31起需声明可变性, 使用PendingIntent.FLAG_IMMUTABLE
            bgPendingIntent = PendingIntent.getActivity(MyApplication.getContextObject(), 100, bgIntent, PendingIntent.FLAG_UPDATE_CURRENT|PendingIntent.FLAG_IMMUTABLE);
        } else {
            bgPendingIntent = PendingIntent.getActivity(MyApplication.getContextObject(), 100, bgIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        view.setOnClickPendingIntent(R.id.ll_root, bgPendingIntent);

        appWidgetManager.updateAppWidget(componentName, view);

    }

    /**
     * Writes header labels for a Monday or Sunday start. Any other value from getFirstDayOfWeek
     * leaves the headers as they were, while getCalendarMonthDays then lays the grid out as a
     * Sunday start.
     */
    private static void setWeekTop(RemoteViews view) {
        int[] weekTopIds = getWeekTopIds();
        int firstDayOfWeek = CalendarUtils.getFirstDayOfWeek();
        switch (firstDayOfWeek) {
            case Calendar.MONDAY:
                view.setTextViewText(weekTopIds[0], "一");
                view.setTextViewText(weekTopIds[1], "二");
                view.setTextViewText(weekTopIds[2], "三");
                view.setTextViewText(weekTopIds[3], "四");
                view.setTextViewText(weekTopIds[4], "五");
                view.setTextViewText(weekTopIds[5], "六");
                view.setTextViewText(weekTopIds[6], "日");
                break;
            case Calendar.SUNDAY:
                view.setTextViewText(weekTopIds[0], "日");
                view.setTextViewText(weekTopIds[1], "一");
                view.setTextViewText(weekTopIds[2], "二");
                view.setTextViewText(weekTopIds[3], "三");
                view.setTextViewText(weekTopIds[4], "四");
                view.setTextViewText(weekTopIds[5], "五");
                view.setTextViewText(weekTopIds[6], "六");
                break;
        }
    }

    /**
     * Same seven ids as getWeekIds; here they receive the labels, there the text color.
     */
    private static int[] getWeekTopIds() {
        return new int[]{
                R.id.tv_week_0, R.id.tv_week_1, R.id.tv_week_2,
                R.id.tv_week_3, R.id.tv_week_4, R.id.tv_week_5,
                R.id.tv_week_6
        };
    }

    /**
     * Maps a stored work type to its mark: "2" gives 班, "1" gives 休, and anything else, null
     * included, gives an empty string that clears the mark.
     */
    public static String getWork(String status) {
        if ("2".equals(status)) {
            return "班";
        } else if ("1".equals(status)){
            return "休";
        }
        return "";
    }

    /**
     * @return 返回标题年月
     */
    private static String getMonthTitle(int year, int month) {
        // month / 10 == 1 holds only for 10 to 12, so month 3 gives 2024年03月 or 2024.03 and month
        // 11 gives 2024年11月 or 2024.11.
        if (LanguageUtils.isChinaContainsTWUser()) {
            return month / 10 == 1 ? year + "年" + month + "月" : year + "年" + "0" + month + "月";
        } else {
            return month / 10 == 1 ? year + "." + month : year + ".0" + month;
        }
    }

    /**
     * Work types for the 42 grid cells in the current week order. Stored data is used as is for a
     * Sunday start and realigned for a Monday start; any other week start gives 42 nulls. For a
     * Sunday start, a month with no stored data gives null. The week start here comes from
     * WeekStartSettings, while the grid uses CalendarUtils.getFirstDayOfWeek; both must agree
     * for types to line up with cells.
     */
    public static String[] getHolidayOfFirstDay(int year, int month) {
        String[] result = new String[42];
        int firstDay = WeekStartSettings.getInstance().getFirstDayOfWeek(BaseApplication.getContext());
        switch (firstDay) {
            case Calendar.SUNDAY:
                // A Sunday start returns the stored split directly, so its length is whatever the
                // stored list holds, not necessarily 42.
                result = getHoliday(year, month);
                break;
            case Calendar.MONDAY:
                result = getHolidayToFirstDayMonday(year, month);
                break;
        }
        return result;
    }

    /**
     * Rebuilds the stored list for year and 1-based month into a Monday-start layout, borrowing
     * entries from the neighbouring months' stored lists.
     */
    private static String[] getHolidayToFirstDayMonday(int year, int month) {
        int nextMonth = 1;
        int nextMonthYear = year;
        int lastMonthYear = year;
        int lastMonth = 12;
        // Works out the previous and next month with year wrap: January borrows from December of
        // year - 1, December reaches January of year + 1. The initial values are overwritten in
        // every branch.
        if (month == 1) {
            lastMonth = 12;
            nextMonth = 2;
            lastMonthYear = year - 1;
            nextMonthYear = year;
        } else if (month == 12) {
            lastMonth = 11;
            nextMonth = 1;
            lastMonthYear = year;
            nextMonthYear = year + 1;
        } else {
            lastMonth = month - 1;
            nextMonth = month + 1;
            lastMonthYear = year;
            nextMonthYear = year;
        }

        String[] holidays = getHoliday(year, month);
        // The month is passed 0-based here, unlike getHoliday, which takes it 1-based.
        int firstDayWeek = CalendarUtils.getFirstWeekdayOfMonth(year, month - 1);
        String[] result = new String[42];
        // Without data for the shown month nothing is borrowed from the neighbours and all 42
        // cells stay null.
        if (holidays == null) {
            return result;
        }
        // When getFirstWeekdayOfMonth returns 1, six cells come from the previous month's list and
        // the shown month's first 36 entries fill cells 6 to 41.
        if (firstDayWeek - 1 == 0) {
            for (int i = 0; i < 6; i++) {
                String[] lastHoliday = getHoliday(lastMonthYear, lastMonth);
                if (lastHoliday != null && lastHoliday.length > 0) {
                    // Reads entries length - 13 through length - 8 of the previous list; for a
                    // 42-entry list that is indices 29 to 34. The list is fetched again on each
                    // pass.
                    result[i] = lastHoliday[lastHoliday.length - 7 - 6 + i];
                }
            }
            for (int i = 0; i < 36 && i < holidays.length; i++) {
                result[i + 6] = holidays[i];
            }
        } else {
            // Otherwise every entry moves one cell left and the last cell takes entry 7 of the
            // next month. Cells past the end of a shorter array here or in the branch above
            // stay null.
            for (int i = 0; i < 41 && i + 1 < holidays.length; i++) {
                result[i] = holidays[i + 1];
            }

            String[] nextHoliday = getHoliday(nextMonthYear, nextMonth);
            if (nextHoliday != null && nextHoliday.length > 0) {
                result[41] = nextHoliday[7];
            }
        }
        return result;
    }

    /**
     * Reads the JSON text stored under HOLIDAY_S, looks up the key made of the year and a
     * two-digit month (2024 and 3 give 202403) and splits that value on commas.
     */
    private static String[] getHoliday(int year, int month) {
        try {
            String holidays = SharedPreferenceUtils.getString(MyApplication.getContextObject(), "HOLIDAY_S", "");
            // The contains test only skips parsing when the key text is absent; if it appears but
            // is not a top-level key, getString throws and the catch returns null.
            if (!TextUtils.isEmpty(holidays) && holidays.contains(year + "" + (month / 10 == 0 ? "0" + month : month))) {
                JSONObject object = new JSONObject(holidays);
                String string = object.getString(year + "" + (month / 10 == 0 ? "0" + month : month));
                // String.split drops trailing empty strings, so a value ending in commas yields a
                // shorter array whose missing cells stay null for callers.
                String[] split = string.split(",");
                return split;
            }
        } catch (Exception e) {

        }

        // Null for no stored text, no entry for the month, or any parse error.
        return null;
    }


    /**
     * Today as {year, month, day} from the hyphen-separated text of DateUtil.getDate; any
     * exception while splitting or parsing, including too few parts, gives null.
     */
    public static int[] getCurrentData() {
        String date = app.almanac.lunar.DateUtil.getDate(new Date());
        String[] split = date.split("-");
        try {
            int ye = DataUtils.parseInt(split[0]);
            int mon = DataUtils.parseInt(split[1]);
            int dday = DataUtils.parseInt(split[2]);
            return new int[]{ye, mon, dday};
        } catch (Exception e) {

        }
        return null;
    }


    public static final String ALPHA_WIDGET = "alpha_widget";


    /**
     * Solar-day text views for the 42 cells, six rows of seven in row-major order; index i matches
     * cell i of getCalendarMonthDays.
     */
    public static int[] getCalendarDaySolarIds() {
        return new int[]{
                R.id.tv_00, R.id.tv_01, R.id.tv_02, R.id.tv_03, R.id.tv_04, R.id.tv_05, R.id.tv_06,
                R.id.tv_10, R.id.tv_11, R.id.tv_12, R.id.tv_13, R.id.tv_14, R.id.tv_15, R.id.tv_16,
                R.id.tv_20, R.id.tv_21, R.id.tv_22, R.id.tv_23, R.id.tv_24, R.id.tv_25, R.id.tv_26,
                R.id.tv_30, R.id.tv_31, R.id.tv_32, R.id.tv_33, R.id.tv_34, R.id.tv_35, R.id.tv_36,
                R.id.tv_40, R.id.tv_41, R.id.tv_42, R.id.tv_43, R.id.tv_44, R.id.tv_45, R.id.tv_46,
                R.id.tv_50, R.id.tv_51, R.id.tv_52, R.id.tv_53, R.id.tv_54, R.id.tv_55, R.id.tv_56,
        };
    }

    /**
     * Lunar label views for the same 42 cells, in the same row-major order as the solar ids.
     */
    public static int[] getCalendarDayLunarIds() {
        return new int[]{
                R.id.tv_000, R.id.tv_011, R.id.tv_022, R.id.tv_033, R.id.tv_044, R.id.tv_055, R.id.tv_066,
                R.id.tv_100, R.id.tv_111, R.id.tv_122, R.id.tv_133, R.id.tv_144, R.id.tv_155, R.id.tv_166,
                R.id.tv_200, R.id.tv_211, R.id.tv_222, R.id.tv_233, R.id.tv_244, R.id.tv_255, R.id.tv_266,
                R.id.tv_300, R.id.tv_311, R.id.tv_322, R.id.tv_333, R.id.tv_344, R.id.tv_355, R.id.tv_366,
                R.id.tv_400, R.id.tv_411, R.id.tv_422, R.id.tv_433, R.id.tv_444, R.id.tv_455, R.id.tv_466,
                R.id.tv_500, R.id.tv_511, R.id.tv_522, R.id.tv_533, R.id.tv_544, R.id.tv_555, R.id.tv_566,
        };
    }

    /**
     * Work-mark views for the 42 cells, filled from getWork in the same order.
     */
    public static int[] getCalendarDayWorkIds() {
        return new int[]{
                R.id.tv_w_00, R.id.tv_w_01, R.id.tv_w_02, R.id.tv_w_03, R.id.tv_w_04, R.id.tv_w_05, R.id.tv_w_06,
                R.id.tv_w_10, R.id.tv_w_11, R.id.tv_w_12, R.id.tv_w_13, R.id.tv_w_14, R.id.tv_w_15, R.id.tv_w_16,
                R.id.tv_w_20, R.id.tv_w_21, R.id.tv_w_22, R.id.tv_w_23, R.id.tv_w_24, R.id.tv_w_25, R.id.tv_w_26,
                R.id.tv_w_30, R.id.tv_w_31, R.id.tv_w_32, R.id.tv_w_33, R.id.tv_w_34, R.id.tv_w_35, R.id.tv_w_36,
                R.id.tv_w_40, R.id.tv_w_41, R.id.tv_w_42, R.id.tv_w_43, R.id.tv_w_44, R.id.tv_w_45, R.id.tv_w_46,
                R.id.tv_w_50, R.id.tv_w_51, R.id.tv_w_52, R.id.tv_w_53, R.id.tv_w_54, R.id.tv_w_55, R.id.tv_w_56,
        };
    }

    /**
     * Today-background image views for the 42 cells; only the current day's view is made visible
     * and given the tinted bitmap.
     */
    public static int[] getCalendarDayBgIds() {
        return new int[]{
                R.id.iv_bg_00, R.id.iv_bg_01, R.id.iv_bg_02, R.id.iv_bg_03, R.id.iv_bg_04, R.id.iv_bg_05, R.id.iv_bg_06,
                R.id.iv_bg_10, R.id.iv_bg_11, R.id.iv_bg_12, R.id.iv_bg_13, R.id.iv_bg_14, R.id.iv_bg_15, R.id.iv_bg_16,
                R.id.iv_bg_20, R.id.iv_bg_21, R.id.iv_bg_22, R.id.iv_bg_23, R.id.iv_bg_24, R.id.iv_bg_25, R.id.iv_bg_26,
                R.id.iv_bg_30, R.id.iv_bg_31, R.id.iv_bg_32, R.id.iv_bg_33, R.id.iv_bg_34, R.id.iv_bg_35, R.id.iv_bg_36,
                R.id.iv_bg_40, R.id.iv_bg_41, R.id.iv_bg_42, R.id.iv_bg_43, R.id.iv_bg_44, R.id.iv_bg_45, R.id.iv_bg_46,
                R.id.iv_bg_50, R.id.iv_bg_51, R.id.iv_bg_52, R.id.iv_bg_53, R.id.iv_bg_54, R.id.iv_bg_55, R.id.iv_bg_56,
        };
    }

    /**
     * Weekday header views, which updateCalendarWidget colors with the widget text color.
     */
    public static int[] getWeekIds() {
        return new int[]{
                R.id.tv_week_0, R.id.tv_week_1, R.id.tv_week_2,
                R.id.tv_week_3, R.id.tv_week_4, R.id.tv_week_5,
                R.id.tv_week_6
        };
    }




    public static final String isImportantFestive0 = "isImportantFestive0";
    public static final String isImportantFestive1 = "isImportantFestive1";
    public static final String isWeekend = "isWeekend";

    public static void getHolday() {

    }
}
