/*
 * Holds the state that the month and week grids share: seven paints made centred and anti-aliased,
 * their colours and sizes taken from CalendarAttrs in setup, the cell size, the days in items, and
 * the point of the last touch. A click turns that point into a day through getTouchedItem and
 * passes it to CalendarView.onDayClicked. setup must run before a click or a draw, since attrs and
 * calendarView stay null until then. itemWidth is set only when a subclass draws, so touches
 * before the first draw select nothing.
 */
package com.valletix.calendar.view;

import android.content.Context;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.calendar.config.CalendarAttrs;

/**
 * Common part of the month and week grids: the paints the cell renderers draw with, the cell
 * size, the days shown and the touch that selects one of them.
 */
public abstract class BaseView extends View implements View.OnClickListener, View.OnLongClickListener {
    public CalendarAttrs attrs;
    public CalendarView calendarView;
    public Paint curMonthTextPaint = new Paint();
    public Paint otherMonthTextPaint = new Paint();
    public Paint curDayTextPaint = new Paint();
    public Paint curMonthLunarTextPaint = new Paint();
    public Paint otherMonthLunarTextPaint = new Paint();
    public Paint curDayLunarTextPaint = new Paint();
    public Paint borderStrokePaint = new Paint();
    public int itemWidth;
    public int itemHeight;
    public float textBaseLine;
    public List<CalendarBean> items = new ArrayList<>();
    public float touchX;
    public float touchY;

    public BaseView(Context context) {
        super(context);
        for (Paint paint : new Paint[]{curMonthTextPaint, otherMonthTextPaint, curDayTextPaint, curMonthLunarTextPaint,
                otherMonthLunarTextPaint, curDayLunarTextPaint, borderStrokePaint}) {
            paint.setAntiAlias(true);
            paint.setTextAlign(Paint.Align.CENTER);
        }
        setOnClickListener(this);
        setOnLongClickListener(this);
    }

    /**
     * Takes colours, text sizes and the row height from the calendar's attributes.
     */
    public void setup(CalendarView calendarView, CalendarAttrs attrs) {
        this.calendarView = calendarView;
        this.attrs = attrs;
        curMonthTextPaint.setColor(attrs.getCurrentMonthTextColor());
        otherMonthTextPaint.setColor(attrs.otherMonthTextColor);
        curDayTextPaint.setColor(attrs.getCurrentDayTextColor());
        curMonthLunarTextPaint.setColor(attrs.getCurrentMonthLunarTextColor());
        otherMonthLunarTextPaint.setColor(attrs.otherMonthLunarTextColor);
        curDayLunarTextPaint.setColor(attrs.getCurrentDayLunarTextColor());
        borderStrokePaint.setColor(attrs.getSelectedThemeColor());
        for (Paint paint : new Paint[]{curMonthTextPaint, otherMonthTextPaint, curDayTextPaint}) {
            paint.setTextSize(attrs.getDayTextSize());
        }
        for (Paint paint : new Paint[]{curMonthLunarTextPaint, otherMonthLunarTextPaint, curDayLunarTextPaint}) {
            paint.setTextSize(attrs.getLunarTextSize());
        }
        itemHeight = attrs.getCalendarHeight();
        Paint.FontMetrics metrics = curMonthTextPaint.getFontMetrics();
        // Centres the day text vertically in a row: with itemHeight 100, descent 5, top -24 and
        // bottom 6 this gives 50 - 5 + 15 = 60.
        textBaseLine = itemHeight / 2f - metrics.descent + (metrics.bottom - metrics.top) / 2;
        // The row height may have changed, so the grid is measured again before it redraws.
        requestLayout();
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the down point is kept; the click fires after the finger lifts and is resolved
        // against this point.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchX = event.getX();
            touchY = event.getY();
        }
        return super.onTouchEvent(event);
    }

    /**
     * The day under the last touch, or null.
     */
    public CalendarBean getTouchedItem() {
        if (itemWidth <= 0 || itemHeight <= 0) return null;
        // The row comes from y and the column from x, with seven columns per row: touchY 130 and
        // touchX 250 with 100-pixel cells give row 1, column 2, index 9.
        int index = (int) (touchY / itemHeight) * 7 + (int) (touchX / itemWidth);
        // An index outside items, such as a touch below the filled rows, gives null.
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }

    public boolean isSelected(CalendarBean bean) {
        // Compares the yyyyMMdd keys from CalendarBean.toString, so any bean for the same day
        // counts as selected, whatever its other fields hold.
        return attrs != null && attrs.selectedDate != null && bean.toString().equals(attrs.selectedDate.toString());
    }

    @Override
    public void onClick(View view) {
        CalendarBean bean = getTouchedItem();
        if (bean != null && calendarView != null) {
            calendarView.onDayClicked(bean);
        }
    }

    /**
     * Subclasses must also supply onLongClick, which this class takes on through
     * OnLongClickListener but does not implement.
     */
    public abstract void release();
}
