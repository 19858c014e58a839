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

/**
 * Builds a 7-column month grid of up to 42 cells and writes it into a calendar widget's
 * RemoteViews. Each id array below is indexed by grid cell, so they must stay in the same cell
 * order.
 */
public class CalendarWidget {
    /**
     * Updated by updateWidget on every render to the month it drew.
     */
    public static int displayYear, displayMonth;

    /**
     * 42 entries, one per cell (6 weeks × 7 days). updateWidget indexes this with the position in
     * buildMonthDays' list, so no array may be shorter than that list.
     */
    public static int[] getCurrentDayViewIds() {
        return new int[]{
                2131297678,
                2131297679,
                2131297680,
                2131297681,
                2131297682,
                2131297683,
                2131297684,
                2131297685,
                2131297686,
                2131297687,
                2131297688,
                2131297689,
                2131297690,
                2131297691,
                2131297692,
                2131297693,
                2131297694,
                2131297695,
                2131297696,
                2131297697,
                2131297698,
                2131297699,
                2131297700,
                2131297701,
                2131297702,
                2131297703,
                2131297704,
                2131297705,
                2131297706,
                2131297707,
                2131297708,
                2131297709,
                2131297710,
                2131297711,
                2131297712,
                2131297713,
                2131297714,
                2131297715,
                2131297716,
                2131297717,
                2131297718,
                2131297719
        };
    }

    /**
     * Entry i is the lunar line of cell i and sits beside entry i of getSolarTextIds. Keep both in
     * the same order.
     */
    public static int[] getLunarTextIds() {
        return new int[]{
                2131299503,
                2131299505,
                2131299507,
                2131299509,
                2131299511,
                2131299513,
                2131299515,
                2131299518,
                2131299520,
                2131299522,
                2131299524,
                2131299526,
                2131299528,
                2131299530,
                2131299535,
                2131299537,
                2131299539,
                2131299541,
                2131299543,
                2131299546,
                2131299548,
                2131299553,
                2131299555,
                2131299557,
                2131299559,
                2131299561,
                2131299563,
                2131299566,
                2131299569,
                2131299571,
                2131299573,
                2131299575,
                2131299577,
                2131299579,
                2131299581,
                2131299584,
                2131299586,
                2131299588,
                2131299590,
                2131299592,
                2131299594,
                2131299596
        };
    }

    public static int[] getSolarTextIds() {
        return new int[]{
                2131299502,
                2131299504,
                2131299506,
                2131299508,
                2131299510,
                2131299512,
                2131299514,
                2131299517,
                2131299519,
                2131299521,
                2131299523,
                2131299525,
                2131299527,
                2131299529,
                2131299534,
                2131299536,
                2131299538,
                2131299540,
                2131299542,
                2131299545,
                2131299547,
                2131299552,
                2131299554,
                2131299556,
                2131299558,
                2131299560,
                2131299562,
                2131299564,
                2131299568,
                2131299570,
                2131299572,
                2131299574,
                2131299576,
                2131299578,
                2131299580,
                2131299583,
                2131299585,
                2131299587,
                2131299589,
                2131299591,
                2131299593,
                2131299595
        };
    }

    public static int[] getWorkTextIds() {
        return new int[]{
                2131300264,
                2131300265,
                2131300266,
                2131300267,
                2131300268,
                2131300269,
                2131300270,
                2131300271,
                2131300272,
                2131300273,
                2131300274,
                2131300275,
                2131300276,
                2131300277,
                2131300278,
                2131300279,
                2131300280,
                2131300281,
                2131300282,
                2131300283,
                2131300284,
                2131300285,
                2131300286,
                2131300287,
                2131300288,
                2131300289,
                2131300290,
                2131300291,
                2131300292,
                2131300293,
                2131300294,
                2131300295,
                2131300296,
                2131300297,
                2131300298,
                2131300299,
                2131300300,
                2131300301,
                2131300302,
                2131300303,
                2131300304,
                2131300305
        };
    }

    /**
     * Month is 1-based and Calendar is 0-based, hence month - 1. DAY_OF_WEEK - 1 gives the leading
     * cell count with Sunday as 0. When the week starts on Monday (2), it is remapped so Monday is
     * 0 and Sunday is 6. For example, a month starting on Sunday gets 6 leading cells in a
     * Monday-first grid.
     */
    public static List<CalendarDate> buildMonthDays(int year, int month) {
        List<CalendarDate> dates = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month - 1, 1);
        int firstDayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        int tempValue = CalendarUtils.getFirstDayOfWeek();
        if (tempValue == 2) {
            firstDayOfWeek = (firstDayOfWeek == 0) ? 6 : (firstDayOfWeek - 1);
        }
        // Leading cells are filled with the last days of the previous month
        if (firstDayOfWeek > 0) {
            // This moves the calendar back one month, so the trailing step below must add 2
            // instead of 1 to land on the following month.
            calendar.add(Calendar.MONTH, -1);
            List<CalendarDate> prevMonthDays = buildDays(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, false);
            for (int i = 0; i < firstDayOfWeek; i++) {
                // Takes the last firstDayOfWeek days of the previous month. With a 30-day previous
                // month and 3 leading cells, that is days 28, 29, 30.
                dates.add(prevMonthDays.get(prevMonthDays.size() - firstDayOfWeek + i));
            }
        }

        dates.addAll(buildDays(year, month, true));

        // Trailing cells are filled with the first days of the next month
        calendar.add(Calendar.MONTH, (firstDayOfWeek > 0 ? 2 : 1));
        // The calendar now sits on day 1 of the next month. Its weekday index is the first unused
        // column of the last row. With index 3, cells 3..6 are filled with days 1..4. With index
        // 0, the row is already complete and nothing is added.
        int lastDayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (CalendarUtils.getFirstDayOfWeek() == 2) {
            lastDayOfWeek = (lastDayOfWeek == 0) ? 6 : (lastDayOfWeek - 1);
        }
        if (lastDayOfWeek > 0) {
            List<CalendarDate> nextMonthDays = buildDays(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, false);
            for (int i = 0; i < 7 - lastDayOfWeek; i++) {
                dates.add(nextMonthDays.get(i));
            }
        }

        // Work types are matched by grid position, not day number. Only the first min(length,
        // cells) cells get one. A null result leaves all cells unset.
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
     * Returns {year, month, day} from DateUtils.formatAsDate split on "-". Any exception while
     * indexing the parts, such as fewer than three pieces, yields null.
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
     * Reads a JSON object stored under "HOLIDAY_S" whose keys are year plus two-digit month. For
     * example, (2024, 3) becomes "202403" and (2024, 11) becomes "202411". The value is a
     * comma-separated list. A missing preference, missing key or any parse error returns null.
     */
    public static String[] getHolidayStrings(int year, int month) {
        try {
            String holidayJson = PrefsUtil.getString(MyApplication.getAppContext2(), "HOLIDAY_S", "");
            if (!TextUtils.isEmpty(holidayJson)) {
                String key = year + "" + month;
                if (month / 10 == 0)
                    key = year + "0" + month;

                // This substring check only decides whether to parse at all. getString still
                // throws on a key that appears inside another value, and that lands in the catch.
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
     * The source depends on the week-start setting. 1 uses the stored list as it is, 2 uses the
     * shifted list, and any other value returns 42 null slots.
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
        // Neighbour months wrap across the year boundary: January's previous is December of year -
        // 1, and December's next is January of year + 1.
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
        // With no data for this month, every slot is null, and workTypeLabel turns null into an
        // empty label.
        if (currentYearAndMonth == null) return workTypes;
        if (offset - 1 == 0) {
            String[] prevHolidays = getHolidayStrings(prevYear, prevMonth);
            if (prevHolidays != null && prevHolidays.length > 0) {
                // Skips the previous list's final seven slots and takes the six before them. With
                // 42 entries, offset is 29 and slots 29..34 are copied.
                offset = prevHolidays.length - 7;
                offset -= 6;
                for (int i = 0; i < 6; i++) {
                    workTypes[i] = prevHolidays[offset + i];
                }
            }
            for (int i = 0; i < 42 - 6 && i < currentYearAndMonth.length; i++) {
                workTypes[6 + i] = currentYearAndMonth[i];
            }
        } else {
            // Drops slot 0 so every remaining slot moves one column left.
            for (int i = 0; i < 42 - 1 && i + 1 < currentYearAndMonth.length; i++) {
                workTypes[i] = currentYearAndMonth[i + 1];
            }

            String[] nextHolidays = getHolidayStrings(nextYear, nextMonth);
            if (nextHolidays != null && nextHolidays.length > 0) {
                // The freed last slot takes entry 7 of the next month's list.
                workTypes[41] = nextHolidays[7];
            }
        }

        return workTypes;
    }

    /**
     * One CalendarDate per day of a 1-based month. The lunar line prefers festival text, then the
     * lunar month name on lunar day 1, then the plain lunar day name. isImportantFestival is 1 for
     * Important or SolarTerm festivals and for the first day of a lunar month.
     */
    public static List<CalendarDate> buildDays(int year, int month, boolean isCurrentMonth) {
        int dayOfMonth = CalendarUtils.getDaysInMonth(year, month);
        int[] nowInfos = getTodayParts();
        List<CalendarDate> dates = new ArrayList<>();
        for (int i = 1; i <= dayOfMonth; i++) {
            CalendarDate date = new CalendarDate();
            date.setYear_solar(String.valueOf(year));
            date.setMonth_solar(String.valueOf(month));
            date.setDay_solar(String.valueOf(i));
            ShareTextBuilder.LunarDate lunar = ShareTextBuilder.solarToLunar(new ShareTextBuilder.SolarDate(year, month, i));
            date.setYear_lunar(String.valueOf(lunar.year));
            date.setMonth_lunar(String.valueOf(lunar.monthIndex + 1));
            String lunarDayName = FestivalHelper.getFestivalText(year, month, i);
            if (!TextUtils.isEmpty(lunarDayName)) {
                FestivalDataBean.FestivalType type = FestivalImageResolver.getInstance().getFestivalType(lunarDayName);
                if (type == FestivalDataBean.FestivalType.Important || type == FestivalDataBean.FestivalType.SolarTerm) {
                    date.setIsImportantFestival(1);
                } else {
                    date.setIsImportantFestival(0);
                }
                // When this marker is present, it is removed instead of passing the name through
                // simplifyName.
                if (lunarDayName.contains("第一天")) {
                    lunarDayName = lunarDayName.replace("第一天", "");
                } else {
                    lunarDayName = CalendarDateUtils.simplifyName(lunarDayName);
                }

                // Festival text is cut to at most four characters.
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
                    date.setIsImportantFestival(1);
                }
            }
            if (TextUtils.isEmpty(lunarDayName)) {
                lunarDayName = ShareTextBuilder.getLunarDayName(lunar.day);
            }
            date.setDay_lunar(lunarDayName);
            date.setCurrentMonth(isCurrentMonth);

            // Only cells of the displayed month can be today. When the next month is shown, its
            // leading cells may carry today's date without being highlighted.
            if (isCurrentMonth && nowInfos[0] == year && nowInfos[1] == month && nowInfos[2] == i) {
                date.setCurrentDay(true);
            }

            dates.add(date);
        }
        return dates;
    }

    /**
     * Months 1..9 are zero-padded. For example, (2024, 3) gives "2024年03月" in Chinese and
     * "2024.03" otherwise, while 10..12 are used as they are.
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
     * Same ids as getWeekLabelIds. This copy is used only to colour the weekday header.
     */
    public static int[] getWeekTextIds() {
        return new int[]{
                2131300337,
                2131300338,
                2131300339,
                2131300340,
                2131300341,
                2131300342,
                2131300343
        };
    }

    public static int[] getWeekLabelIds() {
        return new int[]{
                2131300337,
                2131300338,
                2131300339,
                2131300340,
                2131300341,
                2131300342,
                2131300343
        };
    }

    /**
     * "2" maps to the work-day label and "1" to the holiday label. Anything else, null included,
     * maps to an empty string.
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
     * Only 1 and 2 set the labels. Any other value leaves whatever text the layout already has.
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
     * A 0 year or month means the current month. Every id array is indexed by cell position, so
     * the list from buildMonthDays must not exceed their 42 entries. Lunar and work lines are
     * written only in a Chinese locale.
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
        // Records the month actually drawn after the 0 fallback has been applied.
        displayYear = curYear;
        displayMonth = curMonth;
        String yearMonth = formatYearMonth(curYear, curMonth);
        remoteViews.setTextViewText(2131300362, "" + yearMonth);
        applyWeekLabels(remoteViews);
        List<CalendarDate> listDate = buildMonthDays(curYear, curMonth);
        for (int i = 0; i < listDate.size(); i++) {
            CalendarDate cd = listDate.get(i);
            remoteViews.setTextViewText(int_solar[i], cd.getDay_solar());
            remoteViews.setTextColor(int_solar[i], cd.getDay_solar_textcolor());
            if (LocaleUtils.isChinese()) {
                remoteViews.setTextViewText(int_lunar[i], cd.getDay_lunar());
                remoteViews.setTextColor(int_lunar[i], cd.getDay_lunar_textcolor());
                remoteViews.setTextViewText(int_work[i], workTypeLabel(cd.getWorkType()));
                remoteViews.setTextColor(int_work[i], cd.getWork_textcolor());
            }
            remoteViews.setViewVisibility(int_day[i], cd.isCurrentDay() ? View.VISIBLE : View.GONE);
            if (cd.isCurrentDay()) {
                Bitmap source = BitmapFactory.decodeResource(MyApplication.getAppContext2().getResources(), 2131232568);
                int color = MyApplication.getAppContext2().getResources().getColor(2131099761);

                // The today marker uses the default colour unless the widget's saved text colour
                // differs from the default text colour resource. In that case it follows the saved
                // colour.
                if (MyApplication.getAppContext2().getResources().getColor(2131099943) != WidgetUpdater.getTxtColor(MyApplication.getAppContext2(), "KEY_45_CALENDAR")) {
                    color = WidgetUpdater.getTxtColor(MyApplication.getAppContext2(), "KEY_45_CALENDAR");
                }

                Bitmap toned = BitmapTinter.tintBitmap(source, color, DeviceUtils.dpToPx(6));
                remoteViews.setImageViewBitmap(int_day[i], toned);
            }
        }

        int bgColor = WidgetUpdater.getBgColor(MyApplication.getAppContext2(), "KEY_45_CALENDAR");
        int textColor = WidgetUpdater.getTxtColor(MyApplication.getAppContext2(), "KEY_45_CALENDAR");
        int iconRes = WidgetUpdater.getSkinRefreshIconRes(MyApplication.getAppContext2(), "KEY_45_CALENDAR");
        remoteViews.setImageViewResource(2131300238, iconRes);
        remoteViews.setImageViewResource(2131299800, iconRes);
        for (int i = 0; i < intes_week.length; i++) {
            remoteViews.setTextColor(intes_week[i], textColor);
        }
        remoteViews.setTextColor(2131300362, textColor);
        remoteViews.setInt(2131298230, "setBackgroundColor", bgColor);

        // The cell count sets the visible rows. Fewer than 29 cells (4 rows) hides both optional
        // rows, 29..35 (5 rows) hides one, and 36..42 shows both.
        if (listDate.size() < 29) {
            remoteViews.setViewVisibility(2131298320, View.GONE);
            remoteViews.setViewVisibility(2131298319, View.GONE);
        } else if (listDate.size() < 36) {
            remoteViews.setViewVisibility(2131298319, View.VISIBLE);
            remoteViews.setViewVisibility(2131298320, View.GONE);
        } else {
            remoteViews.setViewVisibility(2131298320, View.VISIBLE);
            remoteViews.setViewVisibility(2131298319, View.VISIBLE);
        }

        Intent nextIntent = new Intent();
        nextIntent.setComponent(new ComponentName(MyApplication.getAppContext2(), WidgetCalendarReceiver.class));
        nextIntent.setAction("com.lu.weather.widget.calendar_action");
        nextIntent.putExtra("CALENDAR_MONTH", "CALENDAR_DOWN_MONTH");
        nextIntent.setPackage(MyApplication.getAppContext2().getPackageName());
        // PendingIntent matching ignores extras. These three broadcasts share component and
        // action, so each needs its own request code (504, 503, 502), or FLAG_UPDATE_CURRENT would
        // collapse them into one.
        int requestCode = 504;
        int nextFlag = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
        // From Android 12 (S), a PendingIntent must declare its mutability, hence FLAG_IMMUTABLE
        // only on those versions.
        PendingIntent nextPendingIntent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.getBroadcast(MyApplication.getAppContext2(), requestCode, nextIntent, nextFlag) :
                PendingIntent.getBroadcast(MyApplication.getAppContext2(), requestCode, nextIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(2131299800, nextPendingIntent);

        Intent preIntent = new Intent();
        preIntent.setComponent(new ComponentName(MyApplication.getAppContext2(), WidgetCalendarReceiver.class));
        preIntent.setAction("com.lu.weather.widget.calendar_action");
        preIntent.putExtra("CALENDAR_MONTH", "CALENDAR_UP_MONTH");
        preIntent.setPackage(MyApplication.getAppContext2().getPackageName());
        requestCode = 503;
        int preFlag = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
        PendingIntent prePendingIntent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.getBroadcast(MyApplication.getAppContext2(), requestCode, preIntent, preFlag) :
                PendingIntent.getBroadcast(MyApplication.getAppContext2(), requestCode, preIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(2131300238, prePendingIntent);

        Intent currentMonth = new Intent();
        currentMonth.setComponent(new ComponentName(MyApplication.getAppContext2(), WidgetCalendarReceiver.class));
        currentMonth.setAction("com.lu.weather.widget.calendar_action");
        currentMonth.putExtra("CALENDAR_MONTH", "CALENDAR_CURRENT_MONTH");
        currentMonth.setPackage(MyApplication.getAppContext2().getPackageName());
        requestCode = 502;
        int currentFlag = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
        PendingIntent currentPendingIntent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.getBroadcast(MyApplication.getAppContext2(), requestCode, currentMonth, currentFlag) :
                PendingIntent.getBroadcast(MyApplication.getAppContext2(), requestCode, currentMonth, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(2131300362, currentPendingIntent);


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
        remoteViews.setOnClickPendingIntent(2131298230, pendingIntent);


        // Everything above only changes the local RemoteViews. Nothing reaches the widget until
        // this call.
        appWidgetManager.updateAppWidget(componentName, remoteViews);
    }
}
