/*
 * Two callbacks receive a long time; chooseRChkItem receives an int item id.
 */
package com.valletix.widget.datepicker.listener;

public interface OnClickRemindViewListener {
    void onRightBtmBtnLisener(long time);

    void onLeftBtmBtnLisener(long time);

    void chooseRChkItem(int itemId);
}
