package com.lu.news.listener;

import android.widget.CompoundButton;

/**
 * Told when the user checks or unchecks an item's box in an edit list.
 */
public interface OnClickCheckBoxListener {

    void onClickCheckListener(CompoundButton buttonView, boolean isChecked);
}
