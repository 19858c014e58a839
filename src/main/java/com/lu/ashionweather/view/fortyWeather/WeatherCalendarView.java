/*
 * Lays out a 40-day weather calendar as a seven-column grid of day beans. fillDays must run first:
 * it pads the start so the first date falls under its weekday column, adds 40 placeholders and
 * pads the end to a full week. bindDays then swaps the placeholders for real beans, sets
 * selection, weather visibility and holiday marks, and attaches the adapter and click handling.
 * Selection is kept in selectedPosition as an index relative to the first real day, while grid
 * positions include the leading padding held in leadingBlankCount.
 */
package com.lu.ashionweather.view.fortyWeather;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lu.ashionweather.R;
import com.lu.recommendapp.view.MyGridView;

import java.util.ArrayList;
import java.util.Calendar;

import app.almanac.WeekStartSettings;
import app.calendar.festival.CalendarDateUtils;
import app.almanac.lunar.DateUtil;
import app.weather.ui.DateUtils;
import app.weather.ui.WeatherTrialPopups;
import weather.calendar.WeatherCalendarAdapter;
import weather.calendar.WeatherCalendarStyle;

/**
 * 40天趋势
 */
public class WeatherCalendarView extends LinearLayout {

    public MyGridView gv_dayNight;
    /**
     * selectedPosition counts from the first real day; leadingBlankCount is the number of padding
     * beans before it.
     */
    public int selectedPosition, firstDayOfWeek, leadingBlankCount;
    /**
     * Grid contents in display order: leading padding, 40 day beans, trailing padding.
     */
    public ArrayList<FortyWeatherBean> dayBeans;
    public WeatherCalendarAdapter dayAdapter;
    /**
     * Created before initView in the constructor, because readFirstDayOfWeek falls back to it.
     */
    public WeatherCalendarStyle styleHelper;

    public WeatherCalendarView(Context context) {
        this(context, null);
    }

    public WeatherCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Must come before initView, which reads the first day of the week through styleHelper.
        styleHelper = new WeatherCalendarStyle(context, attrs);
        initView(context);
    }

    /**
     * 根据周起始日获取指定位置的星期文本
     *
     * @param index
     * @return
     */
    public final String getWeekdayName(int index, int firstDayOfWeek) {
        // Maps column index 0..6 to an entry of R.array.weekday: used as-is for a Sunday start,
        // shifted by one up (6 wraps to 0) for a Monday start, and by one down (0 wraps to 6)
        // otherwise; a Monday start with index 0 reads entry 1.
        String name = null;
        String[] weekdaysOfMonMode = getContext().getResources()
                .getStringArray(R.array.weekday);

        if (firstDayOfWeek == Calendar.SUNDAY) {
            name = weekdaysOfMonMode[index];
        } else if (firstDayOfWeek == Calendar.MONDAY) {
            name = weekdaysOfMonMode[index == 6 ? 0 : index + 1];
        } else {
            name = weekdaysOfMonMode[index == 0 ? 6 : index - 1];
        }

        return name;
    }

    public final void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.weather_calendar, this, true);

        // Read once at creation, so a later change of the week-start setting takes effect only in
        // a new view.
        firstDayOfWeek = readFirstDayOfWeek(context);
        gv_dayNight = (MyGridView) findViewById(R.id.gv_2lunar);
    }

    /**
     * startDate is parsed with DateUtils.parseLocalTime and only its weekday is used; the beans
     * added are empty placeholders for bindDays to replace.
     */
    public void fillDays(String startDate) {

        dayBeans = new ArrayList<>();

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(DateUtils.parseLocalTime(startDate));

        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), the same scale as firstDayOfWeek.
        int weekDayOfStartDate = calendar.get(Calendar.DAY_OF_WEEK);
        leadingBlankCount = 0;
        if (weekDayOfStartDate != firstDayOfWeek) {
            if (weekDayOfStartDate > firstDayOfWeek) {
                // A Wednesday start (4) with a Monday first day (2) gives 2 padding cells.
                leadingBlankCount = weekDayOfStartDate - firstDayOfWeek;
            } else {
                // A Sunday start (1) with a Monday first day (2) gives 7 - 2 + 1 = 6 padding
                // cells.
                leadingBlankCount = 7 - firstDayOfWeek + weekDayOfStartDate;
            }
        }
        // 头补位
        for (int i = 0; i < leadingBlankCount; i++) {
            FortyWeatherBean fortyCalendarBean = new FortyWeatherBean();
            dayBeans.add(fortyCalendarBean);
        }
        for (int i = 0; i < 40; i++) {
            FortyWeatherBean fortyCalendarBean = new FortyWeatherBean();
            dayBeans.add(fortyCalendarBean);
        }

        // 尾补位
        int size = dayBeans.size();
        // Fills the last row up to seven: 46 beans give 46 % 7 = 4, so 3 are added; 42 beans give
        // a foot of 7, which is skipped.
        int foot = 7 - size % 7;
        if (foot != 7) {
            for (int i = 0; i < foot; i++) {
                FortyWeatherBean fortyCalendarBean = new FortyWeatherBean();
                dayBeans.add(fortyCalendarBean);
            }
        }
    }

    // 选中一个日历item
    public final void selectDay(int position, OnDaySelectListener listener) {
        // position is a grid position, so it is compared after removing the padding; reselecting
        // the current day does nothing, and the listener receives the relative index (padding 3
        // and position 5 give 2).
        if (selectedPosition != position - leadingBlankCount) {
            // The old index is range-checked before clearing, while the new position is used
            // directly, so callers pass only positions inside the list.
            if (selectedPosition + leadingBlankCount >= 0
                    && selectedPosition + leadingBlankCount < dayBeans.size()) {
                dayBeans.get(selectedPosition + leadingBlankCount).setSelectDay(false);
            }
            dayBeans.get(position).setSelectDay(true);
            dayAdapter.notifyDataSetChanged();
            selectedPosition = position - leadingBlankCount;
            if (listener != null) {
                listener.onDaySelected(selectedPosition);
            }
        }
    }

    /**
     * Needs a prior fillDays and at least 40 entries in current40day; each placeholder is removed
     * and the real bean inserted at the same index, so the list size and padding stay unchanged.
     */
    public void bindDays(final ArrayList<FortyWeatherBean> current40day, final OnDaySelectListener listener) {
        boolean isHideWeather = WeatherTrialPopups.isPopupSuppressed();
        for (int i = 0; i < 40; i++) {
            dayBeans.remove(leadingBlankCount + i);
            if (i == 0) {
                // The first day starts selected, and the listener is told so after the grid is set
                // up.
                selectedPosition = 0;
                current40day.get(i).setSelectDay(true);
            }
            // When isPopupSuppressed returns true every day shows weather; otherwise only the
            // first seven do.
            if (isHideWeather) {
                current40day.get(i).setDisplayWeather(true);
            } else {
                if (i >= 7) {
                    current40day.get(i).setDisplayWeather(false);
                } else {
                    current40day.get(i).setDisplayWeather(true);
                }
            }

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(DateUtil.parseDateAuto(current40day.get(i).getDate()));
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            // Calendar.MONTH is zero-based, hence month + 1; a result of 0 or any value other than
            // 1 or 2 leaves the bean's holiday fields unchanged.
            int festival = CalendarDateUtils.getHolidayType(year, month + 1, day);

            switch (festival) {
                case 0:
                    break;
                case 1:
                    current40day.get(i).setHolidayString("假");
                    current40day.get(i).setHolidayType(1);
                    break;
                case 2:
                    current40day.get(i).setHolidayString("班");
                    current40day.get(i).setHolidayType(2);
                    break;
            }

            dayBeans.add(leadingBlankCount + i, current40day.get(i));

        }

        // A transparent selector removes the grid's own click highlight, leaving selection to the
        // item drawing.
        gv_dayNight.setSelector(new ColorDrawable(Color.TRANSPARENT));

        dayAdapter = new WeatherCalendarAdapter(getContext(), dayBeans);

        gv_dayNight.setAdapter(dayAdapter);

        gv_dayNight.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                // Padding cells are ignored; with popups suppressed all 40 days are selectable,
                // otherwise the first seven are selectable and days 8 to 40 report
                // onOutsideDayClick.
                if (WeatherTrialPopups.isPopupSuppressed()) {
                    if (position > leadingBlankCount - 1 && position < leadingBlankCount + 40) {
                        selectDay(position, listener);
                    }
                } else {
                    if (position > leadingBlankCount - 1 && position < leadingBlankCount + 7) {
                        selectDay(position, listener);
                    } else if (position >= leadingBlankCount + 7 && position < leadingBlankCount + 40) {
                        if (listener != null) {
                            listener.onOutsideDayClick();
                        }
                    }
                }
            }
        });
        if (listener != null) {
            listener.onDaySelected(selectedPosition);
        }
    }

    /**
     * 读取设置（显示）的起始日
     *
     * @return
     */
    public final int readFirstDayOfWeek(Context context) {
        // MonDay and SunDay map to the Calendar constants; any other value uses
        // styleHelper.getColumns() as the first day.
        int firstDayOfWeek;
        String dayofWeek = WeekStartSettings.getInstance().getFirstDayOfWeekValue(context);
        if ("MonDay".equals(dayofWeek)) {
            firstDayOfWeek = Calendar.MONDAY;
        }
        else if ("SunDay".equals(dayofWeek)) {
            firstDayOfWeek = Calendar.SUNDAY;
        }
        else {
            firstDayOfWeek = styleHelper.getColumns();
        }
        return firstDayOfWeek;
    }

    /**
     * 刷新各日的天气显示状态
     */
    public void refreshWeatherVisibility() {
        // Applies the same seven-day rule as bindDays, counted from the first real day; the
        // trailing padding beans also receive the flag.
        if (dayAdapter != null && dayBeans != null) {
            boolean isHideWeather = WeatherTrialPopups.isPopupSuppressed();
            for (int i = leadingBlankCount; i < dayBeans.size(); i++) {
                if (isHideWeather) {
                    dayBeans.get(i).setDisplayWeather(true);
                } else {
                    if (i >= leadingBlankCount + 7) {
                        dayBeans.get(i).setDisplayWeather(false);
                    } else {
                        dayBeans.get(i).setDisplayWeather(true);
                    }
                }
            }
            // notifyDataSetInvalidated makes the grid rebuild its item views with the new flags.
            dayAdapter.notifyDataSetInvalidated();
        }
    }

    // 列头星期
    public void setWeekBar(LinearLayout ll_week) {
        // Rebuilds the header as seven equal-weight TextViews in the same weekday order as the
        // grid columns.
        ll_week.removeAllViews();
        // 添加列头星期
        for (int i = 0; i < 7; i++) {
            TextView textView = new TextView(getContext());
            textView.setTextColor(styleHelper.getTextColor());
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, styleHelper.getItemSize());
            textView.setText(getWeekdayName(i, firstDayOfWeek));
            textView.setGravity(Gravity.CENTER);
            ll_week.addView(textView);

            // LayoutParams here is LinearLayout.LayoutParams; zero width with weight 1 splits the
            // row evenly.
            textView.setLayoutParams(new LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
        }
    }

    /**
     * selectDay sends onDaySelected with an index relative to the first real day;
     * onOutsideDayClick is sent for days past the seventh when popups are not suppressed.
     */
    public interface OnDaySelectListener {

        void onDaySelected(int position);

        void onOutsideDayClick();
    }

}
