/*
 * Holds the calendar view's display and range settings, read from the CalendarView XML attributes
 * and then changed by callers through public fields and setters. The constructor reads the styled
 * attributes, clamps the year range, recycles the array and calls initCalendar. initCalendar
 * stamps today's date, runs setRange to derive maxDay and monthIndex, and resolves the week bar,
 * month view and week view classes. Views then read colors, sizes and classes through the getters.
 * The scheme helpers copy marks from schemeMap, keyed by CalendarBean.toString(), onto the
 * selected date or onto a page of dates.
 */
package app.calendar.config;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.valletix.baseframe.R;
import com.valletix.calendar.view.CalendarBean;
import com.valletix.calendar.view.CalendarView;
import com.valletix.calendar.view.WeekBar;
import com.valletix.calendar.view.custom.AshionMonthView;
import com.valletix.calendar.view.custom.AshionWeekView;
import com.lu.base.BaseApplication;
import com.lu.textsize.TextSizeManager;

import java.util.Date;
import java.util.List;
import java.util.Map;

import app.calendar.festival.CalendarDateUtils;
import app.almanac.CalendarUtils;

/**
 * Declared final, but every field is public and writable, so the getters read the same state that
 * other code can assign directly.
 */
public final class CalendarAttrs {
    // 日历padding
    public int calendarPadding;
    // 标记的日期背景颜色
    public int schemeThemeColor;
    // 标记的日期文本颜色
    public int schemeTextColor;
    // 标记的日期农历注释文本颜色
    public int schemeLunarTextColor;
    // 自定义的日期标记文本
    public String schemeText;
    // 日历自定义月视图路径
    public String monthViewClassName;
    // 日历自定义周视图路径
    public String weekViewClassName;
    // 自定义周栏类名
    public String weekBarClassName;
    // 日历周视图字体大小
    public int weekTextSize;
    // 周栏高度
    public int weekBarHeight;
    // 周与月日历之间分隔线的边距
    public int weekLineMargin;
    // 年份开始的时间，如：1900
    public int minYear;
    // 年份开始的月份，如：3 表示从3月开始
    public int minMonth;
    // 年份开始的天，如：3，表示从3号开始
    public int minDay;
    // 年份结束时间，如：2099
    public int maxYear;
    // 年份结束月份，如：11，表示11月结束
    public int maxMonth;
    // 年份结束天，如：28，表示28号结束
    public int maxDay;
    // 当前月份相对最小月份的偏移
    public int monthIndex;
    // 日历初始状态自动选择的天
    public int autoSelectDay;
    // 日历周开始的第一天
    public int weekStartWith;
    // 日历周背景颜色
    public int weekBackgroundColor;
    // 周与月日历之间的分隔线背景色
    public int weekLineBackground;
    // 日历周文本颜色
    public int weekTextColor;
    // 当前天文本颜色
    public int currentDayTextColor;
    // 当天的农历文本颜色
    public int currentDayLunarTextColor;
    // 自定义日期选中的主题色
    public int selectedThemeColor;
    // 选中的日期文本颜色
    public int selectedTextColor;
    // 选中的农历注释文本颜色
    public int selectedLunarTextColor;
    // 当前月份的文本颜色
    public int currentMonthTextColor;
    // 非当前月份的文本颜色
    public int otherMonthTextColor;
    // 当前月份的农历文本颜色
    public int currentMonthLunarTextColor;
    // 非当前月份的农历文本颜色
    public int otherMonthLunarTextColor;
    // 日历月视图类
    public Class<?> monthViewClass;

    // 日历周视图类
    public Class<?> weekViewClass;

    // 日历自定义周栏类
    public Class<?> weekBarClass;
    // 日期大小
    public int dayTextSize;
    // 农历文本大小
    public int lunarTextSize;
    // 当前日期
    public CalendarBean currentDate;
    public CalendarView.OnSelectListener selectListener;
    public CalendarView.OnMonthChangeListener monthChangeListener;
    public CalendarView.OnYearChangeListener yearChangeListener;

    public CalendarView.OnDayClickListener dayClickListener;

    // 上一次点击的日期
    public CalendarBean lastDate;
    // 当前选中的日期
    public CalendarBean selectedDate;
    public CalendarView.OnInnerListener innerListener;
    // 日期标记
    public Map<String, CalendarBean> schemeMap;
    // 日历高度
    public int calendarHeight;

    public int getSchemeTextColor() {
        return schemeTextColor;
    }

    public int getSchemeThemeColor() {
        return schemeThemeColor;
    }

    public int getSelectedLunarTextColor() {
        return selectedLunarTextColor;
    }

    public int getSelectedTextColor() {
        return selectedTextColor;
    }

    public int getSelectedThemeColor() {
        return selectedThemeColor;
    }

    public int getWeekBackgroundColor() {
        return weekBackgroundColor;
    }

    public Class<?> getWeekBarClass() {
        return weekBarClass;
    }

    public int getWeekBarHeight() {
        return weekBarHeight;
    }

    public int getWeekLineBackground() {
        return weekLineBackground;
    }

    public int getWeekLineMargin() {
        return weekLineMargin;
    }

    public int getWeekStartWith() {
        return weekStartWith;
    }

    public int getWeekTextColor() {
        return weekTextColor;
    }

    public int getWeekTextSize() {
        return weekTextSize;
    }

    public Class<?> getWeekViewClass() {
        return weekViewClass;
    }


    /**
     * Each attribute is read with a fallback default, and the dimension defaults come from
     * CalendarUtils.dpToPx, so they are pixels for this context. The year clamp must run before
     * initCalendar, because setRange stores minYear and maxYear exactly as they are passed in.
     */
    public CalendarAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CalendarView);
        // Runs once per construction, ahead of initCalendar, which uses
        // CalendarDateUtils.fillLunar.
        CalendarDateUtils.initConfig(context);
        calendarPadding = (int) typedArray.getDimension(R.styleable.CalendarView_calendar_padding, 0F);
        schemeTextColor = typedArray.getColor(R.styleable.CalendarView_scheme_text_color, 0xFFFFFFFF);
        schemeLunarTextColor = typedArray.getColor(R.styleable.CalendarView_scheme_lunar_text_color, 0xFFE1E1E1);
        schemeThemeColor = typedArray.getColor(R.styleable.CalendarView_scheme_theme_color, 0x50CFCFCF);
        monthViewClassName = typedArray.getString(R.styleable.CalendarView_month_view);
        weekViewClassName = typedArray.getString(R.styleable.CalendarView_week_view);
        weekBarClassName = typedArray.getString(R.styleable.CalendarView_week_bar_view);
        weekTextSize = typedArray.getDimensionPixelSize(R.styleable.CalendarView_week_text_size, CalendarUtils.dpToPx(context,12f));
        weekBarHeight = (int) typedArray.getDimension(R.styleable.CalendarView_week_bar_height, CalendarUtils.dpToPx(context,40f));
        weekLineMargin = (int) typedArray.getDimension(R.styleable.CalendarView_week_line_margin, CalendarUtils.dpToPx(context,0f));
        schemeText = typedArray.getString(R.styleable.CalendarView_scheme_text);
        // A missing attribute gives null and an empty one gives an empty string. Both fall back to
        // the one-character default mark, which the scheme helpers use when an entry carries no
        // text of its own.
        if (TextUtils.isEmpty(schemeText)) {
            schemeText = "记";
        }
        autoSelectDay = typedArray.getInt(R.styleable.CalendarView_month_view_auto_select_day, 0);
        weekStartWith = typedArray.getInt(R.styleable.CalendarView_week_start_with, 1);
        weekBackgroundColor = typedArray.getColor(R.styleable.CalendarView_week_background, 0xFFFFFFFF);
        weekLineBackground = typedArray.getColor(R.styleable.CalendarView_week_line_background, 0);
        weekTextColor = typedArray.getColor(R.styleable.CalendarView_week_text_color, 0xFF333333);
        currentDayTextColor = typedArray.getColor(R.styleable.CalendarView_current_day_text_color, 0xFFFF0000);
        currentDayLunarTextColor = typedArray.getColor(R.styleable.CalendarView_current_day_lunar_text_color, 0xFFFF0000);
        selectedThemeColor = typedArray.getColor(R.styleable.CalendarView_selected_theme_color, 0x50CFCFCF);
        selectedTextColor = typedArray.getColor(R.styleable.CalendarView_selected_text_color, 0xFF111111);
        selectedLunarTextColor = typedArray.getColor(R.styleable.CalendarView_selected_lunar_text_color, 0xFF111111);
        currentMonthTextColor = typedArray.getColor(R.styleable.CalendarView_current_month_text_color, 0xFF111111);
        otherMonthTextColor = typedArray.getColor(R.styleable.CalendarView_other_month_text_color, 0xFFE1E1E1);
        currentMonthLunarTextColor = typedArray.getColor(R.styleable.CalendarView_current_month_lunar_text_color, 0xFFE1E1E1);
        otherMonthLunarTextColor = typedArray.getColor(R.styleable.CalendarView_other_month_lunar_text_color, 0xFFE1E1E1);
        minYear = typedArray.getInt(R.styleable.CalendarView_min_year, 1900);
        maxYear = typedArray.getInt(R.styleable.CalendarView_max_year, 2099);
        minMonth = typedArray.getInt(R.styleable.CalendarView_min_year_month, 1);
        maxMonth = typedArray.getInt(R.styleable.CalendarView_max_year_month, 12);
        minDay = typedArray.getInt(R.styleable.CalendarView_min_year_day, 1);
        // -1 means unset; setRange replaces it with CalendarUtils.getDaysInMonth for maxMonth of
        // maxYear.
        maxDay = typedArray.getInt(R.styleable.CalendarView_max_year_day, -1);
        dayTextSize = typedArray.getDimensionPixelSize(R.styleable.CalendarView_day_text_size, CalendarUtils.dpToPx(context,16f));
        lunarTextSize = typedArray.getDimensionPixelSize(R.styleable.CalendarView_lunar_text_size, CalendarUtils.dpToPx(context,10f));

        // Only MIDDLE, LARGE and MAX read a height attribute, each defaulting to 58dp. Any other
        // size type leaves calendarHeight at 0 until setCalendarHeight is called.
        // getCalendarHeight does not return this field for those three types.
        switch (TextSizeManager.textSizeType) {
            case MIDDLE:
                calendarHeight = (int) typedArray.getDimension(R.styleable.CalendarView_calendar_height_middle, CalendarUtils.dpToPx(context,58f));
                break;
            case LARGE:
                calendarHeight = (int) typedArray.getDimension(R.styleable.CalendarView_calendar_height_large, CalendarUtils.dpToPx(context,58f));
                break;
            case MAX:
                calendarHeight = (int) typedArray.getDimension(R.styleable.CalendarView_calendar_height_max, CalendarUtils.dpToPx(context,58f));
                break;
        }

        // Years are clamped to 1900..2099 even when the XML asks for a wider span; for example,
        // min_year 1850 becomes 1900 and max_year 2150 becomes 2099. Months and days are not
        // clamped.
        if (minYear <= 1900) {
            minYear = 1900;
        }
        if (maxYear >= 2099) {
            maxYear = 2099;
        }
        typedArray.recycle();
        initCalendar();
    }

    // 日历高度
    public void setCalendarHeight(int calendarHeight) {
        this.calendarHeight = calendarHeight;
    }

    /**
     * Builds today from the system clock first, because setRange reads currentDate. It then
     * resolves the three view classes. An empty name picks the built-in class. A name that
     * Class.forName cannot load throws an IllegalStateException naming that class.
     */
    public final void initCalendar() {
        // Year, month and day all come from one Date instance, so they describe the same instant.
        currentDate = new CalendarBean();
        Date date = new Date();
        currentDate.setYear(CalendarUtils.parseIntField("yyyy", date));
        currentDate.setMonth(CalendarUtils.parseIntField("MM", date));
        currentDate.setDay(CalendarUtils.parseIntField("dd", date));
        currentDate.setCurrentDay(true);
        CalendarDateUtils.fillLunar(currentDate);

        setRange(minYear, minMonth, maxYear, maxMonth);

        try {
            weekBarClass = TextUtils.isEmpty(weekBarClassName) ? weekBarClass = WeekBar.class : Class.forName(weekBarClassName);
        } catch (Exception e) {
            throw new IllegalStateException("Cannot load week bar class: " + weekBarClassName, e);
        }

        try {
            monthViewClass = TextUtils.isEmpty(monthViewClassName) ? monthViewClass = AshionMonthView.class : Class.forName(monthViewClassName);
        } catch (Exception e) {
            throw new IllegalStateException("Cannot load month view class: " + monthViewClassName, e);
        }

        try {
            weekViewClass = TextUtils.isEmpty(weekViewClassName) ? weekViewClass = AshionWeekView.class : Class.forName(weekViewClassName);
        } catch (Exception e) {
            throw new IllegalStateException("Cannot load week view class: " + weekViewClassName, e);
        }

    }

    /**
     * Stores the range as given, with no 1900..2099 clamp, then raises maxYear to the current year
     * when it is earlier. minYear is not adjusted in the same way. maxDay is only derived while it
     * still holds -1, so a later call keeps the day computed by the first call. currentDate must
     * already be set.
     */
    public final void setRange(int minYear, int minMonth, int maxYear, int maxMonth) {
        this.minYear = minYear;
        this.minMonth = minMonth;
        this.maxYear = maxYear;
        this.maxMonth = maxMonth;

        if (maxYear < currentDate.getYear()) {
            this.maxYear = currentDate.getYear();
        }

        if (maxDay == -1) {
            maxDay = CalendarUtils.getDaysInMonth(this.maxYear, this.maxMonth);
        }
        // Counts months from the range's first month to the current month. If today is in month 3
        // of the year two years after minYear, and minMonth is 1, then monthIndex = 2 * 12 + 3 - 1
        // = 26.
        this.monthIndex = (currentDate.getYear() - this.minYear) * 12 + currentDate.getMonth() - minMonth;
    }


    public void setWeekStartWith(int weekStartWith) {
        this.weekStartWith = weekStartWith;
    }

    /**
     * Requires selectedDate to be non-null. When marks exist, the entry whose key equals the
     * selected date's toString() goes to mergeScheme together with schemeText; if no key matches,
     * the date is left unchanged. When schemeMap is null or empty, the selected date's scheme is
     * cleared instead.
     */
    public final void applySelectedScheme() {
        if (schemeMap != null && schemeMap.size() > 0) {
            String key = selectedDate.toString();
            if (schemeMap.containsKey(key)) {
                CalendarBean calendarBean = schemeMap.get(key);
                selectedDate.mergeScheme(calendarBean, getSchemeText());
            }
        } else {
            clearScheme();
        }
    }

    /**
     * Rewrites a page's marks in place. When schemeMap is null or empty, nothing is touched and
     * the page keeps its old marks. Otherwise a date with no key is reset to no mark, and a key
     * mapped to null is skipped, leaving the old mark. A matched entry copies its text, color and
     * scheme list.
     */
    public final void applySchemes(List<CalendarBean> pageData) {
        if (schemeMap != null && schemeMap.size() != 0) {
            for (CalendarBean calendarBean : pageData) {
                if (schemeMap.containsKey(calendarBean.toString())) {
                    CalendarBean scheme = schemeMap.get(calendarBean.toString());
                    if (scheme == null) {
                        continue;
                    }
                    // An entry with empty text falls back to schemeText, so a mark that only sets
                    // a color still carries the default text.
                    calendarBean.setScheme(TextUtils.isEmpty(scheme.getScheme()) ? getSchemeText() : scheme.getScheme());
                    calendarBean.setSchemeColor(scheme.getSchemeColor());
                    calendarBean.setSchemes(scheme.getSchemes());
                } else {
                    calendarBean.setScheme("");
                    calendarBean.setSchemeColor(0);
                    calendarBean.setSchemes(null);
                }
            }
        }
    }


    public void clearScheme() {
        selectedDate.clearScheme();
    }

    /**
     * Returns a new bean with today's fields, including week, so callers can change it without
     * altering currentDate. Lunar data is filled again rather than copied.
     */
    public CalendarBean copyCurrentDate() {
        CalendarBean calendarBean = new CalendarBean();
        calendarBean.setYear(currentDate.getYear());
        calendarBean.setWeek(currentDate.getWeek());
        calendarBean.setMonth(currentDate.getMonth());
        calendarBean.setDay(currentDate.getDay());
        calendarBean.setCurrentDay(true);
        CalendarDateUtils.fillLunar(calendarBean);
        return calendarBean;
    }

    /**
     * The three larger size types return fixed heights of 58, 77 and 86 dp, computed from the
     * application context, whatever the stored field or XML attribute says. Any other type returns
     * the stored calendarHeight.
     */
    public int getCalendarHeight() {
        int calendarHeight = this.calendarHeight;
        switch (TextSizeManager.textSizeType) {
            case MIDDLE:
                calendarHeight = CalendarUtils.dpToPx(BaseApplication.getAppContext(),58f);
                break;
            case LARGE:
                calendarHeight = CalendarUtils.dpToPx(BaseApplication.getAppContext(),77f);
                break;

            case MAX:
                calendarHeight = CalendarUtils.dpToPx(BaseApplication.getAppContext(),86f);
                break;
        }
        return calendarHeight;
    }

    public int getCalendarPadding() {
        return calendarPadding;
    }

    public int getCurrentDayLunarTextColor() {
        return currentDayLunarTextColor;
    }

    public int getCurrentDayTextColor() {
        return currentDayTextColor;
    }

    public CalendarBean getCurrentDate() {
        return currentDate;
    }

    public int getCurrentMonthLunarTextColor() {
        return currentMonthLunarTextColor;
    }

    public int getCurrentMonthTextColor() {
        return currentMonthTextColor;
    }

    public int getDayTextSize() {
        return dayTextSize;
    }

    public int getAutoSelectDay() {
        return autoSelectDay;
    }

    public int getLunarTextSize() {
        return lunarTextSize;
    }

    /**
     * Builds the last selectable date from maxYear, maxMonth and maxDay, where setRange has
     * already resolved maxDay from -1. The current-day flag follows CalendarBean.equals against
     * today.
     */
    public final CalendarBean createMaxDate() {
        CalendarBean calendarBean = new CalendarBean();
        calendarBean.setYear(maxYear);
        calendarBean.setMonth(maxMonth);
        calendarBean.setDay(maxDay);
        calendarBean.setCurrentDay(calendarBean.equals(currentDate));
        CalendarDateUtils.fillLunar(calendarBean);
        return calendarBean;
    }

    public int getMaxYear() {
        return maxYear;
    }

    public int getMaxDay() {
        return maxDay;
    }

    public int getMaxMonth() {
        return maxMonth;
    }

    /**
     * Built the same way as createMaxDate, for the start of the range; minDay defaults to 1.
     */
    public final CalendarBean createMinDate() {
        CalendarBean calendarBean = new CalendarBean();
        calendarBean.setYear(minYear);
        calendarBean.setMonth(minMonth);
        calendarBean.setDay(minDay);
        calendarBean.setCurrentDay(calendarBean.equals(currentDate));
        CalendarDateUtils.fillLunar(calendarBean);
        return calendarBean;
    }

    public int getMinYear() {
        return minYear;
    }

    public int getMinDay() {
        return minDay;
    }

    public int getMinMonth() {
        return minMonth;
    }

    public Class<?> getMonthViewClass() {
        return monthViewClass;
    }

    public int getOtherMonthLunarTextColor() {
        return otherMonthLunarTextColor;
    }

    public int getOtherMonthTextColor() {
        return otherMonthTextColor;
    }

    public int getSchemeLunarTextColor() {
        return schemeLunarTextColor;
    }

    public String getSchemeText() {
        return schemeText;
    }
}
