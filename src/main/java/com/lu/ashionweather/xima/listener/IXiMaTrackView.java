/*
 * Delivers a page of tracks, or signals failure, end of loading or a network error.
 */
package com.lu.ashionweather.xima.listener;

import com.lu.ashionweather.xima.net.bean.ListTrack;

public interface IXiMaTrackView {
    void getListTrack(ListTrack listTrack);
    void onFailed();
    void onLoadOver();
    void onNetError();
}
