/*
 * Three NumberPickers side by side pick the period, the hour from 1 to 12 and the minute.
 * setCurrentItem loads an alarm's values into them, and the three getters read back what the user
 * scrolled to.
 */
package com.lu.ashionweather.view.wheelpicker;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.lu.ashionweather.enums.DayPeriod;

/**
 * The alarm clock's time wheels: morning or afternoon, the hour (1 to 12) and the minute.
 */
public class AlarmClockTimeWheelPick extends LinearLayout {
    private final NumberPicker periodPicker;
    private final NumberPicker hourPicker;
    private final NumberPicker minutePicker;

    public AlarmClockTimeWheelPick(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        periodPicker = addPicker(0, 1);
        // The labels are indexed by value, so 0 shows the first and 1 the second.
        periodPicker.setDisplayedValues(new String[]{"上午", "下午"});
        hourPicker = addPicker(1, 12);
        minutePicker = addPicker(0, 59);
        // Minutes are padded to two digits, so 5 shows as "05".
        minutePicker.setFormatter(value -> String.format("%02d", value));
    }

    private NumberPicker addPicker(int min, int max) {
        NumberPicker picker = new NumberPicker(getContext());
        picker.setMinValue(min);
        picker.setMaxValue(max);
        // Blocking descendant focus keeps the picker's inner text field from taking focus and
        // opening the keyboard.
        picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        // Width 0 with weight 1 gives each of the three wheels an equal third of the row.
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    /**
     * A new alarm has no period yet and hour 0: it shows as 12 in the morning.
     */
    public void setCurrentItem(DayPeriod dayPeriod, int hour, int minute) {
        periodPicker.setValue(dayPeriod == null ? DayPeriod.Am.getValue() : dayPeriod.getValue());
        // Any hour outside 1 to 12, for example 0 or 13, is shown as 12.
        hourPicker.setValue(hour < 1 || hour > 12 ? 12 : hour);
        minutePicker.setValue(minute);
    }

    public DayPeriod getDayPeriod() {
        return DayPeriod.parseValue(periodPicker.getValue());
    }

    public int getHour() {
        return hourPicker.getValue();
    }

    public int getMinute() {
        return minutePicker.getValue();
    }
}
