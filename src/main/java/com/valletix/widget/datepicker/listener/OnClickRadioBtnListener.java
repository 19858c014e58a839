/*
 * Two callbacks, left and right, each passed a time as a long.
 */
package com.valletix.widget.datepicker.listener;

public interface OnClickRadioBtnListener {
    void onLeftRadioBtnLisener(long time);

    void onRightRadioBtnLisener(long time);
}
