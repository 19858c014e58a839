/*
 * Single-method callback receiving a selected time as a long; usable as a lambda.
 */
package com.valletix.widget.datepicker.listener;

public interface OnWheelChangeTimeListener{
    void onChange(long selectTime);
}
