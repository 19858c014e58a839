/*
 * Click listener that receives an announcer together with its position in the list.
 */
package com.lu.ashionweather.xima.listener;

import com.lu.ashionweather.xima.net.bean.AnnouncerWholeBean;

public interface OnAnnouncerClick {
    void onAnnouncerClick(int position, AnnouncerWholeBean announcer);
}
