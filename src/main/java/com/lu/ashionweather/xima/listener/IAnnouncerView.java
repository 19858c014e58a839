/*
 * Callback contract that delivers a list of announcers to a view or reports that the request
 * failed.
 */
package com.lu.ashionweather.xima.listener;

import com.lu.ashionweather.xima.net.bean.AnnouncerWholeBean;

import java.util.List;

public interface IAnnouncerView {
    void getAnnouncer(List<AnnouncerWholeBean> announcers);
    void onFailed();
}
