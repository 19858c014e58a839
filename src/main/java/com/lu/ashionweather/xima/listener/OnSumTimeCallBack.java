/*
 * Receives a list of integer durations, such as the ones TracksHolder collects for upcoming
 * tracks.
 */
package com.lu.ashionweather.xima.listener;

import java.util.List;

public interface OnSumTimeCallBack {
    void getSumTime(List<Integer> times);
}
