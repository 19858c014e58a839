/*
 * Single-method callback handed a Date by onLeftBtnEvent; usable as a lambda.
 */
package com.valletix.widget.datepicker.listener;

import java.util.Date;

public interface OnLeftBtnLisener {
    void onLeftBtnEvent(Date date);
}
