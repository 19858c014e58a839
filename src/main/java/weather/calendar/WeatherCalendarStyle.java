/*
 * Reads WeatherCalendarView XML attributes once, at construction, into an item size, a column
 * count and a text color, using defaults when an attribute is absent.
 */
package weather.calendar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.lu.ashionweather.R;

import app.almanac.CalendarUtils;

public final class WeatherCalendarStyle {
    public int itemSize;

    public int columns;

    public int textColor;


    public WeatherCalendarStyle(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WeatherCalendarView);
        // Indexes are positions in the styleable array. The defaults are 14dp converted to pixels,
        // 1 column, and -1, which is opaque white.
        this.itemSize = a.getDimensionPixelSize(3, CalendarUtils.dpToPx(context, 14.0F));
        a.getDimension(1, CalendarUtils.dpToPx(context, 40.0F));
        this.columns = a.getInt(4, 1);
        this.textColor = a.getColor(2, -1);
        a.getInt(0, 2);
        // Must come after the last read, because the TypedArray cannot be read once it is
        // recycled.
        a.recycle();
    }

    public final int getColumns() {
        return this.columns;
    }

    public final int getTextColor() {
        return this.textColor;
    }


    public final int getItemSize() {
        return this.itemSize;
    }
}
