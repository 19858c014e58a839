/*
 * Fills a single row with the seven days of the week that contains a given day and draws each cell
 * through three abstract hooks, as MonthView does for a month. All seven days are marked as
 * current month, so a week that crosses a month boundary gets no other-month styling. setup must
 * have run before initWeek, which reads today and the schemes from attrs.
 */
package com.valletix.calendar.view;

import android.content.Context;
import android.graphics.Canvas;

import java.util.Calendar;

import app.calendar.festival.CalendarDateUtils;

/**
 * One week of the calendar in a single row. The cell drawing is left to subclasses.
 */
public abstract class WeekView extends BaseView {

    public WeekView(Context context) {
        super(context);
    }

    /**
     * Fills the seven days of the week that holds the given day; weekStart as in MonthView.
     */
    public void initWeek(CalendarBean day, int weekStart) {
        items.clear();
        Calendar date = Calendar.getInstance();
        date.clear();
        date.set(day.getYear(), day.getMonth() - 1, day.getDay());
        // Steps back to the week's first day: for a Sunday (DAY_OF_WEEK 1) with weekStart 2 that
        // is (1 - 2 + 7) % 7 = 6 days, back to the Monday.
        date.add(Calendar.DATE, -((date.get(Calendar.DAY_OF_WEEK) - weekStart + 7) % 7));
        CalendarBean today = attrs.getCurrentDate();
        for (int i = 0; i < 7; i++) {
            CalendarBean bean = new CalendarBean();
            bean.setYear(date.get(Calendar.YEAR));
            bean.setMonth(date.get(Calendar.MONTH) + 1);
            bean.setDay(date.get(Calendar.DATE));
            bean.setWeek(date.get(Calendar.DAY_OF_WEEK) - 1);
            bean.setCurrentMonth(true);
            bean.setCurrentDay(bean.toString().equals(today.toString()));
            CalendarDateUtils.fillLunar(bean);
            items.add(bean);
            date.add(Calendar.DATE, 1);
        }
        attrs.applySchemes(items);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Exactly one row tall.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Set on each draw for getTouchedItem; the view is one row high, so a touch resolves to
        // its column alone.
        itemWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / 7;
        for (int i = 0; i < items.size(); i++) {
            CalendarBean bean = items.get(i);
            int x = getPaddingLeft() + i * itemWidth;
            boolean selected = isSelected(bean);
            boolean hasScheme = bean.hasScheme();
            if (selected) {
                drawBorder(canvas, bean, x, hasScheme);
            }
            if (hasScheme) {
                drawScheme(canvas, bean, x);
            }
            drawContent(canvas, bean, x, hasScheme, selected);
        }
    }

    public abstract void drawScheme(Canvas canvas, CalendarBean calendar, int x);

    public abstract boolean drawBorder(Canvas canvas, CalendarBean calendar, int x, boolean hasScheme);

    public abstract void drawContent(Canvas canvas, CalendarBean calendar, int x, boolean hasScheme, boolean isSelected);
}
