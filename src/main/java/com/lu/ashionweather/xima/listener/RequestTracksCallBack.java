/*
 * Callback whose only method, onSuccess, takes no arguments and returns nothing.
 */
package com.lu.ashionweather.xima.listener;

public interface RequestTracksCallBack {
    void onSuccess();
}
