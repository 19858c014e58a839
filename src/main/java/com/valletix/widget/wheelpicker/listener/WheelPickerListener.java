/*
 * Single callback receiving a DateType and DateBean through onSelect.
 */
package com.valletix.widget.wheelpicker.listener;

import com.valletix.widget.datepicker.bean.DateBean;
import com.valletix.widget.datepicker.bean.DateType;

public interface WheelPickerListener {
    void onSelect(DateType type, DateBean date);
}
