/*
 * Single-method callback that is handed an int position through onClick.
 */
package com.lu.ashionweather.xima.listener;

public interface OnSearchClick {
    void onClick(int position);
}
