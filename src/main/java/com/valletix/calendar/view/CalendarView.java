/*
 * Builds a column with a week bar over a ViewPager that has one page per month between the
 * attributes' minimum and maximum month. The selected day is kept in attrs.selectedDate, which
 * every month view reads when it draws. A day touched in a month view arrives through
 * onDayClicked, paging arrives through onMonthShown, and outside calls come through selectDate;
 * each of these that changes the day goes through select, which replaces the selected day, moves
 * the pager if needed and notifies the listeners. Live month pages are tracked in monthViews so
 * that selection, week-start and theme changes reach each of them.
 */
package com.valletix.calendar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.calendar.config.CalendarAttrs;
import app.calendar.festival.CalendarDateUtils;

/**
 * Month calendar: the week bar over a pager of months from the minimum to the maximum month of
 * the attributes. A touched day becomes the selected day and is reported to the listener; paging
 * to another month selects today there, else its first day.
 */
public class CalendarView extends FrameLayout {
    public final CalendarAttrs attrs;
    public WeekBar weekBar;
    public ViewPager monthPager;
    public final List<MonthView> monthViews = new ArrayList<>();
    public OnCalendarSelectListener selectListener;

    public CalendarView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        attrs = new CalendarAttrs(context, attributeSet);
        // The calendar opens with today selected.
        attrs.selectedDate = attrs.copyCurrentDate();
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        try {
            // Builds the week bar class named in the attributes through its one-argument Context
            // constructor; any failure falls back to the plain WeekBar, whose label and selection
            // methods do nothing.
            weekBar = (WeekBar) attrs.getWeekBarClass().getConstructor(Context.class).newInstance(context);
        } catch (Exception e) {
            weekBar = new WeekBar(context);
        }
        content.addView(weekBar, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, attrs.getWeekBarHeight()));
        weekBar.updateLabels(attrs.getWeekStartWith());
        monthPager = new ViewPager(context);
        // Six rows tall, matching the six-week grid that each MonthView fills.
        content.addView(monthPager, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, attrs.getCalendarHeight() * 6));
        monthPager.setAdapter(new MonthAdapter());
        monthPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                onMonthShown(position);
            }
        });
        monthPager.setCurrentItem(attrs.monthIndex, false);
    }

    public int getMonthCount() {
        // Months are counted inclusively: from month 3 of 2000 to month 2 of 2001 gives 12 + 2 - 3
        // + 1 = 12 pages.
        return (attrs.maxYear - attrs.minYear) * 12 + attrs.maxMonth - attrs.minMonth + 1;
    }

    public int[] getYearMonth(int position) {
        // Position 0 is the minimum month; with minYear 2000 and minMonth 3, position 10 gives
        // months 12, so year 2001 and month 1.
        int months = attrs.minMonth - 1 + position;
        return new int[]{attrs.minYear + months / 12, months % 12 + 1};
    }

    public void onMonthShown(int position) {
        int[] yearMonth = getYearMonth(position);
        CalendarBean selected = attrs.selectedDate;
        // Nothing is done when the selection already lies in the shown month, which is the case
        // when select itself moved the pager, since select stores the new day before it calls
        // setCurrentItem.
        if (selected.getYear() == yearMonth[0] && selected.getMonth() == yearMonth[1]) return;
        CalendarBean today = attrs.getCurrentDate();
        boolean thisMonth = today.getYear() == yearMonth[0] && today.getMonth() == yearMonth[1];
        select(yearMonth[0], yearMonth[1], thisMonth ? today.getDay() : 1, false);
        if (attrs.monthChangeListener != null) {
            attrs.monthChangeListener.onMonthChange(yearMonth[0], yearMonth[1]);
        }
        // The year listener fires only when the year differs from that of the previously selected
        // day.
        if (attrs.yearChangeListener != null && selected.getYear() != yearMonth[0]) {
            attrs.yearChangeListener.onYearChange(yearMonth[0]);
        }
    }

    /**
     * A touched day: selects it, and shows its month when it lies before or after the shown one.
     */
    public void onDayClicked(CalendarBean bean) {
        // Runs before select, so the listener still finds the previous day in attrs.selectedDate.
        if (attrs.dayClickListener != null) {
            attrs.dayClickListener.onDayClick(bean);
        }
        select(bean.getYear(), bean.getMonth(), bean.getDay(), true);
    }

    public final void select(int year, int month, int day, boolean performClick) {
        CalendarBean bean = new CalendarBean();
        bean.setYear(year);
        bean.setMonth(month);
        bean.setDay(day);
        bean.setCurrentMonth(true);
        bean.setCurrentDay(bean.toString().equals(attrs.getCurrentDate().toString()));
        // clear drops the time of day and any leftover fields so that only the given date decides
        // the weekday; DAY_OF_WEEK minus 1 turns Calendar's 1 for Sunday into the bean's 0.
        Calendar date = Calendar.getInstance();
        date.clear();
        date.set(year, month - 1, day);
        bean.setWeek(date.get(Calendar.DAY_OF_WEEK) - 1);
        CalendarDateUtils.fillLunar(bean);
        CalendarBean previous = attrs.selectedDate;
        // Must be stored before setCurrentItem below, so that the onMonthShown it triggers sees
        // the new day and returns early.
        attrs.selectedDate = bean;
        attrs.applySelectedScheme();
        // The reverse of getYearMonth; a day outside the range is still selected but leaves the
        // pager where it is.
        int position = (year - attrs.minYear) * 12 + month - attrs.minMonth;
        // The month and year listeners are notified here only when the page changes.
        if (position >= 0 && position < getMonthCount() && position != monthPager.getCurrentItem()) {
            monthPager.setCurrentItem(position, false);
            if (attrs.monthChangeListener != null) {
                attrs.monthChangeListener.onMonthChange(year, month);
            }
            if (attrs.yearChangeListener != null && previous.getYear() != year) {
                attrs.yearChangeListener.onYearChange(year);
            }
        }
        weekBar.selectDay(bean, attrs.getWeekStartWith(), performClick);
        // Redraws each live month so the old selection border goes and the new one appears.
        for (MonthView view : monthViews) {
            view.invalidate();
        }
        // The attributes' listener is called before the one set through
        // setOnCalendarSelectListener.
        if (attrs.selectListener != null) {
            attrs.selectListener.onSelect(bean, performClick);
        }
        if (selectListener != null) {
            selectListener.onCalendarSelect(bean, performClick);
        }
    }

    /**
     * Selects the day (month 1-12) and shows its month; a day outside the calendar's months is
     * ignored.
     */
    public void selectDate(int year, int month, int day) {
        int position = (year - attrs.minYear) * 12 + month - attrs.minMonth;
        if (day < 1 || position < 0 || position >= getMonthCount()) return;
        select(year, month, day, false);
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    /**
     * Week-start values use Calendar's numbering, 1 for Sunday and 2 for Monday.
     */
    public void setWeekStartSunday() {
        setWeekStart(1);
    }

    public void setWeekStartMonday() {
        setWeekStart(2);
    }

    public final void setWeekStart(int weekStart) {
        attrs.setWeekStartWith(weekStart);
        weekBar.updateLabels(weekStart);
        weekBar.selectDay(attrs.selectedDate, weekStart, false);
        for (MonthView view : monthViews) {
            // Each live month keeps its own year and month and only rebuilds its 42 cells for the
            // new first weekday.
            view.initMonth(view.year, view.month, weekStart);
        }
    }

    /**
     * Row heights follow the text size: re-reads them and lays the months out again.
     */
    public void updateTextSize() {
        // Changing the layout params alone takes effect only through the requestLayout at the end.
        monthPager.getLayoutParams().height = attrs.getCalendarHeight() * 6;
        for (MonthView view : monthViews) {
            view.setup(this, attrs);
        }
        weekBar.updateLabels(attrs.getWeekStartWith());
        monthPager.requestLayout();
    }

    public void updateScale(float screenRatio, int screenWidth, int screenHeight) {
        updateTextSize();
    }

    public void refreshTheme() {
        weekBar.updateTheme();
        for (MonthView view : monthViews) {
            view.invalidate();
        }
    }

    public class MonthAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return getMonthCount();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            MonthView view;
            try {
                // Each page is a new instance of the attributes' month view class, built through
                // its Context constructor; unlike the week bar there is no fallback, so a failing
                // class ends in IllegalStateException.
                view = (MonthView) attrs.monthViewClass.getConstructor(Context.class).newInstance(getContext());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            view.setup(CalendarView.this, attrs);
            int[] yearMonth = getYearMonth(position);
            view.initMonth(yearMonth[0], yearMonth[1], attrs.getWeekStartWith());
            container.addView(view);
            // Registered so that select, setWeekStart, updateTextSize and refreshTheme reach the
            // page.
            monthViews.add(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            MonthView view = (MonthView) object;
            // release runs before the view leaves monthViews and the container.
            view.release();
            monthViews.remove(view);
            container.removeView(view);
        }
    }

    public interface OnCalendarSelectListener {
        void onCalendarSelect(CalendarBean calendarBean, boolean performClick);
    }

    public interface OnSelectListener {
        void onSelect(CalendarBean calendarBean, boolean performClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    public interface OnDayClickListener {
        void onDayClick(CalendarBean calendarBean);
    }

    /**
     * Kept in the attributes for the inner views; the calendar itself handles their days here.
     */
    public interface OnInnerListener {
    }
}
