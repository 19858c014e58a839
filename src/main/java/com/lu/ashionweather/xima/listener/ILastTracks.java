/*
 * Delivers last-played track data together with its sort order, or reports a failure.
 */
package com.lu.ashionweather.xima.listener;

import com.lu.ashionweather.xima.net.bean.LastPlayTracks;

public interface ILastTracks {
    void getLastPlayTracks(LastPlayTracks lastPlayTracks,boolean isAsc);
    void onFailed();
}
