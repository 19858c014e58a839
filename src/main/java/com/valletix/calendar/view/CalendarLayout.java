package com.valletix.calendar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Holds the calendar and the content below it.
 */
public class CalendarLayout extends LinearLayout {
    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * The calendar's rows change height with the text size: lays the children out again.
     */
    public void updateTextSize() {
        requestLayout();
    }
}
