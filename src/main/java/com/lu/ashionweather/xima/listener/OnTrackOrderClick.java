/*
 * Single-method callback with onClick taking one int position argument.
 */
package com.lu.ashionweather.xima.listener;

public interface OnTrackOrderClick {
    void onClick(int position);
}
