/*
 * Fills a six-row grid of 42 days for one month, starting on the configured first weekday and
 * padded with days of the months around it, then draws each cell through three abstract hooks that
 * subclasses implement. initMonth needs setup to have run first, because it reads today and the
 * schemes from attrs. CalendarView calls initMonth when a page is created and again when the week
 * start changes.
 */
package com.valletix.calendar.view;

import android.content.Context;
import android.graphics.Canvas;

import java.util.Calendar;

import app.calendar.festival.CalendarDateUtils;

/**
 * One month as a grid of six weeks, with the days of the months before and after to fill it. The
 * cell drawing is left to subclasses.
 */
public abstract class MonthView extends BaseView {
    public int year;
    public int month;

    public MonthView(Context context) {
        super(context);
    }

    /**
     * Fills the 42 cells of the month (1-12); weekStart is 1 for Sunday, 2 Monday, 7 Saturday.
     */
    public void initMonth(int year, int month, int weekStart) {
        this.year = year;
        this.month = month;
        items.clear();
        Calendar date = Calendar.getInstance();
        date.clear();
        date.set(year, month - 1, 1);
        // Days to show before the 1st: a month starting on a Wednesday (DAY_OF_WEEK 4) with
        // weekStart 2 gives (4 - 2 + 7) % 7 = 2 days of the previous month; the + 7 keeps the
        // value non-negative.
        int lead = (date.get(Calendar.DAY_OF_WEEK) - weekStart + 7) % 7;
        date.add(Calendar.DATE, -lead);
        CalendarBean today = attrs.getCurrentDate();
        for (int i = 0; i < 42; i++) {
            CalendarBean bean = new CalendarBean();
            bean.setYear(date.get(Calendar.YEAR));
            bean.setMonth(date.get(Calendar.MONTH) + 1);
            bean.setDay(date.get(Calendar.DATE));
            bean.setWeek(date.get(Calendar.DAY_OF_WEEK) - 1);
            // Only days of the requested month count as current, so the padding days can be drawn
            // with the other-month paints.
            bean.setCurrentMonth(bean.getMonth() == month);
            bean.setCurrentDay(bean.toString().equals(today.toString()));
            CalendarDateUtils.fillLunar(bean);
            items.add(bean);
            date.add(Calendar.DATE, 1);
        }
        // Schemes are applied once all 42 beans exist.
        attrs.applySchemes(items);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is always six rows, whatever the parent offers, matching the 42 cells.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(itemHeight * 6, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The cell width is computed here rather than in onMeasure; getTouchedItem depends on this
        // value.
        itemWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / 7;
        for (int i = 0; i < items.size(); i++) {
            CalendarBean bean = items.get(i);
            int x = getPaddingLeft() + i % 7 * itemWidth;
            int y = i / 7 * itemHeight;
            boolean selected = isSelected(bean);
            boolean hasScheme = bean.hasScheme();
            if (selected) {
                // The border comes first, then the scheme, then the content, so the text is drawn
                // on top.
                drawBorder(canvas, bean, x, y, hasScheme);
            }
            if (hasScheme) {
                drawScheme(canvas, bean, x, y);
            }
            drawContent(canvas, bean, x, y, hasScheme, selected);
        }
    }

    public abstract void drawScheme(Canvas canvas, CalendarBean calendar, int x, int y);

    public abstract boolean drawBorder(Canvas canvas, CalendarBean calendar, int x, int y, boolean hasScheme);

    public abstract void drawContent(Canvas canvas, CalendarBean calendar, int x, int y, boolean hasScheme, boolean isSelected);
}
