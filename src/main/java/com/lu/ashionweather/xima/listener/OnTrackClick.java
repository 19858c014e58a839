/*
 * Single-method callback; onClick receives the int position of the item.
 */
package com.lu.ashionweather.xima.listener;

public interface OnTrackClick {
    void onClick(int position);
}
