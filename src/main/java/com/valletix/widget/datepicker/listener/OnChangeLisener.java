/*
 * Single-method callback handed a Date through onChanged; usable as a lambda.
 */
package com.valletix.widget.datepicker.listener;

import java.util.Date;

public interface OnChangeLisener {
    void onChanged(Date date);
}
