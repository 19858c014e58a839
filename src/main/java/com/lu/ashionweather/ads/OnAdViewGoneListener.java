/*
 * Single-method callback; CloseAdUtis keeps one shared instance in a static field.
 */
package com.lu.ashionweather.ads;

public interface OnAdViewGoneListener {
    void onAdViewGone();
}
