/*
 * Builds the row of weekday headers by inflating custom_week_bar into this view. It labels each
 * child TextView by column, colors the background by read mode, and marks one column as selected.
 * The constructor must store context before calling updateTheme, because updateTheme reads it.
 */
package com.valletix.calendar.view.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.valletix.baseframe.R;
import com.valletix.calendar.view.CalendarBean;
import com.valletix.calendar.view.WeekBar;
import com.lu.readmode.ReadModeManager;

import com.lu.textsize.TextSizeUtils;

public class AshionWeekBar extends WeekBar {

    public Context context;

    /**
     * Column currently marked selected. It starts at 0, and selectDay clears this column before
     * marking the new one.
     */
    public int selectedIndex;

    public AshionWeekBar(Context context) {
        super(context);

        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.custom_week_bar, this, true);
        updateTheme();
    }

    /**
     * 按一周的起始方式把列位置映射为星期文字
     *
     * @param week 0,1,2,3,4,5,6
     */
    private String getWeekLabel(int week, int siblingDayCount) {
        // Value 1 maps each column to the same array entry. Value 2 shifts forward by one, so
        // column 6 wraps to entry 0. Any other value shifts back by one, so column 0 wraps to
        // entry 6 and column 3 reads entry 2.
        String[] weekStrings = getContext().getResources().getStringArray(R.array.chinese_week_string_array);
        if (siblingDayCount == 1) {
            return weekStrings[week];
        } else if (siblingDayCount == 2) {
            if (week == 6) {
                return weekStrings[0];
            } else {
                return weekStrings[week + 1];
            }
        } else {
            if (week == 0) {
                return weekStrings[6];
            } else {
                return weekStrings[week - 1];
            }

        }
    }

    @Override
    public void updateLabels(int siblingDayCount) {
        // Every child is cast to TextView, so the inflated layout must hold only TextViews.
        for (int i = 0; i < this.getChildCount(); i++) {
            TextView dayTextView = (TextView) this.getChildAt(i);
            // 一周星期如果以星期天开始则要进行位置映射
            dayTextView.setText(getWeekLabel(i, siblingDayCount));
            TextSizeUtils.setTextSize(14, dayTextView);
        }
    }

    @Override
    public void updateTheme() {
        super.updateTheme();
        // Modes other than DAY, NIGHT and PRODUCT keep the current background.
        switch (ReadModeManager.getReadMode(context)) {
            case DAY:
                setBackgroundColor(context.getResources().getColor(R.color.color_f4f5f6));
                break;
            case NIGHT:
                setBackgroundColor(context.getResources().getColor(R.color.color_38383b));
                break;
            case PRODUCT:
                setBackgroundColor(context.getResources().getColor(R.color.color_c1d0a6));
                break;
        }
    }

    @Override
    public void selectDay(CalendarBean dayDate, int siblingDayCount, boolean withAnim) {
        getChildAt(selectedIndex).setSelected(false);
        int index = getWeekdayIndex(dayDate, siblingDayCount);
        getChildAt(index).setSelected(true);
        selectedIndex = index;
    }

}
