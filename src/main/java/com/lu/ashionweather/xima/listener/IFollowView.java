/*
 * Delivers followed announcers to a view, signals an empty follow list, and marks the end of
 * loading.
 */
package com.lu.ashionweather.xima.listener;

import com.lu.ashionweather.xima.net.bean.AnnouncerWholeBean;

import java.util.List;

public interface IFollowView {
    void getAnnouncerWholeBeanList(List<AnnouncerWholeBean> beanList);
    void noFollows();
    void onLoadOver();
}
